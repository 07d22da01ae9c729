/*
 * Three callbacks, one per system navigation action, each carrying the time it happened.
 */
package app.observer

import java.util.Date

/**
 * Receives the system navigation app.tracking.NavigationTracker sees.
 */
interface NavigationObserver {
    fun onBack(date: Date)

    fun onHome(date: Date)

    fun onRecents(date: Date)
}
