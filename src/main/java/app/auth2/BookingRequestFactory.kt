/*
 * Builds ApiRequest bodies for three token request types: B2C, FFP and MMB. Each public method
 * fills only its own user fields and passes them to buildRequest. buildRequest wraps them with the
 * fixed account name, the device and the injected accountToken.
 */
package app.auth2

import app.auth.model.ApiRequest
import app.auth.model.BookingType
import app.auth.model.TokenRequest
import app.validation.EmailValidator

class BookingRequestFactory(
    private val accountToken: String,
    private val emailValidator: EmailValidator
) {

    fun createB2cRequest(): ApiRequest {
        return buildRequest(BookingType.B2C)
    }

    fun createFfpRequest(login: String, password: String): ApiRequest {
        // Exactly one of email and ffpNumber receives the login: email when the validator accepts
        // it, ffpNumber otherwise.
        val isEmail = emailValidator.isValid(login)
        return buildRequest(
            bookingType = BookingType.FFP,
            ffpNumber = if (!isEmail) login else null,
            password = password,
            email = if (isEmail) login else null
        )
    }

    fun createMmbRequest(pnr: String, lastName: String): ApiRequest {
        return buildRequest(
            bookingType = BookingType.MMB,
            pnr = pnr,
            lastName = lastName
        )
    }

    /**
     * Fields a caller leaves out stay null, so a B2C request carries no user data.
     */
    private fun buildRequest(
        bookingType: BookingType,
        ffpNumber: String? = null,
        password: String? = null,
        pnr: String? = null,
        lastName: String? = null,
        email: String? = null
    ): ApiRequest {

        val tokenRequest = TokenRequest(
            accountName = "mobileapp_android",
            accountToken = accountToken,
            type = bookingType.value,
            clientDevice = "android",
            login = ffpNumber,
            email = email,
            password = password,
            pnr = pnr,
            lastName = lastName
        )
        return ApiRequest(tokenInfo = tokenRequest)
    }
}
