/*
 * resolveMode maps a session's SessionStateConfig to one of the four SessionState values.
 */
package rum.session.recording

import recordingstate.SessionState
import sessionstate.SessionStateConfig

/**
 * Decides how much of a finished session is kept (see DetailedPricingKt).
 */
interface SessionStateCalculator {
    fun resolveMode(configuration: SessionStateConfig): SessionState
}
