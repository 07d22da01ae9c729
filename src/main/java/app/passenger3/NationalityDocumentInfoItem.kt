/*
 * Bundles a passenger's nullable nationality and travel document fields into a Parcelable value
 * for passing between Android components.
 */
package app.passenger3

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class NationalityDocumentInfoItem(
    val nationality: String?,
    val documentIssuingCountry: String?,
    val documentNumber: String?,
    val documentExpirationDate: LocalDate?
): Parcelable
