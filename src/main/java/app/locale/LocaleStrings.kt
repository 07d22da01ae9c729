package app.locale

import android.content.Context
import java.util.Locale
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import pl.droidsonroids.quatavel.base.R

/**
 * Resolves locale values configured in string resources.
 */
class LocaleStrings(private val context: Context) {

  /**
   * Read on every access; nothing is cached. The language picked in the app counts at once, as in
   * AppLocaleManager: from API 33 the resources take it only once the system has applied it.
   */
  val displayLocale: Locale
    get() {
      AppCompatDelegate.getApplicationLocales()[0]?.let { return it }
      val tag = ContextCompat.getString(context, R.string.display_language_tag)
      // A malformed tag does not throw; parsing stops at the first ill-formed subtag.
      return Locale.forLanguageTag(tag)
    }

  val checkInLocale: String
    get() {
      return ContextCompat.getString(context, R.string.my_trips_check_in_locale)
    }
}
