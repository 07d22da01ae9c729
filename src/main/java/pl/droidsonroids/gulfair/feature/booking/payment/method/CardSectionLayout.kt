/*
 * Builds the payment form in code as a single vertical column and keeps it in step with the
 * screen's state. The owner wires each field once through the setup functions, which attach text,
 * checkbox, spinner or click callbacks. It then pushes spinner items, selections, picked values,
 * flags and validation results through the setters. Visibility depends on two remembered inputs,
 * the payment method and the state-selection flag, plus the checkbox. Every change to any of them
 * reruns updateVisibility, so the card fields, phone and state picker are recomputed together.
 * Call each spinner's setup before its setItems: a callback set afterwards misses the first item's
 * report.
 */
package pl.droidsonroids.gulfair.feature.booking.payment.method

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.flight.NameError
import app.payment5.PaymentMethod
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import payment2.FormsOfPaymentUiItem
import payment2.PaymentCurrenciesUiItem
import payment2.PaymentTotalValidationResult
import pl.droidsonroids.quatavel.base.R
import ui.MessageResource

/**
 * The payment form of the payment screens: payment method and currency, then for a card the card
 * details, the cardholder's name, phone and billing address. Each field reports its text through
 * the listener given to its setup function; expiry date and country are picked in dialogs, which
 * their click listeners open.
 */
class CardSectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The payment method and currency spinners are visible for every payment type;
     * updateVisibility never touches them.
     */
    private val paymentMethodSpinner = LabeledSpinner(R.string.book_form_payment_section_payment_method_payment_method)
    private val currencySpinner = LabeledSpinner(R.string.book_form_payment_section_payment_method_currency)
    private val cardNumberInput = textInput(R.string.book_form_payment_section_payment_method_card_number)
    private val cardExpirationInput = textInput(R.string.book_form_payment_section_payment_method_expiration_date)
    private val cardCvvInput = textInput(R.string.book_form_payment_section_payment_method_card_verification_number)
    private val firstNameInput = textInput(R.string.book_form_payment_cardholder_first_name)
    private val lastNameInput = textInput(R.string.book_form_payment_cardholder_last_name)
    /**
     * Shown for any payment that needs a phone; its checked state is what hides the phone field.
     */
    private val travelingCheckBox = MaterialCheckBox(context).apply {
        setText(R.string.book_form_payment_section_payment_method_cardholder_is_traveling)
    }
    private val phoneNumberInput = textInput(R.string.book_form_payment_cardholder_phone_number)
    private val streetInput = textInput(R.string.book_form_payment_section_payment_method_address_street)
    private val cityInput = textInput(R.string.book_form_payment_section_payment_method_address_city)
    private val postalCodeInput = textInput(R.string.book_form_payment_section_payment_method_address_postal_code)
    private val countryInput = textInput(R.string.book_form_payment_section_payment_method_address_country)
    /**
     * State codes and names come from two resource arrays matched by index, so both arrays must
     * keep the same order and length. Items are set while the field initializes, before any
     * callback exists, so setItems reports nothing here.
     */
    private val stateSpinner = LabeledSpinner(R.string.book_form_payment_cardholder_state_hint).apply {
        setItems(
            resources.getStringArray(R.array.book_form_payment_section_payment_cardholder_state_codes).toList(),
            resources.getStringArray(R.array.book_form_payment_section_payment_cardholder_state_names).toList(),
        )
    }

    /** Shown for card payments only. */
    private val cardViews: List<View> = listOf(
        cardNumberInput, cardExpirationInput, cardCvvInput, firstNameInput, lastNameInput,
        streetInput, cityInput, postalCodeInput, countryInput,
    )

    /**
     * Null until setPaymentType. While it is null no method matches, so every card, phone and
     * state view stays hidden.
     */
    private var paymentType: PaymentMethod? = null
    /**
     * Changed only by setStateSelectionVisible. The state picker shows only when this flag is set
     * and the payment is by card.
     */
    private var stateSelectionVisible = false

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.book_form_payment_section_payment_method_title) })
        // The order of this list is the order on screen. cardViews is a separate list, so a new
        // card-only field must be added to both lists.
        listOf(
            paymentMethodSpinner, currencySpinner, cardNumberInput, cardExpirationInput, cardCvvInput,
            firstNameInput, lastNameInput, travelingCheckBox, phoneNumberInput, streetInput, cityInput,
            postalCodeInput, countryInput, stateSpinner,
        ).forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        // Applies the starting state: with paymentType null, only the title and the two spinners
        // are visible.
        updateVisibility()
    }

    // region setup: listeners of the fields

    fun setupCardNumber(onCardNumberSet: (String) -> Unit) = cardNumberInput.onTextChanged(onCardNumberSet)

    /**
     * Each text setup adds a TextWatcher through doAfterTextChanged. Calling a setup twice adds a
     * second listener instead of replacing the first, so both callbacks then run.
     */
    fun setupCardCvv(onCardVerificationNumberSet: (String) -> Unit) = cardCvvInput.onTextChanged(onCardVerificationNumberSet)

    fun setupFirstName(onFirstNameSet: (String) -> Unit) = firstNameInput.onTextChanged(onFirstNameSet)

    fun setupLastName(onLastNameSet: (String) -> Unit) = lastNameInput.onTextChanged(onLastNameSet)

    fun setupCardholderPhoneNumber(onPhoneNumberSet: (String) -> Unit) = phoneNumberInput.onTextChanged(onPhoneNumberSet)

    fun setupAddressStreet(onStreetSet: (String) -> Unit) = streetInput.onTextChanged(onStreetSet)

    fun setupAddressCity(onCitySet: (String) -> Unit) = cityInput.onTextChanged(onCitySet)

    fun setupAddressPostalCode(onPostalCodeSet: (String) -> Unit) = postalCodeInput.onTextChanged(onPostalCodeSet)

    fun setupIsTravelingCheckbox(onIsTravellingSet: (Boolean) -> Unit) {
        // This replaces any earlier listener. It fires for user taps and for real changes made by
        // setCardHolderTravelling.
        travelingCheckBox.setOnCheckedChangeListener { _, isChecked ->
            onIsTravellingSet(isChecked)
            // The phone field's visibility depends on the checked state, so it is recomputed on
            // every toggle.
            updateVisibility()
        }
    }

    fun setupFormsOfPaymentList(onPaymentTypeSet: (String) -> Unit) {
        // Replaces any earlier callback. The callback receives the code at the picked position,
        // never the shown name.
        paymentMethodSpinner.onItemSelected = onPaymentTypeSet
    }

    fun setupOnStateSelectedListener(onStateSet: (String) -> Unit) {
        stateSpinner.onItemSelected = onStateSet
    }

    /**
     * Turns the field into a tap target; its text arrives only through setCardExpirationDate.
     */
    fun setupCardExpirationDate(onClick: () -> Unit) = cardExpirationInput.asPicker(onClick)

    fun setupCardholderCountry(onClick: () -> Unit) = countryInput.asPicker(onClick)

    /**
     * Input types and autofill hints of the card fields, so the keyboard and the device's saved
     * cards fit them.
     */
    fun setupCardFields() {
        // Until this runs, the fields keep the default input type of a TextInputEditText and carry
        // no autofill hints.
        cardNumberInput.field.apply {
            // A number-only input type brings up a digit keyboard and accepts no letters or
            // spaces.
            inputType = InputType.TYPE_CLASS_NUMBER
            setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_NUMBER)
        }
        cardCvvInput.field.apply {
            // The password variation masks the digits as they are typed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE)
        }
        // The person-name variation lets keyboards treat the text as a name, for example by
        // capitalising words.
        firstNameInput.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        lastNameInput.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        phoneNumberInput.field.apply {
            inputType = InputType.TYPE_CLASS_PHONE
            setAutofillHints(View.AUTOFILL_HINT_PHONE)
        }
        streetInput.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        cityInput.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        postalCodeInput.field.apply {
            // The capital-characters flag upper-cases letters in postal codes that contain them.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            setAutofillHints(View.AUTOFILL_HINT_POSTAL_CODE)
        }
    }

    // endregion

    // region values shown

    fun setFormsOfPayment(formsOfPayment: FormsOfPaymentUiItem) =
        paymentMethodSpinner.setItems(formsOfPayment.codes, formsOfPayment.names)

    /**
     * Stores the method so that later updateVisibility calls use it. selectCode moves the spinner
     * only when the code is listed and not already selected. When it does move, the spinner's
     * listener reports the code through onItemSelected.
     */
    fun setPaymentType(paymentType: PaymentMethod) {
        this.paymentType = paymentType
        paymentMethodSpinner.selectCode(paymentType.code)
        updateVisibility()
    }

    fun setPaymentCurrencies(paymentCurrencies: PaymentCurrenciesUiItem) =
        currencySpinner.setItems(paymentCurrencies.codes, paymentCurrencies.names)

    /**
     * selectCode searches the last items given to setItems, so a currency set before
     * setPaymentCurrencies, or one that is not listed, is ignored.
     */
    fun setSelectedPaymentCurrency(currency: String) = currencySpinner.selectCode(currency)

    /**
     * No text listener is attached to this field, so setting its text reports nothing back to the
     * owner.
     */
    fun setCardExpirationDate(date: String) = cardExpirationInput.field.setText(date)

    fun setCardholderCountry(countryName: String) = countryInput.field.setText(countryName)

    fun setStateSelectionVisible(isVisible: Boolean) {
        stateSelectionVisible = isVisible
        updateVisibility()
    }

    fun setState(stateIsoCode: String) = stateSpinner.selectCode(stateIsoCode)

    fun setCardHolderTravelling(isTravelling: Boolean) {
        // The box is set only on a real change. A change also fires the checked listener, which
        // reports the value through onIsTravellingSet and reruns updateVisibility.
        if (travelingCheckBox.isChecked != isTravelling) {
            travelingCheckBox.isChecked = isTravelling
        }
        // This call covers the unchanged case and the time before setupIsTravelingCheckbox
        // attaches any listener.
        updateVisibility()
    }

    /**
     * Shows each field's error under it; a field without an error has its message cleared.
     */
    fun setValidationResult(validationResult: PaymentTotalValidationResult) {
        with(validationResult.paymentCommonValidationResult) {
            // toText turns a null error into null, which clears the message left by an earlier
            // validation.
            cardNumberInput.error = cardNumberValidationError.toText()
            cardCvvInput.error = cardVerificationNumberValidationError.toText()
            streetInput.error = streetValidationError.toText()
            cityInput.error = cityValidationError.toText()
            postalCodeInput.error = postalCodeValidationError.toText()
            phoneNumberInput.error = phoneNumberValidationError.toText()
        }
        with(validationResult.nameInputValidationResult) {
            // Name errors are NameError values, not message resources, so they go through
            // messageRes before the string lookup.
            firstNameInput.error = firstNameError?.let { context.getString(it.messageRes()) }
            lastNameInput.error = lastNameError?.let { context.getString(it.messageRes()) }
        }
    }

    // endregion

    /**
     * Card fields show for card payments; the traveling checkbox and the phone for every payment
     * that needs a phone (card, alternative methods), the phone only while the cardholder is not
     * travelling (the booking's contact phone is used then).
     */
    private fun updateVisibility() {
        // With CreditCard, the box checked and state selection off, the card fields and checkbox
        // show while the phone and state picker are hidden. With one of the other two
        // phone-needing methods, the card fields hide, the checkbox shows, and the phone shows
        // unless the box is checked.
        val isCard = paymentType == PaymentMethod.CreditCard
        val needsPhone = isCard || paymentType == PaymentMethod.AliPay || paymentType == PaymentMethod.UnionPay
        cardViews.forEach { it.isVisible = isCard }
        travelingCheckBox.isVisible = needsPhone
        phoneNumberInput.isVisible = needsPhone && !travelingCheckBox.isChecked
        stateSpinner.isVisible = isCard && stateSelectionVisible
    }

    /**
     * A null receiver gives null, never an empty string.
     */
    private fun MessageResource?.toText(): String? = this?.let { context.getString(it.messageResId) }

    /**
     * The when has no else branch, so a new NameError value fails to compile until it is given a
     * message.
     */
    private fun NameError.messageRes(): Int = when (this) {
        NameError.InvalidCharacters -> R.string.form_error_invalid_single_name
        NameError.TooLong -> R.string.book_form_error_full_name_too_long
        NameError.TooLongWithMiddle -> R.string.book_form_error_full_name_with_title_too_long
    }

    private fun textInput(@StringRes hintResId: Int): TextInputLayout =
        TextInputLayout(context).apply {
            // The hint is set on the layout, not on the edit text, so it floats above the entered
            // text.
            hint = context.getString(hintResId)
            // Each layout gets exactly one TextInputEditText, which becomes its editText and which
            // field casts back to.
            addView(TextInputEditText(this.context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

    /**
     * Only for layouts made by textInput; the cast fails for a layout holding any other edit text,
     * or none.
     */
    private val TextInputLayout.field: TextInputEditText
        get() = editText as TextInputEditText

    private fun TextInputLayout.onTextChanged(listener: (String) -> Unit) {
        // A null Editable is reported as an empty string, so the callback never receives null.
        field.doAfterTextChanged { listener(it?.toString().orEmpty()) }
    }

    /** The field is not typed into: a click opens its picker. */
    private fun TextInputLayout.asPicker(onClick: () -> Unit) {
        field.apply {
            // Without focus the first tap goes straight to the click listener and no keyboard
            // opens, so the user cannot type into the field.
            isFocusable = false
            isCursorVisible = false
            setOnClickListener { onClick() }
        }
    }

    /**
     * A spinner under its label; items are codes shown by their names, and picking one reports
     * its code.
     */
    private inner class LabeledSpinner(@StringRes labelResId: Int) : LinearLayout(context) {
        /**
         * Shows the names from the current adapter; codes holds the matching values by position.
         */
        private val spinner = Spinner(context)
        private var codes: List<String> = emptyList()
        /**
         * Null until the owner sets it. Selections made before then are dropped, not queued.
         */
        var onItemSelected: ((String) -> Unit)? = null

        init {
            orientation = VERTICAL
            addView(TextView(context).apply { setText(labelResId) })
            addView(spinner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // getOrNull ignores positions that have no matching code, for example when
                    // there are more names than codes.
                    codes.getOrNull(position)?.let { onItemSelected?.invoke(it) }
                }

                // Losing the selection reports nothing; the last reported code stands.
                override fun onNothingSelected(parent: AdapterView<*>) = Unit
            }
        }

        /**
         * codes and names must line up by index: position i shows names[i] and reports codes[i].
         * For codes ["A","B"] and names ["First","Second"], picking "Second" reports "B". Empty
         * lists leave an empty spinner and report nothing.
         */
        fun setItems(codes: List<String>, names: List<String>) {
            this.codes = codes
            spinner.adapter = ArrayAdapter(context, R.layout.spinner_item, names).apply {
                setDropDownViewResource(R.layout.spinner_dropdown_item)
            }
            // A new adapter shows its first item: report it now, as a pick does
            codes.firstOrNull()?.let { onItemSelected?.invoke(it) }
        }

        fun selectCode(code: String) {
            // indexOf finds the first match, so with duplicate codes the earlier position is
            // always selected.
            val position = codes.indexOf(code)
            // Skipping the current position avoids a redundant selection call when the value is
            // already shown.
            if (position >= 0 && position != spinner.selectedItemPosition) {
                spinner.setSelection(position)
            }
        }
    }
}
