/*
 * Holds the passport form's values as nullable strings. The factory fills them from a booked
 * passenger item: the birth date comes from the passenger info, and the document number, expiry,
 * nationality and issuing country come from the nationality document info.
 */
package booking.passport

import app.booking.model.MmbPassengerItem

data class MmbPassportInfoFormInput(
    val dateOfBirth: String?,
    val documentNumber: String?,
    val expiryDate: String?,
    val nationality: String?,
    val issuingCountry: String?
) {

    companion object Factory {

        /**
         * Dates are turned into text with a safe-call toString, so a missing date stays null
         * rather than becoming the text "null".
         */
        fun fromPassengerItem(mmbPassengerItem: MmbPassengerItem): MmbPassportInfoFormInput {
            return MmbPassportInfoFormInput(
                mmbPassengerItem.passengerInfoItem.dateOfBirth?.toString(),
                mmbPassengerItem.nationalityDocumentInfoItem.documentNumber,
                mmbPassengerItem.nationalityDocumentInfoItem.documentExpirationDate?.toString(),
                mmbPassengerItem.nationalityDocumentInfoItem.nationality,
                mmbPassengerItem.nationalityDocumentInfoItem.documentIssuingCountry,
            )
        }
    }
}
