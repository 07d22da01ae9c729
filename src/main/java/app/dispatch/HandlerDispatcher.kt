/*
 * Sealed base for main coroutine dispatchers that also implement Delay for timed resumption.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {
	
	/**
	 * Narrowed so immediate stays a HandlerDispatcher.
	 */
	abstract override val immediate: HandlerDispatcher
}
