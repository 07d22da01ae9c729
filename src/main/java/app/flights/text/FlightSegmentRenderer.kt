/*
 * Holds a FlightSegmentTextResolver in a private field and declares nothing else.
 */
package app.flights.text

class FlightSegmentRenderer(
    private val resolver: FlightSegmentTextResolver,
)
