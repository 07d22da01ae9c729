/*
 * Keeps a most-recent-first list of IATA codes, capped at five when added one by one and without
 * duplicates. replaceRecents overwrites it wholesale with neither rule applied.
 */
package airport.search.ui

import java.util.LinkedList

internal class RecentAirportsStorage {
    private val recentCodes = LinkedList<String>()
    /**
     * This is the same LinkedList object, so readers see later changes.
     */
    val recentCodesView: List<String> = recentCodes

    fun addRecent(iataCode: String) {
        // A code already present keeps its old position instead of moving to the front.
        if (iataCode !in recentCodes) {
            recentCodes.addFirst(iataCode)
            if (recentCodes.size > 5) {
                recentCodes.removeLast()
            }
        }
    }

    fun replaceRecents(newIataCodes: List<String>) {
        with(recentCodes) {
            clear()
            addAll(newIataCodes)
        }
    }
}
