package app.focus

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timestamp.d_2
import timestamp.e_2
import timestamp.h_2
import timestamp.k_2

/**
 * Holds at most one started event in pendingState until an end event for it is sent.
 */
internal class FocusEventNode(private var callback: k_2?) : j0.i_2.c_2() {
	private var focused = false
	private var pendingState: d_2? = null

	private fun flushPendingState() {
		callback?.let { cp -> pendingState?.let { s -> cp.tryEmit(e_2(s)) } }
		pendingState = null
	}

	// When attached, the event is emitted in the node's scope; if that scope's job ends first, it is emitted directly instead.
	private fun dispatchEvent(callback: k_2, event: h_2) {
		if (isAttached) {
			val parentFocusComplete = coroutineScope.coroutineContext[Job]?.invokeOnCompletion {
				callback.tryEmit(event)
			}
			coroutineScope.launch {
				callback.emit(event)
				// Removing the completion handler after emit() returns stops the job's end from also
				// sending the event through tryEmit().
				parentFocusComplete?.dispose()
			}
		} else {
			callback.tryEmit(event)
		}
	}

	override val shouldAutoInvalidate: Boolean get() = focused

	fun updateFocus(focus: Boolean) {
		val cb = callback
		cb ?: return
		// Any earlier started event is ended first. The new one is then stored, so a later loss of
		// focus or callback change can end it.
		if (focus) {
			pendingState?.let { s ->
				dispatchEvent(cb, e_2(s))
				pendingState = null
			}
			d_2().also { s ->
				dispatchEvent(cb, s)
				pendingState = s
			}
		} else {
			pendingState?.let { s ->
				dispatchEvent(cb, e_2(s))
				pendingState = null
			}
		}
	}

	fun setCallback(newCallback: k_2?) {
		if (this.callback != newCallback) {
			// Pending state is ended through the old callback before the new callback replaces it.
			flushPendingState()
			this.callback = newCallback
		}
	}
}
