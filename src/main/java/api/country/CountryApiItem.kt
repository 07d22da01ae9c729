/*
 * One entry of the country list payload, carrying a single country string.
 */
package api.country

data class CountryApiItem(
    val country: String
)
