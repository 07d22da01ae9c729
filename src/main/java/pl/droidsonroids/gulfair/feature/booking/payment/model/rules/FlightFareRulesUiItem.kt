/*
 * Carries a flight's fare rules, one entry per leg, as a parcelable value that can travel in
 * screen arguments; fromFareRules builds it from the mapping layer's item.
 */
package pl.droidsonroids.gulfair.feature.booking.payment.model.rules

import android.os.Parcelable
import app.fare.model.FareRuleUiItem
import app.fare.model.LegFareRulesUiItem
import app.mapping.FlightFareRulesItem
import kotlinx.parcelize.Parcelize

/**
 * The fare rules of a flight, one page per leg, as handed to the fare rules screen.
 */
@Parcelize
data class FlightFareRulesUiItem(
    val legFareRules: List<LegFareRulesUiItem>,
) : Parcelable {

    companion object {
        /**
         * Keeps legs and rules in source order, copying only airport codes, titles and paragraphs.
         * An empty leg list gives an item with no pages.
         */
        fun fromFareRules(fareRules: FlightFareRulesItem): FlightFareRulesUiItem =
            FlightFareRulesUiItem(
                legFareRules = fareRules.legFareRules.map { leg ->
                    LegFareRulesUiItem(
                        airportIataCodes = leg.airportIataCodes,
                        fareRules = leg.fareRules.map { rule ->
                            FareRuleUiItem(title = rule.title, paragraph = rule.paragraph)
                        },
                    )
                },
            )
    }
}
