/*
 * Records one navigation of a given NavigationType as an Event with no label and zero value.
 */
package analytics

import java.util.Date
import java.util.UUID

class NavigationEvent(val navType: NavigationType, id: String = UUID.randomUUID().toString(),startTime: Date = Date()) : Event(id, startTime, null, 0) {
    override fun getType(): EventType = EventType.NAVIGATION

    /**
     * Prints the event type followed by navType.
     */
    override fun toString(): String = "${getType()} of $navType"
}
