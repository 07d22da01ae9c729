/*
 * Each tab constant carries a drawable id and a string id, and the bottom bar reads both straight
 * from the constant.
 */
package ui.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.droidsonroids.quatavel.base.R

/**
 * The bottom bar's tabs, in the order they are shown. Each has its icon and its label.
 * (The resources hold no dedicated tab icons; the nearest icons stand in.)
 */
enum class BottomNavDestination(
    @DrawableRes val icon: Int,
    @StringRes val label: Int,
) {
    /**
     * Moving a constant also changes its ordinal and its place in entries.
     */
    Home(R.drawable.ic_launcher_foreground, R.string.bottom_bar_title_home),
    Booking(R.drawable.ic_plane, R.string.bottom_bar_title_booking),
    Trips(R.drawable.ic_my_activity, R.string.bottom_bar_title_my_trips),
    Privovik(R.drawable.ic_claim_miles, R.string.bottom_bar_title_privovik)
}
