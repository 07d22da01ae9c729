/*
 * Records a scroll position x and y as an Event of type SCROLL, with id defaulting to a random
 * UUID and time to now.
 */
package analytics

import java.util.Date
import java.util.UUID

class ScrollEvent (
    val x: Int,
    val y: Int,
    id: String = UUID.randomUUID().toString(),
    startTime: Date = Date(),
    label: String? = null,
    value: Long = 0,
    options: EventOptions? = null) : Event(id, startTime, label, value, options)
{
    override fun getType(): EventType = EventType.SCROLL

    override fun toString(): String = "ScrollEvent(x=$x, y=$y, type=${getType()})"
}
