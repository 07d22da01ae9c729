/*
 * Pairs an arbitrary stored item with a session ID under value equality; the item is compared with
 * its own equals and a null item hashes as 0.
 */
package app.storage2

class LocalStoredData(val storedItem: Any?, val sessionId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalStoredData) return false
        if (storedItem != other.storedItem) return false
        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = storedItem?.hashCode() ?: 0
        result = 31 * result + sessionId.hashCode()
        return result
    }

    override fun toString(): String = "LocalStoredData(storedItem=$storedItem, sessionId=$sessionId)"

}
