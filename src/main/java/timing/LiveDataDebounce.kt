/*
 * Wraps the source in a MediatorLiveData that posts each value to the main Handler after a delay,
 * removing the previous post first.
 */
package timing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Passes on a value only once the source has stayed unchanged for [timeoutMillis]; a newer value
 * within that time replaces the pending one.
 */
fun <T> LiveData<T>.debounce(timeoutMillis: Long = 300L): LiveData<T> {
    val result = MediatorLiveData<T>()
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    result.addSource(this) { value ->
        pending?.let(handler::removeCallbacks)
        // Each runnable captures its own value. Example with 300 ms: values arriving at 0 and 100
        // ms emit only the second one, at 400 ms.
        val emit = Runnable { result.value = value }
        pending = emit
        handler.postDelayed(emit, timeoutMillis)
    }
    return result
}
