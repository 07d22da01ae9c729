/*
 * Bundles the fare totals with an optional list of taxes, for JSON via Gson and for Android
 * parcels. Parceling nests the ItineraryTotals and ItineraryTax writers, so the reader must
 * consume fields in exactly the order written.
 */
package booking2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItineraryTotalFare(
    @SerializedName("totals") val itineraryTotals: ItineraryTotals,
    @SerializedName("taxes") val itineraryTax: List<ItineraryTax>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        itineraryTotals.writeToParcel(parcel, flags)
        // A leading flag of 0 marks a null tax list and 1 a present one; an empty list writes 1
        // then size 0, so null and empty stay distinct.
        if (itineraryTax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itineraryTax.size)
            itineraryTax.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ItineraryTotalFare> {
        override fun createFromParcel(parcel: Parcel): ItineraryTotalFare {
            return ItineraryTotalFare(
                itineraryTotals = ItineraryTotals.createFromParcel(parcel),
                itineraryTax = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads the count, then that many tax records, matching writeToParcel.
                    List(parcel.readInt()) {
                        ItineraryTax.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ItineraryTotalFare?> {
            return arrayOfNulls(size)
        }
    }
}
