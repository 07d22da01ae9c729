/*
 * Holds a passenger's travel-document data mapped by Gson from snake_case keys; documentType is
 * the only field declared non-null, and the nationality key fills nationalityCountryCode.
 */
package app.preorder

import date.LocalApiDate
import com.google.gson.annotations.SerializedName

data class ApisDetails(
    @SerializedName("document_expiration_date") val documentExpirationDate: LocalApiDate?,
    @SerializedName("document_type") val documentType: String,
    @SerializedName("document_number") val documentNumber: String?,
    @SerializedName("document_issuing_country") val documentIssuerCountry: String?,
    @SerializedName("nationality") val nationalityCountryCode: String?
)
