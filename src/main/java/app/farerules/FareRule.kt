/*
 * Holds one fare rule as a title and its paragraph text.
 */
package app.farerules

data class FareRule(val title: String, val paragraph: String)
