/*
 * Names the feed item kinds, each bound to its JSON type string.
 */
package app.feed.api

import com.google.gson.annotations.SerializedName

enum class FeedItemType {
    @SerializedName("hero_banner")
    HeroBanner,

    @SerializedName("travel_alert")
    TravelAlert,

    @SerializedName("ffp_offer")
    FfpOffer,

    @SerializedName("content_mobile_ffp")
    ContentMobileFfp,

    /**
     * Decodes from country_plus, not country; with Gson, an unmatched type string decodes to null.
     */
    @SerializedName("country_plus")
    Country,

    @SerializedName("info_card")
    InfoCard
}
