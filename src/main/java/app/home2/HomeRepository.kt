/*
 * Wraps HomeApi and unwraps each response to the part callers use; the ref from
 * getFirstMatchingDocument is what the other two calls take.
 */
package app.home2

import app.feed.api.FeedApiResult

class HomeRepository(private val homeApi: HomeApi) {

    // Returns the ref marked as master; throws if there is none.
    suspend fun getFirstMatchingDocument(): String =
        homeApi.getRootDocument().refs
            .first { it.isMasterRef }
            .ref

    suspend fun getHomeFeed(
        ref: String,
        locale: String,
    ): List<FeedApiResult> =
        homeApi.getHomeFeed(ref = ref, locale = locale).items

    suspend fun getCountryNames(ref: String): List<String> =
        homeApi.getCountries(ref = ref)
            .results
            .first()
            .page
            .countryList
            .map { it.country }
}
