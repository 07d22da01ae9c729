/*
 * Holds two capture switches that are fixed at construction and read through plain getters;
 * nothing changes them afterwards.
 */
package config

/**
 * How screens are captured: with PixelCopy from the window (otherwise by drawing the views), and
 * whether masks take the colour under them (otherwise they are black).
 */
class ReplayConfiguration(
    private val pixelCopyEnabled: Boolean,
    private val colorMaskingEnabled: Boolean,
) {
    fun isPixelCopyEnabled(): Boolean = pixelCopyEnabled

    fun isColorMaskingEnabled(): Boolean = colorMaskingEnabled
}
