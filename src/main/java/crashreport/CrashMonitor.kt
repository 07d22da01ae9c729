/*
 * Listeners are kept in a copy-on-write list, so the handler walks a stable snapshot even while
 * other threads register or unregister. Listeners are called in the order they registered.
 */
package crashreport

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the registered listeners about uncaught exceptions. Its handler is installed with the
 * first listener and passes every exception on to the handler that was installed before it.
 */
object CrashMonitor {

    private val listeners = CopyOnWriteArrayList<CrashListener>()

    @Volatile
    private var installed = false

    @JvmStatic
    fun register(listener: CrashListener) {
        // After the first call, install returns at once, so a later register only adds to the
        // list; a listener already present is not added a second time.
        install()
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregister(listener: CrashListener) {
        // Removing the last listener leaves the handler installed, and it then only forwards to
        // the earlier handler.
        listeners.remove(listener)
    }

    @Synchronized
    private fun install() {
        if (installed) return
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            listeners.forEach { listener ->
                // A failing listener must not hide the crash from the handlers after it.
                runCatching { listener.onCrash(thread, throwable) }
            }
            previous?.uncaughtException(thread, throwable)
        }
        installed = true
    }
}
