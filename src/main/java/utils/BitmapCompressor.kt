/*
 * Turns a bitmap into JPEG bytes in memory, and switches to the io dispatcher so the caller's
 * thread is not held during the compression.
 */
package utils

import android.graphics.Bitmap
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/**
 * Compresses a screenshot to JPEG on the io dispatcher.
 */
class BitmapCompressor(private val dispatchersWrapper: DispatchersWrapper) {

    suspend fun compress(bitmap: Bitmap): ByteArray = withContext(dispatchersWrapper.io()) {
        // use closes the stream once the bytes have been copied out.
        ByteArrayOutputStream().use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, output)
            output.toByteArray()
        }
    }

    private companion object {
        /**
         * JPEG quality on Android's 0 to 100 scale.
         */
        const val QUALITY = 70
    }
}
