/*
 * Gson-deserialized wrapper that maps the JSON "country_list" array to a list of country entries.
 */
package api.country

import com.google.gson.annotations.SerializedName

data class CountryApiData(
    @SerializedName("country_list")
    val countryList: List<CountryApiItem>
)
