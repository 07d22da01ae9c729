/*
 * Records screen width, height and density as an Event of type RESOLUTION, with orientation
 * derived from the two sides.
 */
package analytics

import java.util.Date
import java.util.UUID

/**
 * Equal sides, such as 1080 by 1080, give portrait, because only a strictly wider screen is
 * landscape.
 */
class ResolutionEvent (val width: Int, val height: Int, val density: Int, id: String = UUID.randomUUID().toString(),startTime: Date = Date(), label: String? = null,
                       value: Long = 0, options: EventOptions? = null) : Event(id, startTime, label, value, options) {
    override fun getType(): EventType = EventType.RESOLUTION

    /** "landscape" when the screen is wider than high, else "portrait". */
    val orientation: String
        get() = if (width > height) "landscape" else "portrait"
}
