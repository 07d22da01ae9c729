/*
 * Groups tax breakdowns by passenger type and flattens them into a Parcel and back. The adt entry
 * is written first with no marker. Each of tnn, chd and inf then follows as an int flag, 1 when
 * present and 0 when absent, and a present entry is followed by its own fields. createFromParcel
 * reads in exactly this order, so the write and read sequences must change together.
 */
package pricing2

import android.os.Parcel
import android.os.Parcelable

data class AllPassengersTaxBreakdownItem(
    val adt: PassengerTypeTaxBreakdownItem,
    val tnn: PassengerTypeTaxBreakdownItem?,
    val chd: PassengerTypeTaxBreakdownItem?,
    val inf: PassengerTypeTaxBreakdownItem?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        adt.writeToParcel(dest, flags)
        // The flag lets the reader tell an absent entry from one whose fields follow; for example,
        // tnn null and chd set writes 0, then 1 and chd's fields.
        tnn?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }

        chd?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }

        inf?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AllPassengersTaxBreakdownItem> {
        override fun createFromParcel(parcel: Parcel): AllPassengersTaxBreakdownItem {
            val adultBreakdown = PassengerTypeTaxBreakdownItem.createFromParcel(parcel)

            // Any nonzero flag counts as present, though writeToParcel only ever writes 0 or 1.
            val teenBreakdownExist = parcel.readInt()
            val teenBreakdown = if (teenBreakdownExist == 0) {
                null
            } else {
                PassengerTypeTaxBreakdownItem.createFromParcel(parcel)
            }

            val childBreakdownExist = parcel.readInt()
            val childBreakdown = if (childBreakdownExist == 0) {
                null
            } else {
                PassengerTypeTaxBreakdownItem.createFromParcel(parcel)
            }

            val infantBreakdownExist = parcel.readInt()
            val infantBreakdown = if (infantBreakdownExist == 0) {
                null
            } else {
                PassengerTypeTaxBreakdownItem.createFromParcel(parcel)
            }
            return AllPassengersTaxBreakdownItem(
                adt = adultBreakdown,
                tnn = teenBreakdown,
                chd = childBreakdown,
                inf = infantBreakdown
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<AllPassengersTaxBreakdownItem?> {
            return arrayOfNulls(size)
        }

    }
}
