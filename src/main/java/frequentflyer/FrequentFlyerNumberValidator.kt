/*
 * Checks a frequent flyer number against the pattern picked for the chosen airline and returns
 * what nullIfMatches gives for that pattern and the airline's own error. A null number is not
 * checked and yields null.
 */
package frequentflyer

import loyalty.FrequentFlyerAirLine
import loyalty.ValidationError
import validation.airCanadaPattern
import validation.etihadPattern
import validation.gulfAirPattern
import app.booking.ui.nullIfMatches

class FrequentFlyerNumberValidator {
    fun validateNumber(
        number: String?,
        frequentFlyerAirLine: FrequentFlyerAirLine
    ): ValidationError? {
        return when {
            // Only a present number is checked; a missing one falls to the else branch and gives
            // null, not an error.
            number != null -> {
                // This when has no else, so as an expression it must cover every
                // FrequentFlyerAirLine case; a new airline will not compile until it gets a branch
                // here.
                when (frequentFlyerAirLine) {
                    // QuataVel numbers are checked with gulfAirPattern.
                    FrequentFlyerAirLine.QuataVel ->
                        gulfAirPattern().nullIfMatches(
                            input = number,
                            value = ValidationError.QuataVel
                        )

                    FrequentFlyerAirLine.AirCanada ->
                        airCanadaPattern().nullIfMatches(
                            input = number,
                            value = ValidationError.AirCanada
                        )

                    FrequentFlyerAirLine.Etihad ->
                        etihadPattern().nullIfMatches(
                            input = number,
                            value = ValidationError.Etihad
                        )
                }
            }

            else -> null
        }
    }
}
