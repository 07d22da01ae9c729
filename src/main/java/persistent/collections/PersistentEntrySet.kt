/*
 * A read-only entry-set view of a persistent map; size and membership query the map, and the
 * iterator walks the map's root node.
 */
package persistent.collections

class PersistentEntrySet<K, V>(private val map: PersistentHashMap<K, V>) : AbstractSet<Map.Entry<K, V>>() {

    override fun contains(element: Map.Entry<K, V>): Boolean = containsEntry(element)

    override val size: Int
        get() = map.size

    fun containsEntry(entry: Map.Entry<K, V>): Boolean {
            // Values are compared with ==, so an entry matches on equal key and value, not on
            // identity.
            val value = map[entry.key]
            return if (value != null) {
                value == entry.value
            } else {
                // also covers the case when key is present, but value is null
                entry.value == null && map.containsKey(entry.key)
            }
        }


    override fun iterator(): Iterator<Map.Entry<K, V>> {
        val node = map.root
        return PersistentEntryIterator(node)
    }
}
