/*
 * Builds the app's booking record from a PnrShowApiResponse in a single call to fromApiModel.
 * Nested parts go through the factories of other item classes (contact details, passengers, total
 * cost, syvovio availability). Reservation items, person names and segments are passed on as the
 * API lists. A few fields are derived on the way: the seat ability flags, the flights price and
 * the expiry flag.
 */
package app.booking.model

import app.booking.model2.PnrShowApiResponse
import money.Money
import booking2.FlightSegment
import booking2.ReservationItem

data class PnrItem(
    val abilities: BookingSummary,
    val contactDetails: ContactDetailsItem,
    val passengers: List<MmbPassengerItem>,
    val reservationItems: List<ReservationItem>,
    val personNames: List<PersonName>,
    val bookingReferenceNumber: String,
    val isExpired: Boolean,
    val totalCostItem: TotalCostItem,
    val calendarData: List<CalendarDataItem>,
    val segments: List<FlightSegment>,
    val syvovioAvailabilityItem: SyvovioAvailabilityItem,
    val flightsPrice: Money?
) {
    companion object {
        /**
         * isExpired trace: with canPayForBooking true, the else branch gives true.not(), which is
         * always false. With it false, ticketsInfo null makes `any` null and `!= true` gives
         * expired. A list whose ticket numbers are all null or blank also gives expired, and one
         * non-blank number gives not expired.
         */
        fun fromApiModel(
            apiModel: PnrShowApiResponse
        ): PnrItem {
            // Seat flags that are missing in the API default to false. flightsPrice stays null
            // unless both flightsPriceBreakdown and its total exist, and then it becomes Money
            // from cents and currency.
            return PnrItem(
                abilities = BookingSummary(
                    canSelectSeats = apiModel.seatsSettings.canAddSeats ?: false,
                    isPaymentAvailable = apiModel.canPayForBooking,
                    canChangeSeats = apiModel.seatsSettings.canChangeSeats ?: false
                ),
                contactDetails = ContactDetailsItem.fromApi(apiModel.contactDetails),
                passengers = apiModel.passengers.map { MmbPassengerItem.fromApiPassenger(it) },
                reservationItems = apiModel.passengerNameRecord.itineraryInfo.reservationItems,
                personNames = apiModel.passengerNameRecord.customerInfo.personNames,
                totalCostItem = TotalCostItem.fromItineraryPricing(apiModel.passengerNameRecord.itineraryInfo.itineraryPricing),
                bookingReferenceNumber = apiModel.passengerNameRecord.itineraryReference.referenceNumber,
                flightsPrice = apiModel.flightsPriceBreakdown?.total?.let { Money(it.cents, it.currency) },
                // Unpaid bookings without any issued ticket number count as expired
                isExpired = if (!apiModel.canPayForBooking)
                    apiModel.ticketsInfo?.any { it.ticketNumber.orEmpty().isNotBlank() } != true
                else apiModel.canPayForBooking.not(),
                calendarData = apiModel.calendarData.map { CalendarDataItem(it.segmentNumber, it.url) },
                segments = apiModel.segments,
                syvovioAvailabilityItem = SyvovioAvailabilityItem.fromApiModel(apiModel.syvovioAvailabilitySettings)
            )
        }
    }
}
