/*
 * Quantity units, each tied to a string code that fromCode looks up.
 */
package app.pricing2

enum class QuantityUnit(val code: String) {

    Pieces("pieces"),
    Kilograms("kg"),

    Unknown("unknown"),
    None("none");

    companion object {

        /**
         * The match is exact and case-sensitive, so "kg" gives Kilograms, while "KG" or any
         * unlisted code throws IllegalArgumentException.
         */
        fun fromCode(code: String) = entries.firstOrNull { it.code == code }
            ?: throw IllegalArgumentException("Unsupported unit code: $code")
    }
}
