/*
 * Maps a drawer being closed or opened to the integers 0 and 1.
 */
package analytics

/**
 * What happened to a navigation drawer (ActionEvent); type is the "action" value sent.
 */
enum class ActionType(val type: Int) {
    CLOSED(0),
    OPENED(1)
}
