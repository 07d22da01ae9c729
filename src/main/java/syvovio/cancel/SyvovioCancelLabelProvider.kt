/*
 * Supplies the cancel-flight price and fee titles from string resources; each getter looks the
 * string up again on every access.
 */
package syvovio.cancel

import android.content.res.Resources
import app.booking.ui.CancelFlightLabels
import pl.droidsonroids.quatavel.base.R

class SyvovioCancelLabelProvider(
    private val resources: Resources
) : CancelFlightLabels {
    override val priceTitle: String get() = resources.getString(R.string.syvovio_cancel_flight_price_title)

    override val feeTitle: String get() = resources.getString(R.string.syvovio_cancel_flight_fee_title)
}
