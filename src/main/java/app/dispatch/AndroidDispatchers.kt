package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

// Null when the dispatcher for the main looper cannot be created
@JvmField
val dispatcher: HandlerDispatcher? =
	runCatching { HandlerDispatcherImpl(
		handler = createHandler(
			looper = Looper.getMainLooper(),
			async = true))
	}.getOrNull()

/**
 * When async, a missing createAsync method makes getDeclaredMethod throw; the main-looper
 * dispatcher above catches this and stays null.
 */
fun createHandler(
	looper: Looper,
	async: Boolean): Handler =
		if (async) {
			// The asynchronous handler is created through reflection
			Handler::class.java.getDeclaredMethod(
				"createAsync",
				Looper::class.java).invoke(
				null,
				looper) as Handler
		}
		else Handler(looper)

fun createDispatcher(
	handler: Handler,
	name: String?) : HandlerDispatcher
	= HandlerDispatcherImpl(
		handler = handler,
		name = name)
