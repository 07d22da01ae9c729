package app.diagnostics

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R
import ui.navigation.BottomNavDestination

/**
 * Checks this destination and all its parents. The first matching branch wins, and anything
 * unmatched falls back to Home.
 */
fun NavDestination.tabFor(bundle: Bundle?): BottomNavDestination {
    return when {
        // The isFromMyTrips flag wins over any hierarchy match. A null bundle or missing key
        // counts as false.
        bundle?.getBoolean("isFromMyTrips") == true || hasDestination(this, R.id.tripsFragment) -> BottomNavDestination.Trips
        hasDestination(this, R.id.bookFragment) -> BottomNavDestination.Booking
        hasDestination(this, R.id.loginFragment) -> BottomNavDestination.Privovik
        hasDestination(this, R.id.privovikProfileFragment) -> BottomNavDestination.Privovik
        else -> BottomNavDestination.Home
    }
}

/**
 * Compares only this destination's own id, not its parents.
 */
fun NavDestination.isTopLevelDestination(): Boolean = TopLevelDestinations.ids().contains(id)

fun BottomNavDestination.destinationIdFor(loggedIn: Boolean): Int {
    val bookmark = this
    return when (bookmark) {
        BottomNavDestination.Home -> R.id.homeFragment
        BottomNavDestination.Booking -> R.id.bookFragment
        BottomNavDestination.Trips -> R.id.tripsFragment
        // Both Privovik targets map back to Privovik in tabFor, so the tab stays selected
        // across login.
        BottomNavDestination.Privovik -> {
            if (loggedIn)  R.id.privovikProfileFragment else R.id.loginFragment
        }
    }
}

// True if the destination or any of its parents has the given id.
private fun hasDestination(destination: NavDestination, id: Int): Boolean =
    destination.hierarchy.any { it.id == id }

// Navigates only when the current destination defines the given action.
fun NavController.navigateIfPresent(id: Int, bundle: Bundle?) {
    // A null current destination, or one without this action, makes the call a no-op.
    if (currentDestination?.getAction(id) != null) {
        navigate(id, bundle)
    }
}

/**
 * Same guard as navigateIfPresent, using the direction's action id and arguments.
 */
fun NavController.navigateDirectionIfPresent(navDirections: NavDirections) {
    if (currentDestination?.getAction(navDirections.actionId) != null) {
        navigate(navDirections.actionId, navDirections.arguments)
    }
}
