/*
 * Implements CancelFlightLabels by reading its two titles from string resources, so code written
 * against that interface shows the change flow's wording.
 */
package syvovio.summary

import android.content.res.Resources
import app.booking.ui.CancelFlightLabels
import pl.droidsonroids.quatavel.base.R

/**
 * The flight change's row titles, beside the cancel flow's SyvovioCancelLabelProvider. Each getter
 * calls getString anew, so labels follow the current Resources.
 */
class SyvovioChangeLabelProvider(
    private val resources: Resources
) : CancelFlightLabels {
    override val priceTitle: String get() = resources.getString(R.string.syvovio_change_flight_price_title)

    override val feeTitle: String get() = resources.getString(R.string.syvovio_change_flight_fee_title)
}
