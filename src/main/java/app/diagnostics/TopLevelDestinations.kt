/*
 * Holds a fixed set of navigation destination ids and exposes it only through ids().
 */
package app.diagnostics

import pl.droidsonroids.quatavel.R

/**
 * The destinations the bottom bar leads to (destinationIdFor); the bar is shown only on them.
 */
object TopLevelDestinations {
    private val ids = setOf(
        R.id.homeFragment,
        R.id.bookFragment,
        R.id.tripsFragment,
        R.id.loginFragment,
        R.id.privovikProfileFragment,
    )

    /**
     * Returns the same set on every call, typed as a read-only Set.
     */
    fun ids(): Set<Int> = ids
}
