package app.mmb

/**
 * A booking part before and after the user's edit (contact details, a passenger, special
 * requests), handed to the use case that sends the change. The sync use cases cast both sides to
 * the type they handle.
 */
data class PnrUpdateSnapshot(
    val previous: Any?,
    val current: Any?
) {
    /**
     * Both sides are present; a snapshot missing either one is not sent.
     */
    val isValid: Boolean
        get() = previous != null && current != null
}
