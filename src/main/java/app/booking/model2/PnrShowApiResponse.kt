package app.booking.model2

import app.flights.pricing.FlightPriceBreakdown
import app.preorder.ApiPassenger
import app.preorder.PassengerNameRecord
import api.contact.ApiContactDetails
import booking2.FlightSegment
import booking2.SyvovioAvailabilitySettings
import I8.c_2

/**
 * Only flightsPriceBreakdown may be null. Every list and nested object here is non-null, though a
 * list may still be empty, so check for emptiness rather than for null.
 */
data class PnrShowApiResponse(
    @c_2("can_pay_for_booking") val canPayForBooking: Boolean,
    @c_2("contact_details") val contactDetails: ApiContactDetails,
    @c_2("ical_data") val calendarData: List<CalendarData>,
    val passengers: List<ApiPassenger>,
    @c_2("provider_pnr") val passengerNameRecord: PassengerNameRecord,
    @c_2("syvovio_availability_settings") val syvovioAvailabilitySettings: SyvovioAvailabilitySettings,
    @c_2("tickets_info") val ticketsInfo: List<TicketsInfo>,
    @c_2("flights_price_breakdown") val flightsPriceBreakdown: FlightPriceBreakdown?,
    val segments: List<FlightSegment>,
    @c_2("seats_settings") val seatsSettings: SeatsSettings
)
