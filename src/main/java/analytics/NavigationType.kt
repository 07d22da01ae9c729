/*
 * Maps back, home and recents navigation to the codes 0, 1 and 2.
 */
package analytics

/**
 * The system navigation a NavigationEvent records; type is the "navType" value sent.
 */
enum class NavigationType(val type: Int) {
    BACK(0),
    HOME(1),
    RECENTS(2)
}
