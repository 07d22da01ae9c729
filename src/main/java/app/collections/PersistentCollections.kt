@file:JvmName("PersistentCollections")

package app.collections

import collections.persistent.PersistentHashSet
import persistent.collections.PersistentHashMap
import util.persistent.BitUtils

// Factory methods and conversions for persistent data structures.

/**
 * Returns an empty persistent list ([BuildableList]).
 */
fun <E> emptyPersistentList(): BuildableList<E> {
    return BitUtils.emptyNode()
}

/**
 * Returns an empty persistent map ([BuildableMap]).
 */
fun <K, V> emptyPersistentMap(): BuildableMap<K, V> {
    return PersistentHashMap.empty()
}

/**
 * Returns an empty persistent set ([BuildableSet]).
 */
fun <E> emptyPersistentSet(): BuildableSet<E> {
    return PersistentHashSet.empty()
}

/**
 * Returns a new persistent list ([BuildableList]) with all elements in [elements] appended to this collection.
 * 返回一个新的持久列表([BuildableList])，并将 [elements]中的所有元素追加到此集合中。
 */
fun <E> BuildableList<E>.plusAllList(elements: Iterable<E>): BuildableList<E> {
    // Collections are passed to addAll in one step. Any other Iterable is fed through a builder,
    // which is built once at the end.
    return if (elements is Collection) {
        addAll(elements as Collection<E>)
    } else {
        val builder = toBuilder()
        builder.addAll(elements)
        builder.build()
    }
}

/**
 * Returns a new persistent set ([BuildableSet]) with all elements in [elements] appended to this collection.
 * 返回一个新的持久集合([BuildableSet])，并将[elements]中的所有元素附加到此集合中。
 */
fun <E> BuildableSet<E>.plusAllSet(elements: Iterable<E>): BuildableSet<E> {
    return if (elements is Collection) {
        addAll(elements as Collection<E>)
    } else {
        val builder = toBuilder()
        builder.addAll(elements)
        builder.build()
    }
}

/**
 * Returns this `Iterable<E>` if it already is a `PersistentList<E>`, otherwise the result of [toPersistentList].
 * 如果此 `Iterable<E>` 已经是 `PersistentList<E>` 则返回它本身，否则返回 [toPersistentList] 的结果。
 */
fun <E> Iterable<E>.asPersistentList(): PersistentList<E> {
    // An existing PersistentList is returned as is, with no copy.
    return when (this) {
        is PersistentList -> this
        else -> toPersistentList()
    }
}


fun <K, V> Map<K, V>.toPersistentMap(): ReadOnlyMap<K, V> {
    // A map that is already persistent is returned unchanged.
    val x = when (this) {
        is ReadOnlyMap -> this
        else -> null
    }
    if (x != null) {
        return x
    }
    // A map builder is built, not copied entry by entry. Any other map is put into an empty
    // persistent map.
    return when (this) {
        is BuildableMap.Builder -> this.build()
        else -> null
    } ?: emptyPersistentMap<K, V>().putAll(this)
}

fun <E> Iterable<E>.toPersistentSet(): ReadOnlySet<E> {
    // A set that is already persistent is returned unchanged. A set builder is built. Anything
    // else is added to an empty set.
    val x = when (this) {
        is ReadOnlySet -> this
        else -> null
    }
    if (x != null) {
        return x
    }
    return when (this) {
        is BuildableSet.Builder -> this.build()
        else -> null
    } ?: emptyPersistentSet<E>().plusAllSet(this)
}

fun <E> Iterable<E>.toPersistentList(): BuildableList<E> {
    // Same order of checks as for maps: persistent list, then builder, then append to an empty
    // list.
    val x = when (this) {
        is BuildableList -> this
        else -> null
    }
    if (x != null) {
        return x
    }
    return when (this) {
        is BuildableList.Builder -> this.build()
        else -> null
    } ?: emptyPersistentList<E>().plusAllList(this)
}
