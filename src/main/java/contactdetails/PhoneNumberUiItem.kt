/*
 * One display-ready phone number with its position, edit flag and id.
 */
package contactdetails

data class PhoneNumberUiItem(
    val ordinal: Int,
    val formattedNumber: String,
    val editable: Boolean,
    val id: String
)
