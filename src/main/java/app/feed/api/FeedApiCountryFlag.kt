/*
 * Pairs a country string with the FlagUrl read from flag_url.
 */
package app.feed.api

import com.google.gson.annotations.SerializedName

data class FeedApiCountryFlag(
    val country: String,
    @SerializedName("flag_url")
    val flagUrl: FlagUrl
)
