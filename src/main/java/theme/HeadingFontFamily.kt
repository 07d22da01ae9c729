/*
 * Declares the two-file heading family and re-exports it, along with the text family, under more
 * names. With only Light and Black present, every weight maps to one of these two files; for
 * example, a Bold (700) style renders with the heavy file.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import pl.droidsonroids.quatavel.base.R

/**
 * The brand display family of headings and titles (res/font ga_sans), light and heavy. A TextStyle's
 * fontWeight picks the nearer of the two files.
 */
val headingFontFamily: FontFamily = FontFamily(
    Font(R.font.ga_sans_light, FontWeight.Light),
    Font(R.font.ga_sans_heavy, FontWeight.Black),
)

// The other names the screens use for the heading family.
val HeadlineFontFamily: FontFamily get() = headingFontFamily

val titleFontFamily: FontFamily get() = headingFontFamily

// The other names the screens use for the text family of theme.appFontFamily.
val AppFontFamily: FontFamily get() = appFontFamily

/**
 * Despite their names, OpenSans and WorkSans load no other font files; both return appFontFamily.
 */
val OpenSans: FontFamily get() = appFontFamily

val WorkSans: FontFamily get() = appFontFamily

/**
 * Large codes and numbers (airport codes on the trip cards) use the heading family.
 */
val Adelle: FontFamily get() = headingFontFamily

/**
 * The menu rows ask for their font through this object; it is the app text family.
 */
object Fonts {
    /**
     * A function rather than a property, but like the other aliases it returns the same family
     * instance each time.
     */
    fun fontFamily(): FontFamily = appFontFamily
}
