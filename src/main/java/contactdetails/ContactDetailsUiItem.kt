/*
 * Converts a booking contact-details model into a display item: a missing email becomes empty, and
 * the phones are ordered by their sorted ids.
 */
package contactdetails

import app.booking.model.ContactDetailsItem

data class ContactDetailsUiItem(
    val email: String,
    val phoneNumbers: List<PhoneNumberUiItem>
) {
    companion object {
        fun fromContactDetails(contactDetailsItem: ContactDetailsItem, editable: Boolean): ContactDetailsUiItem {
            return ContactDetailsUiItem(
                contactDetailsItem.email.orEmpty(),
                contactDetailsItem.phones.toSortedMap().keys.mapIndexed { index, id ->
                    val phone = contactDetailsItem.phones[id] ?: throw IllegalArgumentException("No phone number for id: $id")
                    // The ordinal counts from 1 in sorted-id order, so ids "a" and "b" get
                    // ordinals 1 and 2.
                    PhoneNumberUiItem(index + 1, "${phone.countryCode} ${phone.nationalNumber}", editable, id)
                }
            )
        }
    }
}
