/*
 * A mutable map that edits a persistent trie in place through ownership-aware node calls and
 * tracks size and a modification count for its iterators. Subclasses supply build() to freeze the
 * result. The node calls receive the builder and report back through setValue and updateSize,
 * which is how put and remove return the previous value and how size stays current.
 */
package persistent.collections

abstract class PersistentHashMapBuilder<K, V>(private var map: PersistentHashMap<K, V>) : AbstractMutableMap<K, V>() {

    final override var size: Int = map.size
        private set

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = BuilderEntrySet(this)

    private var selectedValue: V? = null
    private var ownership: OwnershipToken = OwnershipToken()
    private var modCount = 0

    override val keys: MutableSet<K>
        get() = BuilderKeySet(this)

    fun setModCount(modCount: Int) {
        this.modCount = modCount
    }

    fun getModCount(): Int = modCount

    override val values: MutableCollection<V>
        get() = BuilderValues(this)

    internal var root: TrieNode<K, V> = map.root
        private set

    override fun containsKey(key: K): Boolean = root.containsKey(key.hashCode(), key, 0)

    override fun get(key: K): V? = root.get(key.hashCode(), key, 0)

    override fun put(key: K, value: V): V? {
        // Cleared first so that a put on a new key returns null rather than a stale value from an
        // earlier call.
        this.selectedValue = null
        root = root.putWithOwnership(key.hashCode(), key, value, 0, this)
        return this.selectedValue
    }

    override fun remove(key: K): V? {
        this.selectedValue = null
        // A null result means the trie emptied, so an empty node takes its place.
        @Suppress("UNCHECKED_CAST") root = root.removeWithOwnership(key.hashCode(), key, 0, this) ?: TrieNode.emptyNode()
        return this.selectedValue
    }

    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        @Suppress("UNCHECKED_CAST") root = root.removeEntryWithOwnership(key.hashCode(), key, value, 0, this) as TrieNode<K, V>? ?: TrieNode.emptyNode()
        // Success is judged by a change in size, which happens only if the node calls updateSize.
        return oldSize != size
    }

    override fun clear() {
        root = TrieNode.emptyNode()
        updateSize(0)
    }

    open fun updateSize(size: Int) {
        this.size = size
        // Every size update bumps modCount, which makes other open iterators over this builder
        // throw.
        modCount++
    }

    override fun putAll(from: Map<out K, V>) {
        val map = when (from) {
            is PersistentHashMap<*, *> -> {
                @Suppress("UNCHECKED_CAST") from as PersistentHashMap<K, V>
            }
            is PersistentHashMapBuilder<*, *> -> {
                @Suppress("UNCHECKED_CAST") (from as PersistentHashMapBuilder<K, V>).build()
            }
            else -> null
        }

        if (map != null) {
            val ownership = MutabilityOwnership()
            val initSize = size

            root = root.putAllWithOwnership(map.root, 0, ownership, this)

            // The ownership counter tallies keys already present; for example, 10 entries merged
            // with 4, one of them shared, give 10 + (4 - 1) = 13.
            val size = initSize + (map.size - ownership.count())

            if (initSize != size) {
                updateSize(size)
            }
        } else {
            super.putAll(from)
        }
    }

    abstract fun build(): PersistentHashMap<K, V>

    fun getOwnership(): OwnershipToken {
        return ownership
    }

    protected fun setOwnership(value: OwnershipToken) {
        ownership = value
    }

    fun setValue(value: V?) {
        this.selectedValue = value
    }
}
