/*
 * Class that only stores a duration formatter and a segment renderer; it declares no methods.
 */
package app.baggage.mapping

import app.booking.form.FlightDurationFormatter
import app.flights.text.FlightSegmentRenderer

class FlightSegmentMapper(
    private val flightTextResolver: FlightDurationFormatter,
    private val segmentItemMapper: FlightSegmentRenderer,
)
