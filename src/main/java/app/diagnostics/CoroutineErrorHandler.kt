/*
 * Routes uncaught coroutine exceptions to ErrorLogger.recordException. The outer handler forwards
 * its key and every CoroutineContext operation to a private element registered under
 * CoroutineExceptionHandler.Key, so adding it to a context fills the exception handler slot.
 */
package app.diagnostics

import app.di2.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(errorLogger: ErrorLogger) : CoroutineExceptionHandler {
    private val delegate: CoroutineExceptionHandler = ErrorForwardingHandler(CoroutineExceptionHandler.Key, errorLogger)

    override val key: CoroutineContext.Key<*>
        get() = delegate.key

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        delegate.handleException(context, exception)
    }

    /**
     * AbstractCoroutineContextElement supplies get, fold and minusKey for a single element, which
     * the outer class reuses.
     */
    private class ErrorForwardingHandler(
        key: CoroutineExceptionHandler.Key,
        private val errorLogger: ErrorLogger
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            errorLogger.recordException(exception)
        }
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = delegate.get(key)

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = delegate.fold(initial, operation)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = delegate.minusKey(key)

    /**
     * Combining goes through the delegate, so the resulting context holds the delegate, not this
     * wrapper.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = delegate.plus(context)
}
