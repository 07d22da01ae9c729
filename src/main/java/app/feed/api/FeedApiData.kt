/*
 * Describes the content block of one feed item as Gson reads it from JSON. SerializedName maps
 * snake-case and hyphenated keys, such as sub-headline, onto Kotlin properties. Every property is
 * nullable, so a key absent from an item leaves that field null. Display texts come as
 * LocalizedText lists, while button labels and colors are plain strings.
 */
package app.feed.api

import com.google.gson.annotations.SerializedName

/**
 * One shape holds the fields for all item kinds side by side: banner content, loyalty card headers
 * and Android expiry texts, button labels, current-offer styling and the country list. Nothing
 * here checks which fields a given item type fills. publishFrom and publishTo are kept as unparsed
 * strings.
 */
data class FeedApiData(
    val environment: List<Environment>?,
    @SerializedName("publish_from")
    val publishFrom: String?,
    @SerializedName("publish_to")
    val publishTo: String?,
    val image: Image?,
    val headline: List<LocalizedText>?,
    @SerializedName("sub-headline")
    val subHeadline: List<LocalizedText>?,
    @SerializedName("cta_caption")
    val ctaCaption: List<LocalizedText>?,
    val summary: List<LocalizedText>?,
    @SerializedName("cta_url")
    val ctaUrl: CtaApiUrl?,
    @SerializedName("bg_color")
    val backgroundColor: String?,
    val filters: List<Filter>?,
    @SerializedName("welcome_message")
    val welcomeMessage: List<LocalizedText>?,
    @SerializedName("card_miles_header")
    val cardMilesHeader: List<LocalizedText>?,
    @SerializedName("card_miles_expiry_android")
    val cardMilesExpiryAndroid: List<LocalizedText>?,
    @SerializedName("card_points_header")
    val cardPointsHeader: List<LocalizedText>?,
    @SerializedName("card_points_expiry_android")
    val cardPointsExpiryAndroid: List<LocalizedText>?,
    @SerializedName("button_label_redeem")
    val buttonLabelRedeem: String?,
    @SerializedName("button_label_buy_miles")
    val buttonLabelBuyMiles: String?,
    @SerializedName("button_label_claim_miles")
    val buttonLabelClaimMiles: String?,
    @SerializedName("button_label_transfer_miles")
    val buttonLabelTransferMiles: String?,
    @SerializedName("button_label_miles_calculator")
    val buttonLabelMilesCalculator: String?,
    @SerializedName("button_label_my_activity")
    val buttonLabelMyActivity: String?,
    @SerializedName("button_label_invite")
    val buttonLabelInvite: String?,
    @SerializedName("header_current_offers")
    val headerCurrentOffers: List<LocalizedText>?,
    @SerializedName("background_color_current_offers")
    val backgroundColorCurrentOffers: String?,
    @SerializedName("country_list")
    val countryFlags: List<FeedApiCountryFlag>?
)
