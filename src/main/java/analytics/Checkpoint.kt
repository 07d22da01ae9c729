package analytics

/**
 * One point of a gesture's path: where the finger was (x, y) and how long after the gesture began
 * (elapsedTime, in milliseconds). id is the stored row's id, null until the point is saved.
 */
data class Checkpoint(
    val elapsedTime: Long,
    val x: Int,
    val y: Int,
    val id: Long? = null
)
