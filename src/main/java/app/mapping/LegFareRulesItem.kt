/*
 * Pairs one leg's airport IATA codes with that leg's fare rules.
 */
package app.mapping

data class LegFareRulesItem(
    val airportIataCodes: List<String>,
    val fareRules: List<FareRuleItem>,
)
