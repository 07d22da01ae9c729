package lorrerel.ui

import app.flights.booking.CabinInfo
import datetime.formatDayMonthYear
import datetime.formatTime
import app.booking.form.FlightDurationFormatter
import app.flights.text.FlightSegmentTextResolver
import app.baggage.model.LegSegmentItem
import numbers.formatSigned
import preorder.segment.SegmentUiItem

class FlightLegUiMapper(
    private val flightTextDataProvider: FlightDurationFormatter,
    private val flightSegmentTextResolver: FlightSegmentTextResolver
) {
    /**
     * Duration is split into whole hours and leftover minutes, e.g. 2h35m gives toHours 2, then
     * minusHours(2) leaves 35m, so the call gets (2, 35). The date shown comes from the arrival
     * time, not the departure time.
     */
    fun toUiModel(legSegmentItem: LegSegmentItem) = SegmentUiItem(
        departureTime = legSegmentItem.departureTime.toLocalTime().formatTime(),
        arrivalTime = legSegmentItem.arrivalTime.toLocalTime().formatTime(),
        departureAirportCode = legSegmentItem.originAirportIataCode,
        arrivalAirportCode = legSegmentItem.destinationAirportIataCode,
        flightNumber = legSegmentItem.carrierCodeWithFlightNumber,
        arrivalDayOffset = legSegmentItem.arrivalDayOffset.formatSigned(),
        duration = flightTextDataProvider.formatDuration(
            legSegmentItem.flightDuration.toHours(),
            legSegmentItem.flightDuration.minusHours(
                legSegmentItem.flightDuration.toHours()
            ).toMinutes()
        ),
        date = legSegmentItem.arrivalTime.toLocalDate().formatDayMonthYear(),
        id = legSegmentItem.id,
        fareFamily = legSegmentItem.fareFamilyCode?.let { CabinInfo.fromCode(it) },
        modelEquipment = legSegmentItem.equipmentCode?.let {
            // Looked up only when an equipment code exists; otherwise modelEquipment stays null,
            // as fareFamily does without a fare family code.
            flightSegmentTextResolver.equipmentName(it)
        },
        carrierNameOperating = flightSegmentTextResolver.airlineName(legSegmentItem.operatingCarrier)
    )
}
