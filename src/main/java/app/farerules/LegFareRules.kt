/*
 * Gson model that pairs a leg's airport codes with that leg's fare rules.
 */
package app.farerules

import com.google.gson.annotations.SerializedName

data class LegFareRules(
    @SerializedName("airport_codes")
    val airportIataCodes: List<String>,
    @SerializedName("fare_rules")
    val fareRules: List<FareRule>,
)
