/*
 * One shared sentinel object.
 */
package common

/**
 * Sentinels compared by identity. UNSET stands at both ends of an empty ordered set's chain, where
 * no element is: it never equals a real element, null included.
 */
object Markers {
    /**
     * An anonymous object keeps identity equality; toString only labels it.
     */
    val UNSET: Any = object {
        override fun toString(): String = "UNSET"
    }
}
