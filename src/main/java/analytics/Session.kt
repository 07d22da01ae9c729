package analytics

import recordingstate.SessionState
import java.io.Serializable

/**
 * One recorded visit: its ids, the device screen size in pixels, its state, and what has
 * happened to it so far (partly sent, crashed, time of the last event in epoch millis).
 */
data class Session(
    val id: String,
    val visitId: String,
    val deviceWidth: Int,
    val deviceHeight: Int,
    val state: SessionState,
    val isPartiallySent: Boolean = false,
    val didCrash: Boolean = false,
    val lastEventTimestamp: Long = 0L
) : Serializable
