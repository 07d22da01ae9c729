/*
 * Top-level wrapper whose response field holds the fare rules payload.
 */
package app.farerules

data class FareRulesApiResponseRoot(
    val response: FareRulesApiResponse,
)
