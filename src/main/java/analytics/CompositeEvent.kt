/*
 * Collects a gesture's checkpoints in insertion order as an event that is always typed GESTURE;
 * checkpoints hands out a copy, so only addCheckpoint changes the stored path.
 */
package analytics

import java.util.Date
import java.util.UUID

/**
 * A gesture: one event holding the points of its path, in the order they were added.
 */
class CompositeEvent(
    id: String = UUID.randomUUID().toString(),
    startTime: Date = Date()
) : Event(id, startTime, null, 0) {

    private val points = mutableListOf<Checkpoint>()

    val checkpoints: List<Checkpoint>
        get() = points.toList()

    fun addCheckpoint(checkpoint: Checkpoint) {
        points.add(checkpoint)
    }

    override fun getType(): EventType = EventType.GESTURE

    override fun toString(): String = "${getType()} with ${points.size} checkpoints"
}
