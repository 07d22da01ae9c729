/*
 * Starts an ACTION_VIEW activity for a URI from a view's context, and logs a warning instead of
 * crashing when no installed app can handle it.
 */
package app.intent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.logging.AppLogger

/**
 * Opens web pages and other links outside the app (browser or the app that handles the link),
 * from the context of the given view.
 */
object IntentLauncher {

    fun openUri(view: View, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Nothing on the device handles this link.
            AppLogger.warn(e)
        }
    }
}
