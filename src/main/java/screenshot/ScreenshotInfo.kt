package screenshot

/**
 * A compressed screenshot: its id (also its file name), its size in pixels (x wide, y high) and
 * in bytes.
 */
data class ScreenshotInfo(
    val id: String,
    val x: Int,
    val y: Int,
    val size: Long
)
