package lorrerel.ui

import app.flights.booking.CabinInfo
import app.di2.formatDayMonthYear
import app.di2.formatTime
import app.booking.form.FlightDurationFormatter
import app.flights.text.FlightSegmentTextResolver
import app.baggage.model.LegSegmentItem
import app.pricing.formatSigned
import preorder.segment.SegmentUiItem

class FlightLegUiMapper(
    private val flightTextDataProvider: FlightDurationFormatter,
    private val flightSegmentTextResolver: FlightSegmentTextResolver
) {
    /**
     * Duration is split into whole hours and leftover minutes, e.g. 2h35m gives toHours 2, then
     * minusHours(2) leaves 35m, so the call gets (2, 35). The date shown comes from the departure
     * time, not the arrival time.
     */
    fun toUiModel(legSegmentItem: LegSegmentItem) = SegmentUiItem(
        departureHour = legSegmentItem.departureTime.toLocalTime().formatTime(),
        arrivalHour = legSegmentItem.arrivalTime.toLocalTime().formatTime(),
        originAirportIataCode = legSegmentItem.originAirportIataCode,
        destinationAirportIataCode = legSegmentItem.destinationAirportIataCode,
        carrierCodeWithFlightNumber = legSegmentItem.carrierCodeWithFlightNumber,
        arrivalDayOffset = formatSigned(legSegmentItem.arrivalDayOffset),
        duration = flightTextDataProvider.formatDuration(
            legSegmentItem.flightDuration.toHours(),
            legSegmentItem.flightDuration.minusHours(
                legSegmentItem.flightDuration.toHours()
            ).toMinutes()
        ),
        flightDate = legSegmentItem.departureTime.toLocalDate().formatDayMonthYear(),
        id = legSegmentItem.id,
        fareFamily = legSegmentItem.fareFamilyCode?.let { CabinInfo.fromCode(it) },
        equipment = legSegmentItem.equipmentCode?.let {
            // Looked up only when an equipment code exists; otherwise equipment stays null,
            // as fareFamily does without a fare family code.
            flightSegmentTextResolver.equipmentName(it)
        },
        carrierName = flightSegmentTextResolver.airlineName(legSegmentItem.operatingCarrier)
    )
}
