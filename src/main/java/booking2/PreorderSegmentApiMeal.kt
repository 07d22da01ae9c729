/*
 * Preorderable meal parsed from JSON, with text looked up by a language key such as en.
 */
package booking2

import com.google.gson.annotations.SerializedName

data class PreorderSegmentApiMeal(
    @SerializedName("sabre_code") val sabreCode: String?,
    val category: String?,
    val text: Map<String, String>,
    val description: Map<String, String>,
) {
    // Letters and whitespace of the English text, trimmed and upper-cased
    fun getTextKey(): String {
        // getValue throws NoSuchElementException when text has no en entry.
        val value = text.getValue("en")
        // For example, "Veg-meal 2" keeps "Vegmeal " and returns "VEGMEAL".
        return buildString {
            for (chr in value) {
                if (chr.isLetter() || chr.isWhitespace()) {
                    append(chr)
                }
            }
        }.trim().uppercase()
    }
}
