/*
 * Describes a user action as an Event, with id and start time defaulting to a random UUID and the
 * current time.
 */
package analytics

import java.util.Date
import java.util.UUID

class ActionEvent(
    val action: ActionType,
    id: String = UUID.randomUUID().toString(),
    startTime: Date = Date(),
    label: String? = null,
    value: Long = 0,
    options: EventOptions? = null,
) : Event(id, startTime, label, value, options) {

    /**
     * Every action reports the navigation drawer event type.
     */
    override fun getType(): EventType = EventType.NAVIGATION_DRAWER

    override fun toString(): String = "${this::class.java.simpleName}(action=$action, screenshotId=$screenshotId, screenshotSize=$screenshotSize, uIMetadata=$uiMetadata)"
}
