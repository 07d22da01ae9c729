package app.booking.model

import app.booking.model2.PnrShowApiResponse
import money.Money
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
    val segments: List<ApiSegment>,
    val syvovioAvailabilityItem: SyvovioAvailabilityItem,
    val flightsPrice: Money?
) {
    companion object {
        fun fromApiModel(
            apiModel: PnrShowApiResponse
        ): PnrItem {
            // Builds the screen model from one PNR response; seats-setting flags missing from the
            // API become false.
            return PnrItem(
                abilities = BookingSummary(
                    isCancelable = apiModel.seatsSettings.isCancelable ?: false,
                    isPaymentAvailable = apiModel.canPayForBooking,
                    isChangeable = apiModel.seatsSettings.isChangeable ?: false
                ),
                contactDetails = ContactDetailsItem.fromApiModel(apiModel.contactDetails),
                passengers = apiModel.passengers.map { MmbPassengerItem.fromApiModel(it) },
                reservationItems = apiModel.passengerNameRecord.reservation.reservationItems,
                personNames = apiModel.passengerNameRecord.personNames.names,
                totalCostItem = TotalCostItem.fromApiModel(apiModel.passengerNameRecord.reservation.totalCost),
                bookingReferenceNumber = apiModel.passengerNameRecord.bookingReference.referenceNumber,
                flightsPrice = apiModel.flightsPriceBreakdown?.total?.let { Money(it.cents, it.currency) },
                // Unpaid bookings without any issued ticket number count as expired
                isExpired = if (!apiModel.canPayForBooking)
                    apiModel.ticketsInfo?.any { it.ticketNumber.orEmpty().isNotBlank() } != true
                else apiModel.canPayForBooking.not(),
                calendarData = apiModel.calendarData.map { CalendarDataItem(it.title, it.date) },
                segments = apiModel.segments,
                syvovioAvailabilityItem = SyvovioAvailabilityItem.fromApiModel(apiModel.syvovioAvailabilitySettings)
            )
        }
    }
}
