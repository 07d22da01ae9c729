/*
 * Each parse call creates a fresh random UUID, so parsing the same bytes twice gives two different
 * ids.
 */
package screenshot

import android.graphics.BitmapFactory
import java.util.UUID

/**
 * Reads the pixel size of a compressed screenshot (without decoding its pixels) and gives it a new
 * id.
 */
class ScreenshotInfoHelper {
    fun parse(bytes: ByteArray): ScreenshotInfo {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds set, decodeByteArray returns no bitmap and only fills outWidth
        // and outHeight. For bytes it cannot decode these are -1, which the coercion below turns
        // into 0.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        return ScreenshotInfo(
            id = UUID.randomUUID().toString(),
            x = options.outWidth.coerceAtLeast(0),
            y = options.outHeight.coerceAtLeast(0),
            size = bytes.size.toLong()
        )
    }
}
