/*
 * Supplies localized titles and messages for the generic and no-connection error dialogs. Each
 * property has no backing field, so every read calls getString again and reflects the current
 * Resources.
 */
package app.error3

import android.content.res.Resources
import pl.droidsonroids.quatavel.base.R

class ErrorMessageProvider(private val resources: Resources) {

    val unspecifiedTitle: String
        get() =
            resources.getString(R.string.dialog_title_unspecified)

    val unspecifiedMessage: String
        get() =
            resources.getString(R.string.dialog_message_unspecified)

    val noInternetTitle: String
        get() =
            resources.getString(R.string.dialog_title_no_internet)

    val noInternetMessage: String
        get() =
            resources.getString(R.string.dialog_message_no_internet)
}
