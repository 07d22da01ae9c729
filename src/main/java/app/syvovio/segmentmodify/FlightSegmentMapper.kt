/*
 * Converts a booked flight segment into the editable SegmentState used for modification. The cabin
 * class defaults to Economy when there is no fare family, and each airport is built only when both
 * its IATA code and its name exist.
 */
package app.syvovio.segmentmodify

import app.booking.model.FlightSegmentItem
import app.booking.ui.AirportUiItem
import app.flights.booking.CabinClass
import app.syvovio.segmentmodify.model.SegmentState

class FlightSegmentMapper {

	fun map(flightSegmentItem: FlightSegmentItem): SegmentState {
		return SegmentState(
				segmentNumber = flightSegmentItem.segmentNumber,
				cabinClass = flightSegmentItem.fareFamily?.cabinClass ?: CabinClass.Economy,
				from = if (flightSegmentItem.originAirportIataCode != null && flightSegmentItem.originAirportName != null) {
					// An airport with a code but no name, or a name but no code, becomes null
					// rather than a partial item.
					AirportUiItem(
							iataCode = flightSegmentItem.originAirportIataCode!!,
							name = flightSegmentItem.originAirportName!!,
					)
				} else {
					null
				},
				to = if (flightSegmentItem.destinationAirportIataCode != null && flightSegmentItem.destinationAirportName != null) {
					AirportUiItem(
							iataCode = flightSegmentItem.destinationAirportIataCode!!,
							name = flightSegmentItem.destinationAirportName!!,
					)
				} else {
					null
				},
				date = flightSegmentItem.departureDate.toLocalDate()
		)
	}
}
