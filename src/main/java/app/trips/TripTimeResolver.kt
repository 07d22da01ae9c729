/*
 * Observes stored bookings and turns each emission into a list of Trip objects sorted by start
 * date. Each booking's segments are grouped into legs by dayIndex. The leg that covers the request
 * time chooses which airport's city and image are shown. The first segment gives the start date,
 * and bookings that span several days get an end date from the last day's leg. Every time is
 * rebuilt by attaching an airport's zone, looked up through the airport repository, to the
 * segment's wall-clock time.
 */
package app.trips

import app.airport2.AirportRepository
import app.trips.model.Trip
import app.trips.model.TripItem
import app.launcher.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.ZonedDateTime

/** Turns each observed booking into a [Trip], resolving segment times in the time zones of their airports. */
class TripTimeResolver(
    private val tripsRepository: TripsRepository,
    private val airportRepository: AirportRepository,
) : FlowUseCase<ZonedDateTime, List<Trip>>() {

    override fun execute(request: ZonedDateTime): Flow<List<Trip>> =
        tripsRepository.observeTrips().map { bookings ->
            bookings.map { (bookingRef, segments) ->
                val activeSegment = findSegmentForTime(segments, request) ?: segments.last()
                val departure = resolveOriginTime(segments.first())
                // An end date exists only for multi-day bookings: dayIndex values 0,0,1 give two
                // distinct days and an end date, while 0,0 give null.
                val arrival = if (segments.map(TripItem::dayIndex).distinct().size > 1) {
                    resolveDestinationTime(returnSegment(segments))
                } else {
                    null
                }
                // The city falls back to the origin code, and the image falls back to the one
                // stored for "HDQ".
                val airport = airportRepository.loadAirportByIata(activeSegment.originCode())
                Trip(
                    pnr = bookingRef,
                    airportName = airport?.city
                        ?: activeSegment.originCode(),
                    startDate = departure,
                    endDate = arrival,
                    imageUrl = airport?.imageUrl
                        ?: airportRepository.loadAirportByIata("HDQ")?.imageUrl,
                    isCheckInAvailable = hasDayGap(segments, request),
                )
            }.sortedBy { it.startDate }
        }

    /** Picks a leg's segment by comparing [targetTime] with the start times of consecutive day legs;
     *  null when [targetTime] is past the start of the last leg. */
    private suspend fun findSegmentForTime(
        segments: List<TripItem>,
        targetTime: ZonedDateTime,
    ): TripItem? {
        val firstDaySegment = segments.minByOrNull { it.dayIndex() } ?: error("No segments")
        val segmentsByDay = segments.groupBy(TripItem::dayIndex)
        // A leg's starting segment is the one with the highest segmentIndex on that day.
        val firstSegInLeg = segmentsByDay.getValue(firstDaySegment.dayIndex())
            .maxByOrNull(TripItem::segmentIndex) ?: error("No segments")

        val startTime = resolveOriginTime(firstSegInLeg)

        // groupBy keeps days in their order of first appearance in the list, not sorted order, and
        // the loop below walks them in that order.
        val segmentPerLeg = segmentsByDay.keys.toList()
        if (targetTime.isBefore(startTime) || segments.size == 1) {
            return firstSegInLeg
        }
        for (i in 0 until segmentPerLeg.size - 1) {
            val segBegin = segmentsByDay.getValue(segmentPerLeg[i]).maxByOrNull(TripItem::segmentIndex)
                ?: error("No segments")
            val segBeginTime = resolveOriginTime(segBegin)

            val segEnd = segmentsByDay.getValue(segmentPerLeg[i + 1]).maxByOrNull(TripItem::segmentIndex)
                ?: error("No segments")
            val segEndTime = resolveOriginTime(segEnd)

            // The window is half-open and returns the next leg's segment. With legs starting at
            // 10:00 and 18:00, a target of 12:00 returns the 18:00 leg's segment.
            if (targetTime.isBefore(segEndTime) && !targetTime.isBefore(segBeginTime)) {
                return segEnd
            }
        }
        return null
    }

    /** True if [targetTime] lies within the 24 hours before the arrival of any day's first segment. */
    private suspend fun hasDayGap(segments: List<TripItem>, targetTime: ZonedDateTime): Boolean {
        // Here the first segment of a day is the one with the lowest segmentIndex, the opposite of
        // the leg start used elsewhere.
        val firstSegments = segments.filter { segment ->
            (segments.filter { it.dayIndex() == segment.dayIndex() }
                .minByOrNull { it.segmentIndex() } ?: error("No segments")) == segment
        }
        return firstSegments.any { segment ->
            !targetTime.isBefore(resolveDestinationTime(segment).minusHours(24)) &&
                targetTime.isBefore(resolveDestinationTime(segment))
        }
    }

    /** The segment that starts the last travel day's leg; as in [findSegmentForTime], a leg starts
     *  with its highest segmentIndex. */
    private fun returnSegment(segments: List<TripItem>): TripItem {
        val lastDay = segments.maxOfOrNull(TripItem::dayIndex) ?: error("No segments")
        return segments.filter { it.dayIndex() == lastDay }
            .maxByOrNull(TripItem::segmentIndex) ?: error("No segments")
    }

    private suspend fun resolveOriginTime(tripItem: TripItem): ZonedDateTime {
        val airport = airportRepository.findZoneId(tripItem.originCode())
        // atZone keeps the wall-clock time and replaces any zone or offset the departure carried.
        // A time that falls in a daylight-saving gap is shifted forward.
        return tripItem.departure().toLocalDateTime().atZone(airport)
    }

    private suspend fun resolveDestinationTime(tripItem: TripItem): ZonedDateTime {
        val airport = airportRepository.findZoneId(tripItem.destinationCode())
        return tripItem.arrival().toLocalDateTime().atZone(airport)
    }
}
