/*
 * Keeps the phone form's latest output and derives the region, label, national number and a
 * PhoneNumberItem from it. The form output and default country code can be saved into a Parcelable
 * and restored.
 */
package app.phonenumber

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.util.PhoneNumberParser
import app.flight.PhoneNumberItem
import androidx.lifecycle.map
import app.prefs.ConfirmationStateHolder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import phone.PhoneNumberFormOutput

class PhoneNumberFormViewModel(
    private val phoneNumberParser: PhoneNumberParser,
) : ViewModel(), ConfirmationStateHolder {

    private val countryCodeSource = MutableLiveData<String>()
    internal val countryCode: LiveData<String> = countryCodeSource

    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    private val formOutputSource = MutableLiveData<PhoneNumberFormOutput>()

    val regionCode: LiveData<String> = formOutputSource.map { it.countryIsoCode }
    val label: LiveData<String> = formOutputSource.map { it.numberType }
    val nationalNumber: LiveData<String> = formOutputSource.map { it.quataVelNationalNumber }
    /**
     * Prefixes the national number with the region's calling code, parses the result for that
     * region with libphonenumber and formats it in international style.
     */
    private val formattedNumber: LiveData<String> = formOutputSource.map { formOutput ->
        val number = phoneNumberParser.callingCodeFor(formOutput.countryIsoCode) + formOutput.quataVelNationalNumber
        val phoneNumber = phoneNumberUtil.parse(number, formOutput.countryIsoCode)
        phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }
    val phoneNumberItem: LiveData<PhoneNumberItem> = formOutputSource.map {
        // countryCode holds the calling code looked up from the ISO region, not the region code
        // itself.
        PhoneNumberItem(
            numberType = it.numberType,
            countryCode = phoneNumberParser.callingCodeFor(it.countryIsoCode),
            nationalNumber = it.quataVelNationalNumber
        )
    }

    fun setFormOutput(formOutput: PhoneNumberFormOutput) {
        formOutputSource.value = formOutput
    }

    override fun saveState(): PhoneNumberViewState {
        return PhoneNumberViewState(formOutputSource.value, countryCodeSource.value)
    }

    override fun restoreState(parcelable: Parcelable?) {
        // Only a PhoneNumberViewState is applied, and null fields are skipped so current values
        // remain; any other parcelable is ignored.
        when (parcelable) {
            is PhoneNumberViewState -> {
                parcelable.formOutput?.let { formOutputSource.value = it }
                parcelable.defaultCountryIsoCode?.let { countryCodeSource.value = it }
            }
        }
    }
}
