package analytics

/**
 * Where the event's view lies on screen and whether it is masked; serialized as "coord"
 * (left, top, right, bottom) and "masked".
 */
data class EventOptions(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val masked: Boolean,
)
