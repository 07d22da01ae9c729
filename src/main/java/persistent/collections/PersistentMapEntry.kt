/*
 * An immutable key-value pair with Map.Entry-contract equality and hash, so it matches any entry
 * type holding an equal key and value.
 */
package persistent.collections

internal open class PersistentMapEntry<K, out V>(
    override val key: K,
    override val value: V
) : Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean =
        other is Map.Entry<*, *> && other.key == key && other.value == value

    override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

    override fun toString(): String = "$key=$value"
}
