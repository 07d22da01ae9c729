/*
 * Holds one fare rule as a title and its paragraph text.
 */
package app.mapping

data class FareRuleItem(
    val title: String,
    val paragraph: String,
)
