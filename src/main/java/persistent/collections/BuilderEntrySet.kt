/*
 * A mutable entry-set view over a map builder. Size, membership, clearing, removal and iteration
 * all read or change the builder directly. Adding an entry always throws
 * UnsupportedOperationException.
 */
package persistent.collections

internal class BuilderEntrySet<K, V>(private val builder: PersistentHashMapBuilder<K, V>): AbstractPersistentSet<MutableMap.MutableEntry<K, V>>() {

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        return addEntry(element)
    }

    override fun clear() {
        builder.clear()
    }

    override val size: Int
        get() = builder.size

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
        val value = builder[element.key]
        // A null lookup is ambiguous, so containsKey tells a key mapped to null apart from an
        // absent key.
        return if (value != null) value == element.value else element.value == null && builder.containsKey(element.key)
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return BuilderEntryIterator(builder)
    }

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        return builder.remove(element.key, element.value)
    }

    fun addEntry(entry: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }
}
