package app.farerules

import com.google.gson.annotations.SerializedName

/**
 * Body of "syvovio/fare_rules": the repricer session the rules are asked for.
 */
data class FareRulesRequest(
    @SerializedName("session_id")
    private val sessionId: String,
)
