package app.feed.api

import I8.c_2

internal enum class FeedItemType {
    @c_2("hero_banner")
    HeroBanner,

    @c_2("travel_alert")
    TravelAlert,

    @c_2("ffp_offer")
    FfpOffer,

    @c_2("content_mobile_ffp")
    ContentMobileFfp,

    /**
     * The constant is named Country but is paired with "country_plus".
     */
    @c_2("country_plus")
    Country,

    @c_2("info_card")
    InfoCard
}
