/*
 * Parses a typed phone number with libphonenumber, first with the selected country's calling code
 * prepended and then as typed. It then attaches a prefix taken from the region the parsed number
 * resolves to. Calling codes are found by position: an ISO code's index in the country code list
 * picks the entry at the same index in the calling code list, so the two lists must stay aligned.
 */
package app.booking.util

import app.booking.form.CallingCodeProvider
import app.booking.form.CountryCodeProvider
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import phone.PhoneNumberWithQuataVelPrefix
import pl.droidsonroids.quatavel.domain.booking.passengers.phone.model.NoMatchingQuataVelPrefixException
import pl.droidsonroids.quatavel.domain.booking.passengers.phone.model.UnrecognizedPhoneNumberRegionException

class PhoneNumberParser(
    private val callingCodeResolver: CallingCodeProvider,
    private val countryCodeResolver: CountryCodeProvider,
) {
    private val phoneUtil = PhoneNumberUtil.getInstance()

    fun parsePhoneNumber(
        rawNumber: CharSequence,
        selectedCountryIsoCode: String,
    ): PhoneNumberWithQuataVelPrefix {
        // First try with the selected country's calling code prepended, then the raw input as typed
        val number = try {
            // An unknown selected ISO code throws NoMatchingQuataVelPrefixException here, which
            // this catch does not handle.
            phoneUtil.parse("${callingCodeFor(selectedCountryIsoCode)}$rawNumber", selectedCountryIsoCode)
        } catch (error: NumberParseException) {
            // If this second parse fails too, its NumberParseException reaches the caller.
            phoneUtil.parse(rawNumber, selectedCountryIsoCode)
        }
        val countryCode = phoneUtil.getRegionCodeForNumber(number)
            ?: throw UnrecognizedPhoneNumberRegionException(number)
        // The prefix follows the number's own region, which can differ from the selected country.
        return PhoneNumberWithQuataVelPrefix(number, quataVelPrefix = callingCodeFor(countryCode))
    }

    fun callingCodeFor(
        countryIsoCode: String,
    ): String {
        val index = countryCodeResolver.countryCodes.indexOf(countryIsoCode)
        if (index == -1) throw NoMatchingQuataVelPrefixException(countryIsoCode)
        return "+" + callingCodeResolver.callingCodes[index]
    }
}
