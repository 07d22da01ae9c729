/*
 * Pairs each passenger age category with its string code. fromCode returns the exact,
 * case-sensitive match or throws IllegalArgumentException.
 */
package pl.droidsonroids.quatavel.domain.booking.passengers.details.model

enum class AgeGroup(val code: String) {
    Adult("adt"),
    Teen("tnn"),
    Child("chd"),
    Infant("inf");

    companion object {
        fun fromCode(value: String): AgeGroup = AgeGroup.entries.firstOrNull {
            it.code == value
        } ?: throw IllegalArgumentException("Age code $value doesn't exist")
    }

}
