package app.feed.api

import I8.c_2

/**
 * Both fields are non-null here, unlike the nullable fields of FeedApiData.
 */
internal data class FeedApiCountryFlag(
    val country: String,
    @c_2("flag_url")
    val flagUrl: FlagUrl
)
