/*
 * A key iterator over a map builder's trie that allows removal and in-place updates during
 * iteration. It compares the builder's modification count to detect outside changes. After it
 * changes the builder itself, it walks the trie again from the root down to the key that comes
 * next. That way iteration resumes at the same element even though the builder's nodes may have
 * changed.
 */
package persistent.collections

import java.util.ConcurrentModificationException

internal open class MapBuilderIterator<K, V>(
    private val builder: PersistentHashMapBuilder<K, V>,
    nodes: Array<IteratorStep>
) : NodeIterator<K, V>(builder.root, nodes), MutableIterator<K> {

    private var lastKey: K? = null
    private var canRemove = false
    /**
     * Captured at creation and refreshed after each of this iterator's own changes, so only
     * outside changes throw.
     */
    private var expectedModCount = builder.getModCount()

    private fun checkForComodification() {
        if (builder.getModCount() != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkCanRemove() {
        if (!canRemove) {
            throw IllegalStateException()
        }
    }

    private tailrec fun removeFromNode(hash: Int, node: TrieNode<K, V>, key: K?, index: Int) {
        val shift = index * 5

        // Each level uses 5 hash bits, so levels 0 to 6 cover shifts 0 through 30. Past that the
        // hash is used up and the key must be found by scanning the node.
        if (shift > 30) {
            // Beyond the last trie level: scan the node's buffer for the key
            steps()[index].reset(node.buffer(), node.buffer().size, 0)

            while (steps()[index].currentKey() != key) {
                steps()[index].moveNext()
            }
            setIndex(index)
        } else {
            val bitBit = 1 shl indexSegment(hash, shift)
            if (node.hasEntry(bitBit)) {
                val relativeIndex = node.entryIndex(bitBit)
                steps()[index].reset(node.buffer(), node.bufferSize() * 2, relativeIndex)
                setIndex(index)
            } else {
                val nodeIndex = node.childIndex(bitBit)
                val childNode = node.childAt(nodeIndex)
                steps()[index].reset(node.buffer(), node.bufferSize() * 2, nodeIndex)
                removeFromNode(hash, childNode, key, index + 1)
            }
        }
    }

    fun putDuringIteration(key: K, value: V) {
        if (!builder.containsKey(key)) {
            return
        }
        // Element in current position will change
        if (hasNext()) {
            // The next key is taken before the put, because the put may restructure nodes, and the
            // path to it is then rebuilt.
            val oldKey = nextKey()
            builder.put(key, value)
            removeFromNode(oldKey.hashCode(), builder.root, oldKey, 0)
        } else {
            builder.put(key, value)
        }
        expectedModCount = builder.getModCount()
    }

    override fun next(): K {
        checkForComodification()
        // Read before super.next() advances, so it names the key being returned and later used by
        // remove().
        lastKey = nextKey()
        canRemove = true
        return super.next()
    }

    override fun remove() {
        checkCanRemove()
        if (hasNext()) {
            val currentKey = nextKey()
            builder.remove(lastKey as K)
            removeFromNode(currentKey.hashCode(), builder.root, currentKey, 0)
        } else {
            builder.remove(lastKey as K)
        }
        lastKey = null
        canRemove = false
        expectedModCount = builder.getModCount()
    }
}
