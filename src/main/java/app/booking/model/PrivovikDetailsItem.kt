/*
 * Holds a program name and number, both optional, with value equality over the two fields;
 * hashCode treats a null field as 0 so it stays consistent with equals.
 */
package app.booking.model

class PrivovikDetailsItem(
    val programName: String?,
    val programNumber: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PrivovikDetailsItem) {
            return false
        }

        if (this.programName != other.programName) {
            return false
        }

        if (this.programNumber != other.programNumber) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var hashCode = programName?.hashCode() ?: 0
        hashCode = 31 * hashCode + (programNumber?.hashCode() ?: 0)
        return hashCode
    }

    override fun toString(): String {
        return "PrivovikDetailsItem(programName=$programName, programNumber=$programNumber)"
    }
}
