/*
 * Holds one destination parsed by Gson, each annotated field being read from the snake_case key
 * named in its SerializedName.
 */
package app.destinations2

import com.google.gson.annotations.SerializedName

/**
 * Coordinates stay as strings, and searchable is a nullable Boolean, so an absent value stays null
 * rather than becoming false.
 */
data class Destination(
    val name: String,
    @SerializedName("value") val iataCode: String,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("currency") val currencyCode: String,
    @SerializedName("time_zone") val timeZoneId: String?,
    @SerializedName("apis_required") val isApisRequired: Boolean,
    @SerializedName("insurance_enabled") val isInsuranceEnabled: Boolean,
    @SerializedName("cars_enabled") val isCarsEnabled: Boolean,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?,
	@SerializedName("city") val city : String,
	@SerializedName("image_url") val imageUrl: String?,
    @SerializedName("searchable") val searchable: Boolean?
)
