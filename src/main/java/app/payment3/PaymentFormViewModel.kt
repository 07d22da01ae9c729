/*
 * Holds the payment form's inputs as LiveData, validates them on card submission and emits
 * one-shot submit events. Setters write into private MutableLiveData, and the public text fields
 * pass through distinctUntilChanged. submitPaymentForm publishes a validation result and emits a
 * CardPaymentFormOutput only when all checks pass and an expiry date is set. The APM submit and
 * reset skip validation and emit on the same event stream. Card fields are read with requireValue,
 * so they are expected to be set before submitting or building input.
 */
package app.payment3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.form.PassengerFormValidator
import app.flight.PassengerNameInput
import app.livedata.SingleLiveEvent
import app.livedata.distinctUntilChanged
import app.livedata.requireValue
import app.livedata.map
import app.livedata.withDefault
import app.payment5.CardBrand
import app.payment5.PaymentMethod
import app.payment5.PaymentSettingsItem
import app.prefs.ConfirmationStateHolder
import payment.form.PaymentFormMapper
import payment2.PaymentFormInput
import payment2.PaymentTotalValidationResult
import java.time.LocalDate

abstract class PaymentFormViewModel(
    private val bookingPaymentFormValidator: PaymentFormMapper,
    private val passengerNameValidator: PassengerFormValidator,
) : ViewModel(), ConfirmationStateHolder {

    private val cardCvcInput = MutableLiveData<String>()
    val cardCvc: LiveData<String> = cardCvcInput.distinctUntilChanged()

    private val firstNameInput = MutableLiveData<String>()
    val firstName: LiveData<String> = firstNameInput.distinctUntilChanged()

    private val lastNameInput = MutableLiveData<String>()
    val lastName: LiveData<String> = lastNameInput.distinctUntilChanged()

    private val streetInput = MutableLiveData<String>()
    val street: LiveData<String> = streetInput.distinctUntilChanged()

    private val cityInput = MutableLiveData<String>()
    val city: LiveData<String> = cityInput.distinctUntilChanged()

    /**
     * Null means no date has been chosen, and submitPaymentForm then emits nothing even if
     * validation passes.
     */
    val expiryDateInput = MutableLiveData<LocalDate?>()

    /**
     * Nullable, but both the submit path and createPaymentInput apply !! to it, so a null country
     * throws there.
     */
    val countryCodeInput = MutableLiveData<String?>()

    /**
     * Stays false until a country code is set; "US" gives true, any other code false.
     */
    val usCountrySelected = countryCodeInput.map(::isUnitedStates).withDefault(false)

    private val stateIsoCodeInput = MutableLiveData<String>()
    /**
     * No distinctUntilChanged here, unlike the text fields, so setting the same code again still
     * reaches observers.
     */
    val stateIsoCode: LiveData<String> = stateIsoCodeInput

    // The state is only sent for addresses in the United States
    private fun selectedStateIsoCode() = if (usCountrySelected.requireValue()) stateIsoCodeInput.value else null

    /**
     * Exact, case-sensitive match: "us" does not count as the United States.
     */
    private fun isUnitedStates(countryCode: String?) = countryCode == "US"

    private val validationResultInput = MutableLiveData<PaymentTotalValidationResult>()
    val validationResult: LiveData<PaymentTotalValidationResult> = validationResultInput

    /**
     * One stream carries card output, APM output and ApmFormCleared, so observers must branch on
     * the type.
     */
    private val submitEventInput = SingleLiveEvent<PaymentFormOutput>()
    val submitEvent: LiveData<PaymentFormOutput> = submitEventInput

    fun setExpiryDateInput(date: LocalDate?) {
        expiryDateInput.value = date
    }

    fun setCardCvcInput(cardCvc: String) {
        cardCvcInput.value = cardCvc
    }

    fun setCountryCodeInput(countryCode: String) {
        countryCodeInput.value = countryCode
    }

    fun setFirstNameInput(firstName: String) {
        firstNameInput.value = firstName
    }

    fun setLastNameInput(lastName: String) {
        lastNameInput.value = lastName
    }

    fun setStateIsoCodeInput(stateIsoCode: String) {
        stateIsoCodeInput.value = stateIsoCode
    }

    fun submitPaymentForm(
        paymentFormInput: PaymentFormInput,
        paymentSettings: PaymentSettingsItem,
        cardNumber: String,
        currency: String,
        cardIssuer: CardBrand?,
        trimmedPostalCode: String,
        phoneNumber: String,
    ) {
        val passengerNameInput = PassengerNameInput(firstName.requireValue(), lastName.requireValue())
        // Card fields are checked by the mapper, names by the passenger validator, and the two
        // results combine into one.
        val paymentResult = bookingPaymentFormValidator.buildFormState(paymentFormInput)
        val passengerNameResult = passengerNameValidator.validate(passengerNameInput)
        val validationResult = PaymentTotalValidationResult(
            paymentResult,
            passengerNameResult,
        )
        // Published before the check below, so the UI shows field errors even when nothing is
        // submitted.
        this.validationResultInput.value = validationResult
        val expiryDate = expiryDateInput.value
        if (validationResult.allValid && expiryDate != null) {
            // A null issuer that slipped through validation throws IllegalStateException via error
            // rather than emitting.
            submitEventInput.setValue(CardPaymentFormOutput(
                paymentSettings,
                cardNumber,
                currency,
                cardIssuer ?: error("Null card issuer after validation"),
                cardCvcInput.requireValue(),
                expiryDate,
                firstName.requireValue(),
                lastName.requireValue(),
                street.requireValue(),
                city.requireValue(),
                trimmedPostalCode,
                countryCodeInput.requireValue()!!,
                phoneNumber,
                selectedStateIsoCode(),
            ))
        }
    }

    /**
     * Builds the card-field input for validation from current LiveData values plus caller data;
     * its result is the shape submitPaymentForm expects. Names and expiry date are not part of it.
     */
    fun createPaymentInput(
        paymentSettings: PaymentSettingsItem,
        cardNumber: String,
        cardIssuer: CardBrand?,
        trimmedPostalCode: String,
        hasDiscount: Boolean,
        phoneNumber: String,
        hasPickedUpOrder: Boolean,
    ) = PaymentFormInput(
        paymentSettings,
        cardNumber,
        cardCvcInput.requireValue(),
        hasDiscount,
        cardIssuer,
        street.requireValue(),
        city.requireValue(),
        trimmedPostalCode,
        phoneNumber,
        hasPickedUpOrder,
        countryCodeInput.requireValue()!!,
    )

    fun setCityInput(city: String) {
        cityInput.value = city
    }

    fun setStreetInput(street: String) {
        streetInput.value = street
    }

    fun submitApmForm(
        phoneNumber: String,
        paymentType: PaymentMethod,
    ) {
        submitEventInput.setValue(ApmPaymentFormOutput(paymentType, phoneNumber))
    }

    fun resetApmForm() {
        submitEventInput.setValue(ApmFormCleared)
    }
}
