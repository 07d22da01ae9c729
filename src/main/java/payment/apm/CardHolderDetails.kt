/*
 * Card holder details holding only a phone number, shared by both billing data classes.
 */
package payment.apm

data class CardHolderDetails(val phone: String)
