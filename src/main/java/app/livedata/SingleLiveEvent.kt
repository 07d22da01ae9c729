/*
 * Turns each setValue into a one-shot event. setValue raises a shared pending flag, and every
 * wrapping observer clears it with compareAndSet before delivering, so only the first wrapper that
 * runs sees the value. Forever-observers are wrapped only with watchersToo, and watchers maps each
 * original observer to its wrapper so that removeObserver can find it.
 */
package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each value once: an observer that attaches later, or again after a configuration
 * change, does not get the last value a second time. With [watchersToo], a watcher through
 * observeForever (as map(...) attaches one) is held to that rule too; without it, each such
 * watcher gets the last value.
 */
class SingleLiveEvent<T>(private val watchersToo: Boolean = false) : MutableLiveData<T>() {

    /**
     * Shared by all observers. With two active observers only one receives each value, because the
     * first compareAndSet wins.
     */
    private val pending = AtomicBoolean(false)

    private val watchers = HashMap<Observer<in T>, Observer<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        // Without watchersToo, forever-observers get every value, including the latest one when
        // they attach, and they never clear pending.
        if (!watchersToo) return super.observeForever(observer)
        val watcher = Observer<T> { value -> if (pending.compareAndSet(true, false)) observer.onChanged(value) }
        watchers[observer] = watcher
        super.observeForever(watcher)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Observers that were never wrapped are removed as themselves.
        val watcher: Observer<in T> = watchers.remove(observer) ?: observer
        super.removeObserver(watcher)
    }

    /** With [watchersToo], map(...) starts from no value and its watcher gets a pending one. */
    override fun isInitialized(): Boolean = !watchersToo && super.isInitialized()

    @MainThread
    override fun setValue(value: T) {
        // Raised before super.setValue, which dispatches synchronously, so observers that are
        // already active find pending true.
        pending.set(true)
        super.setValue(value)
    }
}
