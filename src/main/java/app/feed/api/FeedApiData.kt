package app.feed.api

import I8.c_2

/**
 * Every field is nullable, so callers must handle any of them being absent.
 */
internal data class FeedApiData(
    val environment: List<Environment>?,
    @c_2("publish_from")
    val publishFrom: String?,
    @c_2("publish_to")
    val publishTo: String?,
    val image: Image?,
    val headline: List<LocalizedText>?,
    @c_2("sub-headline")
    val subHeadline: List<LocalizedText>?,
    @c_2("cta_caption")
    val ctaCaption: List<LocalizedText>?,
    val summary: List<LocalizedText>?,
    @c_2("cta_url")
    val ctaUrl: CtaApiUrl?,
    @c_2("bg_color")
    val backgroundColor: String?,
    val filters: List<Filter>?,
    @c_2("welcome_message")
    val welcomeMessage: List<LocalizedText>?,
    @c_2("card_miles_header")
    val cardMilesHeader: List<LocalizedText>?,
    @c_2("card_miles_expiry_android")
    val cardMilesExpiryAndroid: List<LocalizedText>?,
    @c_2("card_points_header")
    val cardPointsHeader: List<LocalizedText>?,
    @c_2("card_points_expiry_android")
    val cardPointsExpiryAndroid: List<LocalizedText>?,
    @c_2("button_label_redeem")
    val buttonLabelRedeem: String?,
    @c_2("button_label_buy_miles")
    val buttonLabelBuyMiles: String?,
    @c_2("button_label_claim_miles")
    val buttonLabelClaimMiles: String?,
    @c_2("button_label_transfer_miles")
    val buttonLabelTransferMiles: String?,
    @c_2("button_label_miles_calculator")
    val buttonLabelMilesCalculator: String?,
    @c_2("button_label_my_activity")
    val buttonLabelMyActivity: String?,
    @c_2("button_label_invite")
    val buttonLabelInvite: String?,
    @c_2("header_current_offers")
    val headerCurrentOffers: List<LocalizedText>?,
    @c_2("background_color_current_offers")
    val backgroundColorCurrentOffers: String?,
    @c_2("country_list")
    val countryFlags: List<FeedApiCountryFlag>?
)
