package app.collections

import collections.checks.ListChecks

/**
 * A generic unmodifiable list.
 *
 * @param E the type of elements contained in the list.
 */
interface PersistentList<out E> : List<E>, ReadOnlyCollection<E> {

    /**
     * Returns a view of the part of this list from [fromIndex] (inclusive) to [toIndex] (exclusive).
     */
    override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
        return SubList(this, fromIndex, toIndex)
    }

    /**
     * This is a view, so every read goes back to source. Range bounds are checked once, at
     * construction.
     */
    private class SubList<out E>(
        private val source: PersistentList<E>,
        private val fromIndex: Int,
        private val toIndex: Int
    ) : AbstractList<E>(), PersistentList<E> {

        init {
            ListChecks.checkRangeBounds(fromIndex, toIndex, source.size)
        }

        /**
         * For example, fromIndex 2 and toIndex 5 give size 3.
         */
        override val size: Int get() = toIndex - fromIndex

        override fun get(index: Int): E {
            // The index is checked against the slice size, so reads past toIndex fail even when
            // source is longer.
            ListChecks.checkElementIndex(index, size)
            return source[fromIndex + index]
        }

        // Slices the original source instead of nesting sub-lists
        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
            ListChecks.checkRangeBounds(fromIndex, toIndex, size)
            // For example, subList(1, 3) of a slice starting at 2 reads source indexes 3 and 4.
            return SubList(source, fromIndex + this.fromIndex, this.fromIndex + toIndex)
        }

    }

}
