/*
 * Immutable insertion-ordered set built on a PersistentHashMap whose values are Links to each
 * element's neighbours. Changes go through toBuilder: addAll fills a PersistentHashSetBuilder,
 * which rewrites the links and returns a new set from build. Iteration starts at firstKey and
 * follows the links through ContextExecutor.
 */
package collections.persistent

import app.collections.BuildableSet
import common.Markers
import persistent.collections.PersistentHashMap

/**
 * Immutable set that keeps insertion order: every element maps to [Links]
 * pointing at its neighbours, with [firstKey] and [lastKey] marking the ends.
 */
class PersistentHashSet<E : Any?> : BuildableSet<E>, AbstractSet<E>() {

    val firstKey: Any?
    val lastKey: Any?
    val map: PersistentHashMap<E, Links<E>>

    constructor(firstKey: Any?, lastKey: Any?, map: PersistentHashMap<E, Links<E>>) {
        this.firstKey = firstKey
        this.lastKey = lastKey
        this.map = map
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false

        if (size != other.size) return false

        if (other is PersistentHashSet<*>) {
            // The value comparator always returns true, so only the keys are compared and the
            // Links, and with them the order, are ignored, as set equality requires.
            return map.root.entriesEqual(other.map.root) { _, _ -> true }
        } else if (other is PersistentHashSetBuilder<*>) {
            return map.root.entriesEqual(other.map.root) { _, _ -> true }
        }
        return super.equals(other)
    }

    override val size: Int get() = map.size

    override fun toBuilder(): BuildableSet.Builder<E> {
        return PersistentHashSetBuilder(this)
    }

    override fun addAll(elements: Collection<E>): BuildableSet<E> {
        // Empty input returns this same instance without creating a builder.
        if (elements.isEmpty()) return this
        val builder = toBuilder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun contains(element: E) = map.containsKey(element)

    /**
     * AbstractSet's hash is the sum of element hashes, which stays consistent with the order-blind
     * equals.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun iterator(): Iterator<E> {
        return ContextExecutor(firstKey, map)
    }

    companion object {
        /**
         * Shared empty set whose ends are Markers.UNSET, since no element exists.
         */
        private val EMPTY: PersistentHashSet<Nothing> =
            PersistentHashSet(Markers.UNSET, Markers.UNSET, PersistentHashMap.empty())

        @Suppress("UNCHECKED_CAST")
        fun <E : Any?> empty(): BuildableSet<E> {
            return EMPTY as PersistentHashSet<E>
        }
    }
}
