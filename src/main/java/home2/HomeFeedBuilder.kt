/*
 * Builds a FlyerFeed in two passes. The first filters the documents on their publish window and on
 * the home country. The second runs one mapper per document type, each returning null when a
 * required field is missing. Localized lists are read through textIn and call-to-action fields
 * through ctaIn, which all the mappers share.
 */
package home2

import app.feed.api.FeedApiData
import app.feed.api.FeedApiResult
import app.feed.api.FeedItemType
import app.feed.api.LocalizedText
import app.flyer.model.CountryFlag
import app.flyer.model.FlyerFeed
import app.flyer.model.InfoCard
import app.flyer.model.PrivoVikProfileOffer
import app.flyer.model.PrivoVikProfileUiSettings
import app.home.CountryCodeUseCase
import app.home.cards.Cta
import app.home.cards.HomeHeroBanner
import app.home.cards.TravelAlert
import app.locale.LocaleStrings
import java.time.Clock
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Turns the content service's documents into the home feed. Only documents published now (within
 * publish_from and publish_to) and meant for the home country (no filters, or a filter with that
 * country) are kept, in the service's order. A document that lacks a field its card needs is left
 * out. Texts are taken in the app language, or else the first text given.
 */
class HomeFeedBuilder(
    private val entityNameResolver: LocaleStrings,
    private val getHomeCountryUseCase: CountryCodeUseCase,
    private val clock: Clock,
) {

    fun buildHomeContent(results: List<FeedApiResult>): FlyerFeed {
        // The language, home country and time are read once per call, so every document is judged
        // against the same values.
        val language = entityNameResolver.displayLocale.language
        val homeCountry = getHomeCountryUseCase(Unit)
        val now = ZonedDateTime.now(clock)
        // Filtering happens before splitting by type, so each list keeps the order the service
        // returned.
        val documents = results.filter { it.data.isPublishedAt(now) && it.data.isMeantFor(homeCountry) }

        fun dataOf(type: FeedItemType): List<FeedApiData> = documents.filter { it.type == type }.map { it.data }

        // Every list keeps only complete items. The settings come from the first complete
        // ContentMobileFfp document, and the flags of all country documents are joined with no
        // removal of repeats.
        return FlyerFeed(
            travelAlerts = dataOf(FeedItemType.TravelAlert).mapNotNull { it.toTravelAlert(language) },
            banners = dataOf(FeedItemType.HeroBanner).mapNotNull { it.toBanner(language) },
            uiSettings = dataOf(FeedItemType.ContentMobileFfp).firstNotNullOfOrNull { it.toUiSettings(language) },
            ffpOffers = dataOf(FeedItemType.FfpOffer).mapNotNull { it.toOffer(language) },
            countryFlags = dataOf(FeedItemType.Country).flatMap { it.toCountryFlags() },
            infoCards = dataOf(FeedItemType.InfoCard).mapNotNull { it.toInfoCard(language) },
        )
    }

    private fun FeedApiData.toTravelAlert(language: String): TravelAlert? {
        // A travel alert needs only its headline; the subheadline and the call to action may be
        // null.
        val headline = headline.textIn(language) ?: return null
        return TravelAlert(headline, subHeadline.textIn(language), ctaIn(language))
    }

    private fun FeedApiData.toBanner(language: String): HomeHeroBanner? {
        val imageUrl = image?.url ?: return null
        val headline = headline.textIn(language) ?: return null
        return HomeHeroBanner(imageUrl, headline, subHeadline.textIn(language), ctaIn(language))
    }

    private fun FeedApiData.toOffer(language: String): PrivoVikProfileOffer? {
        // Each "?: return null" leaves the function before the constructor runs, so one missing
        // field drops the whole offer.
        return PrivoVikProfileOffer(
            imageUrl = image?.url ?: return null,
            subHeadline = subHeadline.textIn(language) ?: return null,
            summary = summary.textIn(language) ?: return null,
            headline = headline.textIn(language) ?: return null,
            cta = ctaIn(language) ?: return null,
        )
    }

    private fun FeedApiData.toInfoCard(language: String): InfoCard? {
        // Unlike a travel alert, an info card needs every field, including the call to action and
        // the background colour.
        return InfoCard(
            imageUrl = image?.url ?: return null,
            headline = headline.textIn(language) ?: return null,
            subHeadline = subHeadline.textIn(language) ?: return null,
            cta = ctaIn(language) ?: return null,
            backgroundColor = backgroundColor ?: return null,
        )
    }

    private fun FeedApiData.toUiSettings(language: String): PrivoVikProfileUiSettings? {
        // The button labels are plain values, not localized lists, so they are used as given
        // whatever the app language.
        return PrivoVikProfileUiSettings(
            welcomeMessage = welcomeMessage.textIn(language) ?: return null,
            cardMilesHeader = cardMilesHeader.textIn(language) ?: return null,
            cardMilesExpiry = cardMilesExpiryAndroid.textIn(language) ?: return null,
            cardPointsHeader = cardPointsHeader.textIn(language) ?: return null,
            cardPointsExpiry = cardPointsExpiryAndroid.textIn(language) ?: return null,
            buttonLabelRedeem = buttonLabelRedeem ?: return null,
            buttonLabelBuyMiles = buttonLabelBuyMiles ?: return null,
            buttonLabelClaimMiles = buttonLabelClaimMiles ?: return null,
            buttonLabelTransferMiles = buttonLabelTransferMiles ?: return null,
            buttonLabelMilesCalculator = buttonLabelMilesCalculator ?: return null,
            buttonLabelMyActivity = buttonLabelMyActivity ?: return null,
            buttonLabelInvite = buttonLabelInvite ?: return null,
            headerCurrentOffers = headerCurrentOffers.textIn(language) ?: return null,
            backgroundColorCurrentOffers = backgroundColorCurrentOffers ?: return null,
        )
    }

    /**
     * Flags whose image has no link are left out, and a document without flags gives an empty
     * list.
     */
    private fun FeedApiData.toCountryFlags(): List<CountryFlag> =
        countryFlags.orEmpty().mapNotNull { flag ->
            flag.flagUrl.url?.let { url -> CountryFlag(isoCode = flag.country, flagUrl = url) }
        }

    /**
     * The call to action needs both its caption and its link.
     */
    private fun FeedApiData.ctaIn(language: String): Cta? {
        // A caption with no usable text in any language, or a missing link, gives no call to
        // action.
        val label = ctaCaption.textIn(language) ?: return null
        val url = ctaUrl?.url ?: return null
        return Cta(label, url)
    }

    private fun List<LocalizedText>?.textIn(language: String): String? {
        // Blank and null texts are removed first, so they are never picked, even in the right
        // language.
        val texts = this.orEmpty().filter { !it.text.isNullOrBlank() }
        // Matching is by prefix and ignores case. With language "en" and texts tagged "fr" then
        // "en-GB", the second text is taken; with only "fr" and "de", the French text is taken as
        // the first.
        val inLanguage = texts.firstOrNull { it.language?.startsWith(language, ignoreCase = true) == true }
        return (inLanguage ?: texts.firstOrNull())?.text
    }

    private fun FeedApiData.isMeantFor(homeCountry: String): Boolean {
        // Filters without a country are ignored, so a document whose filters all lack one is shown
        // in every country.
        val countries = filters.orEmpty().mapNotNull { it.country }
        return countries.isEmpty() || countries.any { it.equals(homeCountry, ignoreCase = true) }
    }

    /**
     * A bound that is missing or cannot be read does not limit the window.
     */
    private fun FeedApiData.isPublishedAt(now: ZonedDateTime): Boolean {
        val from = publishFrom?.toDateTime()
        val to = publishTo?.toDateTime()
        // Both ends are inclusive: a now equal to publishFrom or to publishTo still counts as
        // published.
        return (from == null || !now.isBefore(from)) && (to == null || !now.isAfter(to))
    }

    /**
     * Reads a date-time with an offset ("2024-05-01T10:00:00+0000" or ISO), or a date alone, taken
     * as the start of that day in the device's zone.
     */
    private fun String.toDateTime(): ZonedDateTime? {
        val zone = clock.zone
        return try {
            // The forms are tried in order: the pattern with a compact offset, then ISO with a
            // colon or Z, then a bare date.
            OffsetDateTime.parse(this, CONTENT_DATE_TIME).atZoneSameInstant(zone)
        } catch (e: DateTimeParseException) {
            try {
                OffsetDateTime.parse(this).atZoneSameInstant(zone)
            } catch (e: DateTimeParseException) {
                try {
                    LocalDate.parse(this).atStartOfDay(zone)
                } catch (e: DateTimeParseException) {
                    // Text that matches none of the three forms, including a date-time with no
                    // offset, gives null and so sets no bound.
                    null
                }
            }
        }
    }

    private companion object {
        val CONTENT_DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    }
}
