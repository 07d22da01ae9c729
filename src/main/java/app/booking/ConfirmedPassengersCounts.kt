/*
 * Holds four passenger-type counts and lets them pass through an Android Parcel. writeToParcel
 * writes the four ints, and CREATOR rebuilds an instance by reading them back.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable

data class ConfirmedPassengerCounts(
    val adults: Int,
    val teens: Int,
    val children: Int,
    val infants: Int
) : Parcelable {

    /**
     * The write order adults, teens, children, infants must match the read order in
     * createFromParcel; swapping two lines would silently swap the counts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adults)
        dest.writeInt(teens)
        dest.writeInt(children)
        dest.writeInt(infants)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmedPassengerCounts> {

            override fun createFromParcel(parcel: Parcel): ConfirmedPassengerCounts {
                return ConfirmedPassengerCounts(
                    adults = parcel.readInt(),
                    teens = parcel.readInt(),
                    children = parcel.readInt(),
                    infants = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ConfirmedPassengerCounts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
