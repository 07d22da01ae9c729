package app.travel.model

/**
 * The parameters needed to obtain a single sign-on token for a frequent flyer program account.
 *
 * @param login the login of the ffp account.
 * @param password the password of the ffp account.
 */
data class SsoTokenApiRequest(val login: String, val password: String)
