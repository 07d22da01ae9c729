package validation

import app.booking.ui.InputPatterns

/**
 * The app airline's own programme: a membership number of digits only.
 */
fun gulfAirPattern(): Regex = InputPatterns.pattern()

/**
 * The first partner programme: nine digits.
 */
fun airCanadaPattern(): Regex = Regex("[0-9]{9}")

/**
 * The second partner programme: twelve digits.
 */
fun etihadPattern(): Regex = Regex("[0-9]{12}")
