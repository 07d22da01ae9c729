/*
 * Retrofit declarations for three requests against the base URL: the home feed and the country
 * list both call documents/search with a ref and a query string, and the root document supplies
 * the refs.
 */
package app.home2

import countries.CountrySearchResponse
import feed.TimestampBase
import alvania.api.AlvaniaApiRefsResponseRoot
import retrofit2.http.GET
import retrofit2.http.Query

/** Home retrofit api calls. */
interface HomeApi {

    @GET("documents/search")
    suspend fun getHomeFeed(
        @Query("lang") locale: String,
        @Query("ref") ref: String,
        @Query("q") query: String =
            "[[any(document.type,[\"travel_alert\",\"hero_banner\",\"ffp_offer\",\"content_mobile_ffp\",\"country_plus\",\"info_card\"])]]",
        @Query("pageSize") pageSize: Int = 100,
    ): TimestampBase

    @GET("documents/search")
    suspend fun getCountries(
        @Query("lang") locale: String = "en-us",
        @Query("ref") ref: String,
        @Query("q") query: String = "[[at(document.type,\"country\")]]",
    ): CountrySearchResponse

    /**
     * The dot resolves to the base URL itself.
     */
    @GET(".")
    suspend fun getRootDocument(): AlvaniaApiRefsResponseRoot
}
