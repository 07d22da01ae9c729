/*
 * A serializable upload job whose equality covers all four fields, with the byte payload compared
 * by content.
 */
package analytics

import java.io.Serializable
import java.util.UUID

/**
 * One beacon waiting to be uploaded for a visit: its bytes and the beacon protocol version they
 * were built with. id defaults to a new random UUID.
 */
class DataJob(
    val visitId: String,
    val protocolVersion: Int,
    val data: ByteArray,
    val id: String = UUID.randomUUID().toString()
) : Serializable {

    /**
     * data is compared by content, since arrays otherwise compare by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DataJob &&
            other.visitId == visitId &&
            other.protocolVersion == protocolVersion &&
            other.data.contentEquals(data) &&
            other.id == id
    }

    override fun hashCode(): Int {
        var result = visitId.hashCode()
        // Mixes the fields with the usual multiplier of 31, in the same order as equals, so equal
        // jobs hash alike.
        result = 31 * result + protocolVersion
        result = 31 * result + data.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * Prints the payload's size rather than its bytes.
     */
    override fun toString(): String = "DataJob(id=$id, visitId=$visitId, protocolVersion=$protocolVersion, size=${data.size})"
}
