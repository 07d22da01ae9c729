/*
 * Wraps libphonenumber: parse failures map through PhoneParseError.fromParseException, and a
 * number that parses but is not valid becomes InvalidNumber.
 */
package payment.form

import app.flight.PhoneParseError
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Checks a cardholder phone number against the billing country ([regionCode], e.g. "BH"): null
 * when it is a valid number there, otherwise the error to show.
 */
fun createPhoneParseError(phoneNumber: String, regionCode: String): PhoneParseError? {
    val phoneUtil = PhoneNumberUtil.getInstance()
    return try {
        // regionCode only supplies the country for numbers written without a leading +; a number
        // with its own country code is checked against that code.
        val number = phoneUtil.parse(phoneNumber, regionCode)
        if (phoneUtil.isValidNumber(number)) null else PhoneParseError.InvalidNumber
    } catch (e: NumberParseException) {
        PhoneParseError.fromParseException(e)
    }
}
