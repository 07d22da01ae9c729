/*
 * Turns a booking passenger item into the display item for the passport screen. A missing date of
 * birth, document number or expiry date becomes empty text. A missing nationality or issuing
 * country falls back to the "none" string from resources.
 */
package mmb.passengers.passport

import android.content.res.Resources
import app.booking.model.MmbPassengerItem
import app.booking.ui.getCountryName
import app.countries.CountryNameResolver
import app.locale.LocaleStrings
import passport.info.PassportInfoUiItem
import pl.droidsonroids.quatavel.base.R

data class PassportInfoMapper(
    private val resources: Resources,
    private val nationalityTextResolver: CountryNameResolver,
    private val entityNameResolver: LocaleStrings
) {
    fun mapPassengerItem(passengerItem: MmbPassengerItem): PassportInfoUiItem {
        val dateOfBirth = passengerItem.passengerInfoItem.dateOfBirth?.toString() ?: ""
        val documentNumber = passengerItem.nationalityDocumentInfoItem.documentNumber ?: ""
        val documentExpirationDate = passengerItem.nationalityDocumentInfoItem
            .documentExpirationDate?.toString() ?: ""
        // Nationality and issuing country are resolved in different ways. Nationality goes through
        // the nationality-name resolver. Issuing country goes through getCountryName with the
        // display locale taken from the locale strings.
        val nationality = passengerItem.nationalityDocumentInfoItem.nationality
            ?.let { nationalityTextResolver.getNationalityName(it) }
            ?: resources.getString(R.string.mmb_passport_data_none)
        val issuingCountry = passengerItem.nationalityDocumentInfoItem.documentIssuingCountry
            ?.let {
                it.getCountryName(entityNameResolver.displayLocale)
            }
            ?: resources.getString(R.string.mmb_passport_data_none)

        return PassportInfoUiItem(
            dateOfBirth = dateOfBirth,
            documentNumber = documentNumber,
            expiryDate = documentExpirationDate,
            nationality = nationality,
            issuingCountry = issuingCountry
        )
    }
}
