/*
 * Gson models for the country search reply: the "data" object of each result is read into page, a
 * CountryApiData.
 */
package countries

import api.country.CountryApiData
import com.google.gson.annotations.SerializedName

/**
 * Reply of the content service's "documents/search" for the country document; each result
 * carries its fields under "data".
 */
data class CountrySearchResponse(
    val results: List<CountrySearchResult>,
)

data class CountrySearchResult(
    @SerializedName("data")
    val page: CountryApiData,
)
