/*
 * Standalone helpers for the booking screens that share no state. They cover view and drawable
 * setup, country filtering, tax and currency text, and lookups from codes to emblems, country
 * names and fare-family label and colour pairs.
 */
package app.booking.ui

import app.booking.form.EmblemResources
import app.flights.booking.CabinInfo
import app.flights.booking.CountrySearchItem
import app.flights.booking.SearchResults
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.View
import androidx.annotation.DrawableRes
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import java.util.Locale
import pl.droidsonroids.quatavel.base.R
import pl.droidsonroids.quatavel.booking.shared.R as SharedR

fun View.setElevationByPredicate(predicate: () -> Boolean) {
    // The predicate runs once per call: true gives a 4dp elevation and false removes it.
    this.setElevation(if (predicate()) dpToPx(4f) else 0f)
}

fun Context.loadDrawable(@DrawableRes resId: Int): Drawable =
    AppCompatResources.getDrawable(this, resId)?.let {
        // Copies the configuration's layout direction so auto-mirrored drawables flip in
        // right-to-left layouts, then bounds the drawable to its intrinsic size so it can be drawn
        // without further sizing; a null from AppCompat becomes NotFoundException.
        DrawableCompat.setLayoutDirection(it, resources.configuration.layoutDirection)
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        it
    } ?: throw Resources.NotFoundException("Invalid drawable resource id: $resId")

/**
 * Uses the system display density rather than a Context's, so at density 2.0, 4dp gives 8px.
 */
fun dpToPx(dp: Float) = dp * Resources.getSystem().displayMetrics.density

fun List<CountrySearchItem>.filterByPhrase(phrase: String): SearchResults {
    val searchResults: List<CountrySearchItem> = this.filter {
        // The ISO code must equal the phrase ignoring case, while the name match is a
        // case-sensitive substring; an empty phrase keeps every item.
        it.countryIsoCode.equals(phrase, true) || it.name.contains(phrase)
    }

    return SearchResults(
        searchResults,
        phrase = phrase)
}


fun List<List<String>>.joinWithSeparator() = this.map { tax -> tax.reduce { acc, name -> "$acc \ufffc $name" } }

fun String?.orDefaultCurrency() = this?.takeIf { it.isNotBlank() } ?: "BHD"

/**
 * Needs the regex to match the whole input, not just part of it.
 */
fun <T> Regex.nullIfMatches(input: String, value: T): T? = when {
    matches(input) -> null
    else     -> value
}

fun TabLayout.setTabText(position: Int, text: Spannable) {
    getTabAt(position)?.setText(text)
}

fun String.getEmblemResId() = EmblemResources.emblemMap()[this] ?: SharedR.drawable.emblem_fallback

/**
 * The receiver is a country code; for example, "FR" with a German display locale gives
 * "Frankreich".
 */
fun String.getCountryName(displayLocale: Locale): String = Locale("en", this).getDisplayCountry(displayLocale)

fun CabinInfo?.getFareFamilyLabel(): Pair<Int, Int> =
    when (this) {
        null                         -> R.string.unknown_text_value to R.color.dark_blue
        CabinInfo.EconomyDeal        -> R.string.fare_family_deal to
            R.color.tiffany_blue
        CabinInfo.EconomyBasic       -> R.string.fare_family_basic to R.color.marine
        CabinInfo.EconomyFriendly    -> R.string.fare_family_friendly to
            R.color.orange
        CabinInfo.EconomyFreedom     -> R.string.fare_family_freedom to
            R.color.dark_blue
        CabinInfo.FalconGoldDeal     -> R.string.fare_family_deal to
            R.color.pinkish_grey
        CabinInfo.FalconGoldBasic    -> R.string.fare_family_basic to R.color.taupe
        CabinInfo.FalconGoldFriendly -> R.string.fare_family_friendly to
            R.color.dust
        CabinInfo.FalconGoldFreedom  -> R.string.fare_family_freedom to
            R.color.dull_brown

        // Redemption cabins get the same unknown label and colour as a null cabin.
        CabinInfo.EconomyRedemption,
        CabinInfo.FalconGoldRedemption -> R.string.unknown_text_value to
            R.color.dark_blue

        CabinInfo.EconomyLight       -> R.string.fare_family_light to R.color.dark_blue
        CabinInfo.EconomySmart       -> R.string.fare_family_smart to R.color.dark_blue
        CabinInfo.EconomyFlex        -> R.string.fare_family_flex to R.color.dark_blue

        CabinInfo.BusinessSmart      -> R.string.fare_family_smart to R.color.taupe
        CabinInfo.BusinessFlex       -> R.string.fare_family_flex to R.color.dull_brown
        CabinInfo.BusinessLight      -> R.string.fare_family_light to R.color.taupe
    }
