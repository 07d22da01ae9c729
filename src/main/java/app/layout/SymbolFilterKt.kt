/*
 * Replaces each character outside the allowed symbol set with '*', so ASCII letters and digits are
 * masked: "A-1" becomes "*-*".
 */
package app.layout

private val allowedSymbols = setOf(
    '^', '-', ' ', ':', '–', '/', '—', '.', '_', ';', ',', '(', ')', '=', '!', '?', '|', '<', '>',
    '+', '%', '€', '$', '¢', '¥', '£', '₽', '元', '₨', '₿', '\'', '\"', '@', '&', '。', '、', '\\',
)

fun String.maskUnsupportedChars(): String {
    return this.map { char ->
        if (char in allowedSymbols) char else '*'
    }.joinToString("")
}
