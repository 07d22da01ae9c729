/*
 * Wraps a flight's fare rules grouped by leg, built from the API response by dropping rule-less
 * legs and converting each remaining leg through ResultMapper.convert.
 */
package app.mapping

import app.farerules.FareRulesApiResponse

data class FlightFareRulesItem(
    val legFareRules: List<LegFareRulesItem>,
) {
    companion object {
        fun fromApiResponse(apiResponse: FareRulesApiResponse): FlightFareRulesItem {
            // Legs without any fare rules are skipped
            return FlightFareRulesItem(
                apiResponse.legFareRules.filter { it.fareRules.isNotEmpty() }.map { ResultMapper.convert(it) }
            )
        }
    }
}
