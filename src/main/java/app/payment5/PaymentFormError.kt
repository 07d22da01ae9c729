/*
 * Defines a closed set of payment form errors, each a singleton exposing its string resource id
 * through MessageResource.
 */
package app.payment5

import pl.droidsonroids.quatavel.base.R
import ui.MessageResource

sealed class PaymentFormError(
    override val messageResId: Int,
): MessageResource {
    data object UnrecognizedCreditCard: PaymentFormError(R.string.book_form_payment_error_unrecognized_card_number)
    data object UnavailableCardBin: PaymentFormError(R.string.book_form_payment_error_unavailable_card_bin)
    data object UnavailableCreditCardIssuer: PaymentFormError(R.string.book_form_payment_error_unavailable_card_issuer)
}
