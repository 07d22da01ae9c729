/*
 * An immutable hash map backed by a trie: lookups go down from the root using the key's hash. put
 * and remove return a new map built on the node the trie returns, or this same instance when
 * nothing changed.
 */
package persistent.collections

open class PersistentHashMap<K, V> @PublishedApi internal constructor(
    internal val root: TrieNode<K, V>,
    override val size: Int
) : AbstractMap<K, V>() {

    companion object {
        private val EMPTY = PersistentHashMap<Nothing, Nothing>(TrieNode.emptyNode(), 0)
        /**
         * One shared instance serves every key and value type, since it holds no entries.
         */
        @Suppress("UNCHECKED_CAST") fun <K, V> empty(): PersistentHashMap<K, V> = EMPTY as PersistentHashMap<K, V>
    }

    final override val entries: Set<Map.Entry<K, V>>
        get() = createEntries()

    private fun createEntries(): Set<Map.Entry<K, V>> {
        return PersistentEntrySet(this)
    }

    override val keys: Set<K>
        get() = PersistentKeySet(this)

    override val values: Collection<V>
        get() = PersistentValues(this)

    override fun containsKey(key: K): Boolean = root.containsKey(key.hashCode(), key, 0)

    override fun get(key: K): V? = root.get(key.hashCode(), key, 0)

    open fun put(key: K, value: V): PersistentHashMap<K, V> {
        // A null result means the trie did not change, so this map is returned; otherwise
        // sizeDelta adjusts the count.
        val newNode = root.put(key.hashCode(), key, value, 0) ?: return this
        return PersistentHashMap(newNode.node, size + newNode.sizeDelta)
    }

    open fun remove(key: K): PersistentHashMap<K, V> {
        val newRoot = root.remove(key.hashCode(), key, 0)
        if (root === newRoot) return this
        // A null root means the last entry was removed, so the shared empty map is returned.
        if (newRoot == null) return PersistentHashMap.empty()

        return PersistentHashMap(newRoot, size - 1)
    }
}
