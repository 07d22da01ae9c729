/*
 * LiveData helpers: a strict read of the current value, which also throws when the stored value is
 * null, a mediator seeded with a default, and an observer that ignores values.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The current value; throws when nothing has been set yet.
 */
fun <T> LiveData<T>.requireValue(): T =
    value ?: throw IllegalStateException("LiveData has no value yet")

/**
 * Holds [defaultValue] from the start, so it can be read before the source has emitted; each
 * value of the source then replaces it.
 */
fun <T> LiveData<T>.withDefault(defaultValue: T): LiveData<T> {
    val result = MediatorLiveData<T>()
    // Set before the source is added, so the default is readable at once. setValue must run on the
    // main thread.
    result.value = defaultValue
    // The mediator forwards the source only while the mediator itself has an active observer.
    result.addSource(this) { result.value = it }
    return result
}

/**
 * Runs [onEvent] for each value delivered to the owner; the value itself is not passed on.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, onEvent: () -> Unit) {
    observe(owner) { onEvent() }
}
