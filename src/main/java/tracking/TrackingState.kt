/*
 * Keeps the current visit id in one field that the property and both accessors read and write.
 */
package tracking

/**
 * The visit being recorded, shared by the agent's parts; null while no session is open.
 */
class TrackingState {
    /**
     * Volatile, so an id set on one thread is seen at once by readers on other threads.
     */
    @Volatile
    var sessionId: String? = null

    /** The same id as [sessionId]: sessions are tracked by their visit id. */
    val visitId: String?
        get() = sessionId

    fun currentSessionId(): String? = sessionId

    fun setCurrentSessionId(id: String?) {
        sessionId = id
    }
}
