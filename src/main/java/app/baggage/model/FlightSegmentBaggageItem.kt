/*
 * Models one flight segment with its origin, destination and per-passenger baggage. It is built
 * from a baggage show API segment, turned into a baggage select request segment, and parcelled by
 * hand. writeToParcel emits the two airport codes, then the passenger count, then each passenger,
 * and Creator reads the same sequence, rebuilding passengers with the parcelize creator for
 * PassengerBaggageItem.
 */
package app.baggage.model

import android.os.Parcel
import android.os.Parcelable
import app.baggage.showapi.BaggageShowApiSegment
import baggage.select.BaggageSelectApiSegment
import app.pricing.PriceCentsWithCurrency
import app.pricing2.QuantityUnit
import kotlinx.parcelize.parcelableCreator

data class FlightSegmentBaggageItem(
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val passengersBaggageList: List<PassengerBaggageItem>,
) : Parcelable {
    /**
     * Builds the request segment from each passenger's toBaggageRequest in list order, and the
     * airport codes are not passed on.
     */
    fun toSummary(): BaggageSelectApiSegment {
        return BaggageSelectApiSegment(passengersBaggageList.map { it.toBaggageRequest() })
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originAirportIataCode)
        dest.writeString(destinationAirportIataCode)
        // The count must come first because Creator sizes its list from it before reading any
        // passenger, so an empty list writes just 0.
        dest.writeInt(passengersBaggageList.size)
        passengersBaggageList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    private class Creator : Parcelable.Creator<FlightSegmentBaggageItem> {
        override fun createFromParcel(parcel: Parcel): FlightSegmentBaggageItem =
            FlightSegmentBaggageItem(
                originAirportIataCode = parcel.readString()!!,
                destinationAirportIataCode = parcel.readString()!!,
                passengersBaggageList = (MutableList(parcel.readInt()) {
                    // parcelableCreator looks up PassengerBaggageItem's CREATOR, which reads one
                    // passenger from the current parcel position, and this lambda runs once for
                    // each counted entry.
                    parcelableCreator<PassengerBaggageItem>().createFromParcel(parcel)
                }).toList()
            )

        override fun newArray(size: Int): Array<FlightSegmentBaggageItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FlightSegmentBaggageItem> = Creator()

        /**
         * Maps each API passenger to one PassengerBaggageItem in API order, taking the name,
         * passenger number and offer id straight from the API and leaving title null. Price and
         * unit are converted by PriceCentsWithCurrency.fromApiModel and QuantityUnit.fromCode.
         */
        fun fromApiSegment(
            apiSegmentItem: BaggageShowApiSegment,
            step: Int,
        ): FlightSegmentBaggageItem {
            val origin = apiSegmentItem.origin
            val destination = apiSegmentItem.destination
            // Each passenger's bookable item copies this segment's origin and destination and the
            // step passed in, so all passengers share that step. count comes from the API value
            // field. purchasedBaggage starts empty, so nothing is selected on creation.
            return FlightSegmentBaggageItem(
                originAirportIataCode = origin,
                destinationAirportIataCode = destination,
                passengersBaggageList = apiSegmentItem.passengers.map { b ->
                    val offerInternalId = b.offerInternalId
                    val nameNumber = b.nameNumber
                    val firstName = b.firstName
                    val lastName = b.lastName
                    PassengerBaggageItem(
                        title = null,
                        firstName = firstName,
                        lastName = lastName,
                        baggageItem = BookableBaggageItem(
                            count = b.value,
                            centsWithCurrency = PriceCentsWithCurrency.fromApiModel(b.price),
                            baggageQuantityUnit = QuantityUnit.fromCode(b.unit),
                            originAirportIataCode = origin,
                            destinationAirportIataCode = destination,
                            step = step
                        ),
                        passengerNumber = nameNumber,
                        offerInternalId = offerInternalId,
                        purchasedBaggage = emptyList()
                    )
                }
            )
        }
    }
}
