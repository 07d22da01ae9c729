/*
 * Mutable counterpart of PersistentHashSet that edits a chain of Links kept in a map builder. add
 * appends after lastKey, remove splices the neighbours of the removed element together, and build
 * freezes the map into a new set. owner holds the source set or the last built set and is cleared
 * by any real change, so build returns that same set again while nothing has changed.
 */
package collections.persistent

import app.collections.BuildableSet
import common.Markers
import common.Preconditions
import persistent.collections.PersistentHashMapBuilder

/**
 * Mutable builder for [PersistentHashSet]; hands back the original set from [build]
 * as long as nothing has been changed.
 */
class PersistentHashSetBuilder<E : Any?>(set: PersistentHashSet<E>) : AbstractMutableSet<E>(),
    BuildableSet.Builder<E> {

    /**
     * Non-null only while the contents still match that set; add, remove and a non-empty clear set
     * it to null.
     */
    private var owner: PersistentHashSet<E>?
    var firstKey: Any?
        private set
    private var lastKey: Any?
    val map: PersistentHashMapBuilder<E, Links<E>>

    init {
        this.owner = set
        this.firstKey = set.firstKey
        this.lastKey = set.lastKey
        this.map = set.map.builder()
    }

    override val size: Int get() = map.size

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false

        if (size != other.size) return false

        if (other is PersistentHashSet<*>) {
            return map.root.entriesEqual(other.map.root) { _, _ -> true }
        } else if (other is PersistentHashSetBuilder<*>) {
            return map.root.entriesEqual(other.map.root) { _, _ -> true }
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): MutableIterator<E> {
        return PersistentHashSetBuilderIterator(this)
    }

    override fun add(element: E): Boolean {
        // A duplicate returns false and leaves owner intact.
        if (map.containsKey(element)) return false
        owner = null
        // The first element is both ends and gets empty Links.
        if (isEmpty()) {
            firstKey = element
            lastKey = element
            map.put(element, Links())
        } else {
            // Example with a,b adding c: b's Links gain next c, c gets previous b, and lastKey
            // becomes c.
            val last = map[lastKey]!!
            map.put(lastKey as E, last.withNext(element))
            map.put(element, Links<E>(lastKey as E))
            lastKey = element
        }
        return true
    }

    override fun remove(element: E): Boolean {
        // An absent element returns false without touching owner.
        val links = map.remove(element) ?: return false
        owner = null
        if (links.hasPrevious()) {
            val prev = map[links.previous()]!!
            @Suppress("UNCHECKED_CAST")
            map.put(links.previous() as E, prev.withNext(links.next() as E)) // links.previous != null
        } else {
            // Removing a from a,b,c: a has no previous, so firstKey becomes b, and below b's
            // previous becomes a's previous.
            firstKey = links.next()
        }
        if (links.hasNext()) {
            val next = map[links.next()]!!
            map.put(links.next() as E, next.withPrevious(links.previous()))
        } else {
            // Removing the last element makes its predecessor the new lastKey.
            lastKey = links.previous()
        }
        return true
    }

    override fun build(): BuildableSet<E> {
        owner?.let {
            // Unchanged since owner was set: the checks require the map builder to still report an
            // owner and the ends to be the same objects, then that set is returned.
            Preconditions.verify(map.owner != null)
            Preconditions.verify(firstKey === it.firstKey)
            Preconditions.verify(lastKey === it.lastKey)
            return it
        }
        Preconditions.verify(map.owner == null)
        val builtMap = map.build()
        // Remembering the result lets a later build with no changes return the same set.
        return PersistentHashSet<E>(this.firstKey, this.lastKey, builtMap).also { this.owner = it }
    }

    override fun clear() {
        if (!map.isEmpty()) owner = null
        map.clear()
        // Ends go back to Markers.UNSET, the same markers the empty set uses.
        firstKey = Markers.UNSET
        lastKey = Markers.UNSET
    }
}
