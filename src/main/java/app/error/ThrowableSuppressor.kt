/*
 * Looks up Throwable's addSuppressed and getSuppressed methods by reflection once, in a private
 * object initialized on first use, and attaches a secondary exception to a cause through that
 * lookup. If no matching method is found, the call does nothing. It also supplies a default error
 * reporter that subclasses may override.
 */
package app.error

import app.reporting.DefaultErrorReporter
import app.reporting.ErrorReporter
import java.lang.reflect.Method

abstract class ThrowableSuppressor {

    /**
     * Adds a secondary exception as suppressed to the [cause], if supported.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Creates the default [ErrorReporter].
     */
    open fun createReporter(): ErrorReporter? {
        return DefaultErrorReporter()
    }

    private object SuppressionMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find {
                // Matches on both the name and a last parameter of type Throwable, so the
                // one-argument addSuppressed is chosen.
                it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java
            }
            getSuppressedMethod = throwableMethods.find {
                it.name == "getSuppressed"
            }
        }
    }

}
