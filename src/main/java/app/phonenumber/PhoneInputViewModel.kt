/*
 * Holds the state of a phone-number form and validates it on demand. Typed text, country choice
 * and number type arrive through the public setters and are stored in private MutableLiveData
 * fields, which the screen reads back as read-only LiveData. validatePhoneNumber parses the stored
 * number and region with PhoneNumberParser and always posts a result. Only a number whose E.164
 * form starts with the parser's prefix also publishes numberMatch and then fires validationSignal.
 */
package app.phonenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.util.PhoneNumberParser
import app.di2.ErrorLogger
import app.flight.PhoneParseError
import app.livedata.SingleLiveEvent
import app.livedata.hasText
import app.livedata.requireValue
import app.livedata.withDefault
import app.logging.AppLogger
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import phone.PhoneNumberFormOutput
import phone.PhoneNumberValidationResult
import pl.droidsonroids.quatavel.domain.booking.passengers.phone.model.NoMatchingQuataVelPrefixException
import pl.droidsonroids.quatavel.domain.booking.passengers.phone.model.UnrecognizedPhoneNumberRegionException

class PhoneInputViewModel(
    private val phoneNumberParser: PhoneNumberParser,
    private val errorLogger: ErrorLogger
) : ViewModel() {

    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    private val mutableNationalNumber = MutableLiveData<String>()

    /**
     * Unlike the other fields, this one starts with a value, so validatePhoneNumber can read a
     * region before selectCountry has run.
     */
    private val mutableRegionCode = MutableLiveData("")

    private val mutableParseResult = MutableLiveData<PhoneNumberValidationResult>()

    private val mutableSelectedNumberType = MutableLiveData<String>()

    private val mutableNumberMatch = MutableLiveData<PhoneNumberFormOutput>()

    private val mutableSelectedCountry = MutableLiveData<String>()

    private val mutableSelectedPrefix = MutableLiveData<String>()

    /**
     * Writes only a changed code, because LiveData notifies observers on every set. The fragment
     * sends selectedCountry to the prefix view model and sends that model's country code back into
     * selectCountry, so an unchanged code stops here instead of going round again.
     */
    private fun threadSafeSet(countryCode: String) {
        if (mutableSelectedCountry.value != countryCode) {
            mutableSelectedCountry.value = countryCode
        }
    }

    /**
     * The fragment writes nationalNumber back into the edit text, and the edit text's watcher
     * calls here again; the equality check ends that round trip after one pass. Typing "12 " over
     * a stored "12" stores nothing, so the field keeps its trailing space.
     */
    private fun setNationalNumber(nationalNumber: String) {
        val trimmed = nationalNumber.trim()
        if (trimmed != mutableNationalNumber.value) {
            mutableNationalNumber.value = trimmed
        }
    }

    /**
     * @throws NumberParseException
     * @throws NoMatchingQuataVelPrefixException
     * @throws UnrecognizedPhoneNumberRegionException
     */
    @Throws(
        NumberParseException::class,
        NoMatchingQuataVelPrefixException::class,
        UnrecognizedPhoneNumberRegionException::class
    )
    /**
     * Returns null on a match and UnsupportedNumber otherwise; parser failures propagate as the
     * declared exceptions for validatePhoneNumber to map.
     */
    private fun parseNumber(
        nationalNumber: String,
        regionCode: String
    ): PhoneParseError? {
        val phoneNumber = phoneNumberParser.parsePhoneNumber(
            nationalNumber,
            regionCode
        )
        val phoneNumberAnswer = phoneNumber.phoneNumber
        val quataVelPrefix = phoneNumber.quataVelPrefix
        val nationalNumberFormatted =
            phoneNumberUtil.format(phoneNumberAnswer, PhoneNumberFormat.E164)!!
        // With an E.164 form of "+48123456789" and a prefix of "+48", this branch stores
        // "123456789" as the national number.
        return if (nationalNumberFormatted.startsWith(quataVelPrefix)) {
            val selectedNumberType = mutableSelectedNumberType.requireValue()
            val regionCodeAnswer = phoneNumberUtil.getRegionCodeForNumber(phoneNumberAnswer)
            val nationalNumberValue = nationalNumberFormatted.removePrefix(quataVelPrefix)
            mutableNumberMatch.value = PhoneNumberFormOutput(
                numberType = selectedNumberType,
                quataVelNationalNumber = nationalNumberValue,
                countryIsoCode = regionCodeAnswer
            )
            // Set after numberMatch because the fragment forwards numberMatch to the form and pops
            // the screen on this signal; LiveData dispatches each set at once, so the reverse
            // order would leave the screen before the match is handed over.
            validationSignal.setValue(Unit)
            null
        } else {
            PhoneParseError.UnsupportedNumber
        }
    }

    val numberMatch: LiveData<PhoneNumberFormOutput>
        get() = mutableNumberMatch

    val prefixLive: LiveData<String>
        get() = mutableSelectedPrefix

    val selectedCountry: LiveData<String>
        get() = mutableSelectedCountry

    val nationalNumber: LiveData<String>
        get() = mutableNationalNumber

    val parseResult: LiveData<PhoneNumberValidationResult>
        get() = mutableParseResult

    val numberValid: LiveData<Boolean> = mutableNationalNumber.hasText().withDefault(false)

    fun validatePhoneNumber() {
        val nationalNumber = mutableNationalNumber.requireValue()
        val regionCode = mutableRegionCode.requireValue()
        // Maps each failure to a PhoneParseError: a missing prefix is recorded through errorLogger
        // and reported as UnsupportedCountry, while an unrecognized region is only logged as a
        // warning and reported as UnsupportedNumber.
        val error = try {
            parseNumber(nationalNumber, regionCode)
        } catch (t: NumberParseException) {
            PhoneParseError.fromParseException(t)
        } catch (e: NoMatchingQuataVelPrefixException) {
            errorLogger.recordException(e)
            PhoneParseError.UnsupportedCountry
        } catch (e: UnrecognizedPhoneNumberRegionException) {
            AppLogger.warn(e)
            PhoneParseError.UnsupportedNumber
        }
        // Posted on every call, with a null error on success, so observers get a result for each
        // attempt.
        mutableParseResult.value = PhoneNumberValidationResult(error)
    }

    fun selectCountry(code: String) {
        mutableRegionCode.value = code
        threadSafeSet(code)
    }

    fun onNumberChanged(number: String) {
        setNationalNumber(number)
    }

    fun onNumberTypeSelect(type: String) {
        mutableSelectedNumberType.value = type
    }


    val validationSignal = SingleLiveEvent<Unit>()

    /**
     * Sets the number through the same trimming path as typed text.
     */
    fun submitPhone(prefix: String, number: String) {
        mutableSelectedPrefix.value = prefix
        setNationalNumber(number)
    }

}
