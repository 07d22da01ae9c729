/*
 * Holds the body of a PNR show response as Gson maps it. It carries contact details, passengers,
 * segments, tickets, calendar entries, seat settings, an optional price breakdown and a payability
 * flag. It is reached through PnrShowApiResponseRoot.response.
 */
package app.booking.model2

import app.flights.pricing.FlightPriceBreakdown
import app.preorder.ApiPassenger
import app.preorder.PassengerNameRecord
import api.contact.ApiContactDetails
import booking2.FlightSegment
import booking2.SyvovioAvailabilitySettings
import com.google.gson.annotations.SerializedName

/**
 * Only flightsPriceBreakdown is nullable. Several JSON keys differ from the property names; for
 * example, ical_data fills calendarData.
 */
data class PnrShowApiResponse(
    @SerializedName("can_pay_for_booking") val canPayForBooking: Boolean,
    @SerializedName("contact_details") val contactDetails: ApiContactDetails,
    @SerializedName("ical_data") val calendarData: List<CalendarData>,
    val passengers: List<ApiPassenger>,
    @SerializedName("provider_pnr") val passengerNameRecord: PassengerNameRecord,
    @SerializedName("syvovio_availability_settings") val syvovioAvailabilitySettings: SyvovioAvailabilitySettings,
    @SerializedName("tickets_info") val ticketsInfo: List<TicketsInfo>,
    @SerializedName("flights_price_breakdown") val flightsPriceBreakdown: FlightPriceBreakdown?,
    val segments: List<FlightSegment>,
    @SerializedName("seats_settings") val seatsSettings: SeatsSettings
)
