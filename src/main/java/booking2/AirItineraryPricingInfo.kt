/*
 * Holds an itinerary's total fare and optional passenger-type quantity, read from JSON via Gson
 * and passed between Android components as a Parcelable. writeToParcel writes the fare, then an
 * int flag (0 absent, 1 present) and the quantity only if present; the creator reads in exactly
 * that order, so the two must change together.
 */
package booking2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AirItineraryPricingInfo(
    @SerializedName("itin_total_fare")
    val itineraryTotalFare: ItineraryTotalFare,
    @SerializedName("passenger_type_quantity")
    val itineraryTypeQuantity: ItineraryTypeQuantity?,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        itineraryTotalFare.writeToParcel(dest, flags)
        // The flag lets the reader tell a null quantity from a written one.
        if(itineraryTypeQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itineraryTypeQuantity.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AirItineraryPricingInfo> = AirItineraryPricingInfoCreator()
    }

    class AirItineraryPricingInfoCreator : Parcelable.Creator<AirItineraryPricingInfo> {
        override fun createFromParcel(parcel: Parcel): AirItineraryPricingInfo {
            return AirItineraryPricingInfo(
                ItineraryTotalFare.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else ItineraryTypeQuantity.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<AirItineraryPricingInfo?> = arrayOfNulls(size)
    }
}
