/*
 * Wraps the optional base fare amount, mapped from JSON by Gson and written to Android parcels.
 */
package booking2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import money.Money

data class ItineraryTotals(
    @SerializedName("base") val base: Money?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a presence flag, 0 for a null base, or 1 followed by the Money data, so the
        // reader knows whether Money data follows.
        if (base == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            base.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ItineraryTotals> {
        override fun createFromParcel(parcel: Parcel): ItineraryTotals {
            return ItineraryTotals(
                base = if (parcel.readInt() == 0) null else Money.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ItineraryTotals?> {
            return arrayOfNulls(size)
        }
    }
}
