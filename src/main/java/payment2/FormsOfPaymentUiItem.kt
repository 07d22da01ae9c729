/*
 * UI item holding two string lists for forms of payment: codes and names.
 */
package payment2

data class FormsOfPaymentUiItem(
	val codes: List<String>,
	val names: List<String>,
)
