package time

/**
 * A duration in milliseconds.
 */
data class Milliseconds(val value: Long)
