package app.seatmap3

/**
 * The flight segment's number; the wrapper keeps it from being mixed with other numbers.
 */
@JvmInline
value class SegmentId(val value: Int)
