/*
 * Five passport fields, all held as display-ready strings.
 */
package passport.info

data class PassportInfoUiItem(
    val dateOfBirth: String,
    val documentNumber: String,
    val expiryDate: String,
    val nationality: String,
    val issuingCountry: String
)
