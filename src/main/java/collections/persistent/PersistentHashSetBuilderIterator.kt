/*
 * Mutable iterator over a PersistentHashSetBuilder that walks the link chain via ContextExecutor.
 * It records the map's modCount and throws ConcurrentModificationException from next if the
 * builder changed in any other way. remove is allowed once per next; it deletes the last returned
 * element through the builder, takes the new modCount and steps the index back by one.
 */
package collections.persistent

import java.util.ConcurrentModificationException

internal class PersistentHashSetBuilderIterator<E : Any?>(private val builder: PersistentHashSetBuilder<E>) :
    ContextExecutor<E>(builder.firstKey, builder.map),
    MutableIterator<E> {

    private var modCount = builder.map.modCount
    private var lastReturned: E? = null
    private var canRemove = false

    private fun checkForComodification() {
        if (builder.map.modCount != modCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkCanRemove() {
        if (!canRemove) {
            throw IllegalStateException()
        }
    }

    override fun next(): E {
        checkForComodification()
        val o = super.next()
        lastReturned = o
        canRemove = true
        return o
    }

    override fun remove() {
        checkCanRemove()
        @Suppress("UNCHECKED_CAST")
        builder.remove(lastReturned as E)
        lastReturned = null
        canRemove = false
        modCount = builder.map.modCount
        setIndex(currentIndex() - 1)
    }
}
