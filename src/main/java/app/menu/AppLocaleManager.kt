/*
 * Turns configured language tags into selectable locales and reads or sets the app-wide locale
 * through AppCompatDelegate. The list is built once, at construction, by reading
 * display_language_tag from resources localized to each tag.
 */
package app.menu

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import pl.droidsonroids.quatavel.base.R
import java.util.Locale

class AppLocaleManager(
    private val context: Context,
    localeConfigurations: Array<String>,
) {

    // Each configured tag is resolved to the display language tag of its localized resources
    val locales: List<Locale> = localeConfigurations.map { configuration ->
        Configuration(context.resources.configuration).apply {
            // A copy of the configuration is changed, so the app's own configuration stays
            // untouched.
            setLocale(Locale.forLanguageTag(configuration))
        }.let { localizedConfiguration ->
            Locale.forLanguageTag(
                context.createConfigurationContext(localizedConfiguration)
                    .getString(R.string.display_language_tag)
            )
        }
    }

    val currentLocale: Locale
        get() = AppCompatDelegate.getApplicationLocales()[0]
            ?: Locale.forLanguageTag(context.getString(R.string.display_language_tag))

    fun setAppLocale(locale: Locale) {
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.create(locale)
        )
    }
}
