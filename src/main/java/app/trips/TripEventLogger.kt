/*
 * Maps each trip event to the matching analytics call on the event logger.
 */
package app.trips

import app.analytics.EventLogger
import app.launcher.SyncUseCase
import app.trips.model.TripEvent

public class TripEventLogger(
    private val eventLogger: EventLogger
) : SyncUseCase<TripEvent, Unit>() {

    override fun execute(request: TripEvent) {
        // Each of the five listed events calls exactly one logger method, and execute gives
        // nothing back to its caller.
        when (request) {
            TripEvent.Add -> eventLogger.logAdd()
            TripEvent.CheckIn -> eventLogger.logCheckIn()
            TripEvent.Error -> eventLogger.logError()
            TripEvent.Mmb -> eventLogger.logMmb()
            TripEvent.Timeout -> eventLogger.logTimeout()
        }
    }
}
