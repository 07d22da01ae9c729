/*
 * Turns libphonenumber parse failures into a closed set of error objects, each carrying a string
 * resource id exposed through MessageResource. A caller that catches a NumberParseException passes
 * it to fromParseException, which picks the matching object by error type, and the UI can then
 * read messageResId to show the message.
 */
package app.flight

import com.google.i18n.phonenumbers.NumberParseException
import pl.droidsonroids.quatavel.base.R
import ui.MessageResource

sealed class PhoneParseError(
    private val messageRes: Int
) : MessageResource {
    override val messageResId: Int
        get() = messageRes

    data object InvalidNumber : PhoneParseError(R.string.error_phone_invalid_number)
    data object NumberTooLong : PhoneParseError(R.string.error_phone_too_long_numer)
    data object NumberTooShort : PhoneParseError(R.string.error_phone_too_short_numer)
    data object UnsupportedCountry : PhoneParseError(R.string.error_phone_unsupported_country_code)
    data object UnsupportedNumber : PhoneParseError(R.string.error_phone_unsupported_number)

    companion object Factory {
        fun fromParseException(e: NumberParseException): PhoneParseError {
            val errorType = e.errorType

            return if (errorType != null) {
                // Used as an expression, this when must cover every ErrorType constant, so no else
                // branch is needed.
                when (errorType) {
                    NumberParseException.ErrorType.INVALID_COUNTRY_CODE -> UnsupportedCountry
                    NumberParseException.ErrorType.NOT_A_NUMBER -> InvalidNumber
                    // Both short-number error types share the NumberTooShort message.
                    NumberParseException.ErrorType.TOO_SHORT_NSN,
                    NumberParseException.ErrorType.TOO_SHORT_AFTER_IDD -> NumberTooShort
                    NumberParseException.ErrorType.TOO_LONG -> NumberTooLong
                }
            } else {
                // A missing error type maps to no error object; the caller gets an
                // IllegalArgumentException instead.
                throw IllegalArgumentException("Null error type in NumberParseException")
            }
        }
    }
}
