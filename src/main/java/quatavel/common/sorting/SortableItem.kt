/*
 * Orders items by sort key and breaks ties by preference.
 */
package quatavel.common.sorting

abstract class SortableItem : Comparable<SortableItem> {

    abstract val sortKey: SortKey

    abstract val isPreferred: Boolean

    override fun compareTo(other: SortableItem): Int = compareItem(other)

    // On equal keys a non-preferred item sorts after a preferred one
    open fun compareItem(other: SortableItem): Int {
        val nameComparison = sortKey.compareTo(other.sortKey)
        // Equal keys, A preferred and B not: A.compareTo(B) is -1 and B.compareTo(A) is 1.
        // Matching preference gives 0.
        return if (nameComparison == 0 && !isPreferred && other.isPreferred) {
            1
        } else if (nameComparison == 0 && isPreferred && !other.isPreferred) {
            -1
        } else {
            nameComparison
        }
    }
}
