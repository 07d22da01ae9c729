/*
 * Declares the Noto Sans family once and re-exports it under the names different screens use.
 * Every alias is a getter that returns appFontFamily itself, so all the names render identically
 * and a change to the font list reaches every screen that uses any of them.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import pl.droidsonroids.quatavel.base.R

/**
 * The app's one text font family: Noto Sans from res/font, every weight from Thin to Black with
 * its italic. A TextStyle's fontWeight and fontStyle pick the matching file.
 */
val appFontFamily: FontFamily = FontFamily(
    Font(R.font.notosans_thin, FontWeight.Thin),
    Font(R.font.notosans_thinitalic, FontWeight.Thin, FontStyle.Italic),
    Font(R.font.notosans_extralight, FontWeight.ExtraLight),
    Font(R.font.notosans_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic),
    Font(R.font.notosans_light, FontWeight.Light),
    Font(R.font.notosans_lightitalic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.notosans_regular, FontWeight.Normal),
    Font(R.font.notosans_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.notosans_medium, FontWeight.Medium),
    Font(R.font.notosans_mediumitalic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.notosans_semibold, FontWeight.SemiBold),
    Font(R.font.notosans_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),
    Font(R.font.notosans_bold, FontWeight.Bold),
    Font(R.font.notosans_bolditalic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.notosans_extrabold, FontWeight.ExtraBold),
    Font(R.font.notosans_extrabolditalic, FontWeight.ExtraBold, FontStyle.Italic),
    Font(R.font.notosans_black, FontWeight.Black),
    Font(R.font.notosans_blackitalic, FontWeight.Black, FontStyle.Italic),
)

// The other names the screens use for the same family.
val DefaultFont: FontFamily get() = appFontFamily

val bodyFontFamily: FontFamily get() = appFontFamily

/**
 * Compared by equality, this equals DefaultFont and bodyFontFamily, since all of them return the
 * same object.
 */
val primaryFontFamily: FontFamily get() = appFontFamily

/**
 * Title and body text of the seat map screens; both are the app family, told apart by weight.
 */
object SeatMapFont {
    val PlusFontTitle: FontFamily get() = appFontFamily
    val PlusFontBody: FontFamily get() = appFontFamily
}
