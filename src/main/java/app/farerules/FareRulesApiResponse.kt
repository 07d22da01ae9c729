/*
 * Gson model that maps the JSON "fare_rules" array to per-leg rule groups.
 */
package app.farerules

import com.google.gson.annotations.SerializedName

data class FareRulesApiResponse(
    @SerializedName("fare_rules")
    val legFareRules: List<LegFareRules>,
)
