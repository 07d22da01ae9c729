/*
 * Helpers to presize hash collections, expose an ArrayList as a read-only List, map each element
 * to its index and add only non-null items.
 */
package collections2

import collectionutils.CollectionUtilsKt

// Capacity that holds the expected number of elements without rehashing at the default load factor.
private fun expectedCapacity(i: Int): Int {
    // For example, 6 gives 6 + 2 + 1 = 9, and anything below 3 gives 3.
    return if (i >= 3) i + i / 3 + 1 else 3
}

fun <T> ArrayList<T>.toReadOnlyList(): List<T> {
    return when (this.size) {
        0 -> CollectionUtilsKt.emptyList()
        1 -> CollectionUtilsKt.listOf(CollectionUtilsKt.first(this))
        else -> {
            (this as java.util.ArrayList<*>).trimToSize()
            this
        }
    }
}

fun <K, V> newHashMapWithExpectedSize(i: Int): HashMap<K, V> {
    return HashMap(expectedCapacity(i))
}

fun <T> Iterable<T>.associateWithIndex(): Map<T, Int> {
    val linkedHashMap: MutableMap<T, Int> = LinkedHashMap()
    var i = 0
    for (t in this) {
        // A repeated element keeps its last index but its first insertion position.
        linkedHashMap[t] = i
        i++
    }
    return linkedHashMap
}

fun <T> newHashSetWithExpectedSize(i: Int): HashSet<T> {
    return HashSet(expectedCapacity(i))
}

fun <T> newLinkedHashSetWithExpectedSize(i: Int): LinkedHashSet<T> {
    return LinkedHashSet(expectedCapacity(i))
}

inline fun <T : Any> MutableCollection<in T>.addIfNotNull(element: T?) {
    if (element != null) {
        add(element)
    }
}
