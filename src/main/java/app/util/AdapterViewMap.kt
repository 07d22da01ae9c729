/*
 * Keys are matched with equals and hashCode, as WeakHashMap does, so equal keys share one entry.
 */
package app.util

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Pairs a tracked object (an adapter, a list, a fragment) with the view or listener that goes
 * with it. Both sides are held weakly, so the map never keeps a screen alive; an entry whose key
 * or value has been collected reads as absent.
 */
class AdapterViewMap<K : Any, V : Any> {

    /**
     * WeakHashMap drops an entry once its key is collected; the WeakReference lets the value go
     * even while the key lives.
     */
    private val entries = WeakHashMap<K, WeakReference<V>>()

    fun isTracked(key: K): Boolean = viewFor(key) != null

    /**
     * A later value for the same key replaces the earlier one.
     */
    fun put(key: K, value: V) {
        entries[key] = WeakReference(value)
    }

    fun viewFor(key: K): V? = entries[key]?.get()

    operator fun get(key: K): V? = viewFor(key)

    operator fun set(key: K, value: V) = put(key, value)
}
