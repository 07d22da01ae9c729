/*
 * Holds the available flight solutions plus an optional rebooking fee, built from an availability
 * API response and parcelled as a Parcelable. fromApi throws when no solutions come back, so an
 * item it builds has at least one flight. Flights are written inline through FlightSelectItem's
 * own writeToParcel and read back through its CREATOR, so both sides must keep that pairing and
 * order.
 */
package flight.item

import android.os.Parcel
import android.os.Parcelable
import app.itinerary.SyvovioAvailabilityApiResponse
import app.pricing.PriceCentsWithCurrency

data class SyvovioAvailableFlightsItem(
    val flights: List<FlightSelectItem>,
    val rebookingFee: PriceCentsWithCurrency?
) : Parcelable {
    companion object {
        fun fromApi(api: SyvovioAvailabilityApiResponse): SyvovioAvailableFlightsItem {
            val solutions = api.newItinerary.solutions
            return if (solutions.isEmpty()) {
                // error throws IllegalStateException, so callers get an exception rather than an
                // empty flight list.
                error("Syvovio solutions are empty")
            } else {
                SyvovioAvailableFlightsItem(
                    flights = solutions.map {  FlightSelectItem.fromApi(it) },
                    rebookingFee = api.rebookingFee?.let { PriceCentsWithCurrency(it.cents, it.currency) }
                )
            }
        }

        @JvmField
        val CREATOR = SyvovioAvailableFlightsItemCreator()
    }

    class SyvovioAvailableFlightsItemCreator : Parcelable.Creator<SyvovioAvailableFlightsItem?> {
        override fun createFromParcel(parcel: Parcel): SyvovioAvailableFlightsItem {
            return SyvovioAvailableFlightsItem(
                flights = parcel.readInt().let { n ->
                    buildList(n) {
                        repeat(n) {
                            // Flights were written without a class name, so each one is read
                            // directly through FlightSelectItem's creator instead of
                            // readParcelable.
                            add(FlightSelectItem.CREATOR.createFromParcel(parcel)!!)
                        }
                    }
                },
                rebookingFee = parcel.readParcelable(SyvovioAvailableFlightsItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SyvovioAvailableFlightsItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(flights.size)
        flights.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeParcelable(rebookingFee, flags)
    }
}
