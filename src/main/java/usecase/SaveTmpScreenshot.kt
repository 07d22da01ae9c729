/*
 * Writes screenshot bytes to a file named after the screenshot id, inside a cache folder that it
 * creates on first use. Any IOException becomes an error result instead of being thrown.
 */
package usecase

import analytics.Result
import analytics.ScreenshotError
import android.content.Context
import screenshot.ScreenshotInfo
import java.io.File
import java.io.IOException

/**
 * Saves a compressed screenshot in the agent's cache folder until its upload task queues it.
 * Success carries the ScreenshotInfo, failure a ScreenshotError.IOError.
 */
class SaveTmpScreenshot(private val directory: File) {

    class Params(val screenshotInfo: ScreenshotInfo, val bytes: ByteArray)

    fun execute(params: Params): Result = try {
        /**
         * If the folder is missing and mkdirs fails, the IOException thrown here is caught below
         * and turned into an error result.
         */
        if (!directory.isDirectory && !directory.mkdirs()) {
            throw IOException("Cannot create $directory")
        }
        /**
         * The name comes from file(), the same one the upload task uses to find or delete it. An
         * existing file with that id is overwritten.
         */
        file(directory, params.screenshotInfo.id).writeBytes(params.bytes)
        Result.SuccessResult(params.screenshotInfo)
    } catch (e: IOException) {
        Result.ErrorResult(ScreenshotError.IOError(e))
    }

    companion object {
        /**
         * The folder sits under the app's cache directory, which the system may clear.
         */
        fun directory(context: Context): File = File(context.cacheDir, "session_replay_screenshots")

        fun file(directory: File, screenshotId: String): File = File(directory, "$screenshotId.jpg")
    }
}
