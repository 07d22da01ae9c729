/*
 * Connects the crash monitor to session recording; only the fact of a crash reaches the handler.
 */
package crashhandling

import crashreport.CrashListener
import rum.session.recording.CrashHandler

/**
 * Hands a crash to the session, which records it with the visit.
 */
class CrashListenerImpl(private val crashHandler: CrashHandler) : CrashListener {
    override fun onCrash(thread: Thread, throwable: Throwable) {
        crashHandler.handleCrash()
    }
}
