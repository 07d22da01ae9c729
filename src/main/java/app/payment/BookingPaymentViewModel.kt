/*
 * Holds the input state of a booking payment screen and turns it into a submission for the
 * selected payment method. Whenever forms of payment are set, the payment type code from the
 * screen is mapped to a PaymentMethod. That method picks which LiveData drives the next button and
 * which submit path runs. Card payments are gated by a mediator that combines the validity of the
 * card fields, and the phone check is dropped while the billing address is in use. submitPayment
 * reads values that the setters supply, so setPaymentConfigurationItem, setFormsOfPayment and
 * setPaymentTypeCode come first.
 */
package app.payment

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.form.FormValidityMediator
import app.booking.form.PassengerFormValidator
import app.booking.model.ContactDetailsItem
import app.livedata.asOptionalValiditySource
import app.livedata.asState
import app.livedata.asValiditySource
import app.livedata.constantLiveData
import app.livedata.distinct
import app.livedata.map
import app.livedata.requireValue
import app.livedata.switchMap
import app.livedata.withDefault
import payment.card.paymentTypeOf
import app.payment.card.cardTypeOf
import app.payment3.PaymentFormViewModel
import app.prefs.ConfirmationStateHolder
import booking.payment.state.BookingPaymentInputState
import payment.form.PaymentFormMapper
import payment2.FormsOfPaymentUiItem
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import app.payment5.PaymentMethod

class BookingPaymentViewModel(
    bookingPaymentFormValidator: PaymentFormMapper,
    passengerNameValidator: PassengerFormValidator
) : PaymentFormViewModel(bookingPaymentFormValidator, passengerNameValidator), ConfirmationStateHolder {

    private val paymentTypeCodeLiveData = MutableLiveData<String>()
    private val paymentConfigurationItemLiveData = MutableLiveData<ManageBookingPaymentConfigurationItem>()

    private val formsOfPaymentLiveData = MutableLiveData<FormsOfPaymentUiItem>()
    /**
     * Recomputed only when forms of payment are set, so it holds no method until setFormsOfPayment
     * has been called, even if a type code is already set.
     */
    private val paymentTypeLiveData = formsOfPaymentLiveData.switchMap(::getPaymentTypeLiveData)
    private val useBillingAddressLiveData = MutableLiveData(true)
    private val useBillingAddressState: LiveData<Boolean> = useBillingAddressLiveData
    private val phoneNumberLiveData = MutableLiveData("")
    private val phoneNumberState = phoneNumberLiveData.asState()
    private val cardNumberLiveData = MutableLiveData<String>()
    private val postalCodeLiveData = MutableLiveData<String>()
    private val cardNumberState = cardNumberLiveData.asState()
    private val benefitSelectedState = paymentTypeLiveData.map(::isBenefit)
    /**
     * Reads false until a payment method is known and emits only on changes. For credit card it
     * follows the form validity; the other supported methods are always enabled.
     */
    private val mmbNextButtonEnabledState =
        paymentTypeLiveData.switchMap(::getMmbNextButtonEnabledLiveData).withDefault(false).distinct()

    private val otherPaymentNextButtonEnabledLiveData = constantLiveData(true)

    /**
     * Any method other than the four listed throws, so the next-button state cannot be built for
     * methods this screen does not handle.
     */
    private fun getMmbNextButtonEnabledLiveData(paymentType: PaymentMethod): MutableLiveData<Boolean> {
        return when (paymentType) {
            PaymentMethod.CreditCard -> formValidityMediator
            PaymentMethod.Benefit, PaymentMethod.AliPay, PaymentMethod.UnionPay -> otherPaymentNextButtonEnabledLiveData
            else -> throw IllegalArgumentException("$paymentType payment type is not supported for this screen")
        }
    }

    // With the billing address the last contact phone is used, otherwise the entered phone number
    private fun buildBillingAddress(contactDetails: ContactDetailsItem): String = with(useBillingAddressState) {
        when (requireValue()) {
            // Each phone is joined as country code followed by national number. last() takes the
            // final one and throws NoSuchElementException if the contact has no phones.
            true -> contactDetails.phones.map { it.value.countryCode + it.value.nationalNumber }.filterNotNull().last()
            false -> phoneNumberState.requireValue()
        }
    }

    private fun isBenefit(paymentType: PaymentMethod): Boolean {
        return paymentType == PaymentMethod.Benefit
    }

    fun getFormsOfPayment(): LiveData<PaymentMethod> {
        return paymentTypeLiveData
    }

    fun getBenefitSelected(): LiveData<Boolean> {
        return benefitSelectedState
    }

    fun getUseBillingAddress(): LiveData<Boolean> {
        return useBillingAddressState
    }

    fun getMmbNextButtonEnabled(): LiveData<Boolean> {
        return mmbNextButtonEnabledState
    }

    /**
     * Card submission is enabled only when every source here reports valid. The expiry date uses
     * the optional validity source, and the phone source is switched in or out by the
     * billing-address flag.
     */
    private val formValidityMediator = FormValidityMediator(
        listOf(
            cardCvc.asValiditySource(),
            firstName.asValiditySource(),
            lastName.asValiditySource(),
            street.asValiditySource(),
            city.asValiditySource(),
            countryCodeInput.asValiditySource(),
            expiryDateInput.asOptionalValiditySource(),
            useBillingAddressState.switchMap(::getSavedCardNumberLiveData),
            cardNumberState.asValiditySource()
        )
    )

    /**
     * With the billing address the phone is not checked, so a constant true stands in. Without it,
     * the entered phone number must be valid.
     */
    private fun getSavedCardNumberLiveData(useBillingAddress: Boolean): LiveData<Boolean> {
        return when (useBillingAddress) {
            true -> constantLiveData(true)
            false -> phoneNumberState.asValiditySource()
        }
    }

    fun setFormsOfPayment(formsOfPaymentUiItem: FormsOfPaymentUiItem) {
        formsOfPaymentLiveData.value = formsOfPaymentUiItem
    }

    fun setUseBillingAddress(useBillingAddress: Boolean) {
        useBillingAddressLiveData.value = useBillingAddress
    }

    fun setPaymentConfigurationItem(paymentConfigurationItem: ManageBookingPaymentConfigurationItem) {
        paymentConfigurationItemLiveData.value = paymentConfigurationItem
    }

    fun setPaymentTypeCode(paymentTypeCode: String) {
        paymentTypeCodeLiveData.value = paymentTypeCode
    }

    /**
     * Only the selected type code is saved. Card number, phone, postal code and the billing choice
     * are not carried over.
     */
    override fun saveState(): BookingPaymentInputState =
        BookingPaymentInputState(selectedPaymentType = paymentTypeCodeLiveData.value)

    override fun restoreState(state: Parcelable?) {
        // A null state or a state of another type leaves the current type code unchanged.
        val restoredState = state as? BookingPaymentInputState
        if (restoredState != null)
            paymentTypeCodeLiveData.value = restoredState.selectedPaymentType
    }

    fun submitPayment() {
        val paymentMethod = paymentTypeLiveData.requireValue()
        when (paymentMethod) {
            PaymentMethod.CreditCard -> submitCreditCardPayment()
            // Benefit only resets the APM form here; no billing phone is built for it.
            PaymentMethod.Benefit -> resetApmForm()
            PaymentMethod.AliPay,
            PaymentMethod.UnionPay -> {
                // AliPay and UnionPay send the billing phone as the APM billing address.
                val billingAddress = buildBillingAddress(paymentConfigurationItemLiveData.requireValue().contactDetails)
                submitApmForm(billingAddress, paymentMethod)
            }
            else -> throw IllegalArgumentException("Selected payment type is not supported")
        }
    }

    private fun submitCreditCardPayment() {
        val paymentSettings = paymentConfigurationItemLiveData.requireValue().paymentSettings
        val currency = paymentConfigurationItemLiveData.requireValue().currency
        val contactDetails = paymentConfigurationItemLiveData.requireValue().contactDetails
        val cardNumber = cardNumberLiveData.requireValue()
        val cardBrand = cardTypeOf(cardNumber)
        // A missing postal code becomes an empty string and a set one is trimmed, so "  1000 " is
        // sent as "1000".
        val postalCode = when (val postalCode = postalCodeLiveData.value?.trim()) {
            null -> ""
            else -> postalCode
        }

        // No discount applies on this screen, so the card's BIN is not restricted.
        val paymentInput = createPaymentInput(
            paymentSettings = paymentSettings,
            cardNumber = cardNumber,
            cardIssuer = cardBrand,
            trimmedPostalCode = postalCode,
            hasDiscount = false,
            phoneNumber = buildBillingAddress(contactDetails),
            hasPickedUpOrder = useBillingAddressState.requireValue()
        )

        // The submission gets the same settings, card number, brand and postal code as the input
        // built above. Its phone is rebuilt by buildBillingAddress from the same contact details.
        submitPaymentForm(
            paymentFormInput = paymentInput,
            paymentSettings = paymentSettings,
            cardNumber = cardNumber,
            currency = currency,
            cardIssuer = cardBrand,
            trimmedPostalCode = postalCode,
            phoneNumber = buildBillingAddress(contactDetails)
        )
    }

    /**
     * The stored code is mapped through paymentTypeOf each time it changes.
     */
    private fun getPaymentTypeLiveData(formsOfPayment: FormsOfPaymentUiItem): LiveData<PaymentMethod> =
        paymentTypeCodeLiveData.map(String::paymentTypeOf)

    fun setPostalCode(postalCode: String) {
        postalCodeLiveData.value = postalCode
    }

    fun setCardNumber(cardNumber: String) {
        cardNumberLiveData.value = cardNumber
    }

    fun setPhoneNumber(phoneNumber: String) {
        phoneNumberLiveData.value = phoneNumber
    }
}
