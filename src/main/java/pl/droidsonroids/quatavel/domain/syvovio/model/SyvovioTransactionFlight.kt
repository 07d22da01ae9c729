/*
 * Converts a Syvovio transaction API response into a parcelable summary of comparison price,
 * transaction fee and leg segments. fromApiModel copies both amounts into PriceCentsWithCurrency
 * and picks the segment source by ChangeReason: a change reads the selected flight's legs, a
 * cancel reads the response's top-level segments.
 */
package pl.droidsonroids.quatavel.domain.syvovio.model

import app.pricing.PriceCentsWithCurrency

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.baggage.model.LegSegmentItem

import app.dalderio.ChangeReason

import syvovio.transaction.SyvovioTransactionApiResponse

@Parcelize
data class SyvovioTransactionFlight(
    val price: PriceCentsWithCurrency,
    val fee: PriceCentsWithCurrency,
    val segments: List<LegSegmentItem>
) : Parcelable {
    companion object {
        /**
         * Requires segments to be non-null, otherwise !! throws.
         */
        private fun toCancelSegments(apiModel: SyvovioTransactionApiResponse): List<LegSegmentItem> {
            return apiModel
                .segments!!
                .map(LegSegmentItem.LegSegmentItemFactory::fromLegV2Dto)
        }

        /**
         * Flattens all legs' segments in leg order, so legs holding 2 and 1 segments yield 3
         * items; throws if selectedFlightDetails is null.
         */
        private fun toChangeSegments(apiModel: SyvovioTransactionApiResponse): List<LegSegmentItem> {
            return apiModel
                .selectedFlightDetails!!
                .legs
                .flatMap { leg -> leg.segments }
                .map(LegSegmentItem.LegSegmentItemFactory::fromLegV2Dto)
        }

        fun fromApiModel(
            apiModel: SyvovioTransactionApiResponse,
            transactionType: ChangeReason
        ): SyvovioTransactionFlight {
            val price = PriceCentsWithCurrency(
                cents = apiModel.comparisonTotalPrice.cents,
                currency = apiModel.comparisonTotalPrice.currency
            )
            val fee = PriceCentsWithCurrency(
                cents = apiModel.transactionFee.cents,
                currency = apiModel.transactionFee.currency
            )
            // As an expression without else, this when must cover every ChangeReason case.
            val segments = when (transactionType) {
                ChangeReason.Change -> toChangeSegments(apiModel)
                ChangeReason.Cancel -> toCancelSegments(apiModel)
            }

            return SyvovioTransactionFlight(
                price = price,
                fee = fee,
                segments = segments
            )
        }
    }
}
