/*
 * Drives the payment step of a booking-management flow. A configuration item set by the caller
 * feeds derived LiveData for currency, payment methods and total price, and each payment form
 * output is routed to a card, cash, benefit or alternative-method submission. Submissions run in
 * coroutines that raise the processing StateFlow, call the payment use cases and report failures
 * through the error event. Some paths pause by storing an enrollment configuration in
 * totalPriceLiveData and posting a message or URL, and startEnrollment later resumes from it.
 * Completed paths poll for a final confirmation status, and saveState and restoreState carry the
 * progress across recreation.
 */
package app.payment

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.cookies.SessionStorage
import app.booking.payment.BookingPaymentUseCase
import app.booking.payment.PaymentAuthorizationUseCase
import app.booking.payment.PaymentCaptureUseCase
import app.booking.payment.PaymentInitiationUseCase
import app.booking2.BookingStatus
import outcome.OperationError
import app.livedata.SingleLiveEvent
import app.livedata.requireValue
import app.livedata.switchMap
import app.logging.AppLogger
import app.booking3.AbstractBookingFlow
import app.payment.flow.availableFormsOfPayment
import app.payment3.ApmFormCleared
import app.payment3.ApmPaymentFormOutput
import app.payment3.CardPaymentFormOutput
import app.payment.form.CashPaymentFormOutput
import app.payment3.PaymentFormOutput
import app.payment.polling.PaymentStatusPoller
import payment3.PaymentCurrencyTextProvider
import payment3.PaymentMethodTextProvider
import app.payment2.ManageBookingPaymentViewState
import app.prefs.ConfirmationStateHolder
import booking.finish.BookingFinishRequest
import booking.finish.BookingFinishResponse
import booking.flow.ApmInitRequest
import booking.flow.BookingInitRequest
import booking.flow.FlowMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment.card.buildPaymentRequest
import payment.card.requireSuccessfulResult
import payment.form.filterByCurrency
import payment.model.PaymentGatewayInitRequest
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment
import pricing.PriceAvailability
import pricing.TotalPriceMapper
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import app.payment5.PaymentMethod
import app.payment5.PaymentSettingsItem
import pl.droidsonroids.gulfair.feature.booking.payment.model.PaymentGatewayInitializationException
import payment2.ApmEnrollmentConfiguration
import payment2.BenefitEnrollmentConfiguration
import payment2.CreditCardEnrollmentConfiguration
import payment2.EnrollmentConfiguration
import payment2.EnrollmentState
import payment2.FormsOfPaymentUiItem
import payment2.PaymentCurrenciesUiItem

/**
 * Overrides finishBooking from AbstractBookingFlow and implements ConfirmationStateHolder through
 * saveState and restoreState. The submit paths read the configuration, so setConfiguration is
 * expected to run before handlePaymentFormOutput.
 */
class BookingPaymentViewModel2(
    private val formsOfPaymentProvider: PaymentMethodTextProvider,
    paymentCurrenciesProvider: PaymentCurrencyTextProvider,
    private val initBookingUseCase: PaymentCaptureUseCase,
    private val initPaymentGatewayUseCase: PaymentInitiationUseCase,
    private val finishBookingUseCase: BookingPaymentUseCase,
    private val apmInitUseCase: PaymentAuthorizationUseCase,
    private val bookingStatusResolver: PaymentStatusPoller,
    private val sessionStorage: SessionStorage,
    totalPriceMapper: TotalPriceMapper,
    ioCoroutineContext: CoroutineContext
) : AbstractBookingFlow(ioCoroutineContext), ConfirmationStateHolder {

    /**
     * Source of most derived state; it is set synchronously in setConfiguration and restoreState,
     * so those calls belong on the main thread.
     */
    private val configurationLiveData = MutableLiveData<ManageBookingPaymentConfigurationItem>()

    /**
     * Holds the configuration's currency string, which also drives the currency UI item and the
     * method filter in createCurrencySource.
     */
    private val formsOfPaymentLiveData: LiveData<String> = configurationLiveData.map { item -> item.currency }

    /**
     * True when the configuration is cashless; saveState reads it to choose between the two state
     * resolvers.
     */
    private val isEnrollmentEnabledLiveData: LiveData<Boolean> = configurationLiveData.map { item ->
        isEnrollmentRequired(item)
    }

    /**
     * Carries either the enrollment message from resolvePaymentReference or the redirect URL from
     * submitAlternativePayment; it is exposed read-only as paymentCurrenciesTrigger2.
     */
    private val paymentCurrenciesTrigger = SingleLiveEvent<String>()

    val paymentCurrenciesTrigger2: LiveData<String> = paymentCurrenciesTrigger

    private val paymentCurrenciesMapped: LiveData<PaymentCurrenciesUiItem> =
        formsOfPaymentLiveData.map(paymentCurrenciesProvider::resolveCurrency)

    /**
     * Final result of a payment, posted by postConfirmationStatus and clearProcessing or set
     * directly on restore; it stays null while no result exists.
     */
    private val confirmationStatusLiveData = MutableLiveData<ConfirmationStatus>()

    private val confirmationStatusState: LiveData<ConfirmationStatus> = confirmationStatusLiveData

    private val errorTrigger = SingleLiveEvent<OperationError>()

    private val errorState: LiveData<OperationError> = errorTrigger

    /**
     * Fired with every confirmation status post, Failure as well as Success, so it marks that a
     * final status is available.
     */
    private val successTrigger = SingleLiveEvent<Unit>()

    private val successState: LiveData<Unit> = successTrigger

    /**
     * True while a submission coroutine runs; each submit path resets it to false on both its
     * success and failure branches.
     */
    private val processingFlow = MutableStateFlow(false)

    private val processingStateFlow: StateFlow<Boolean> = processingFlow.asStateFlow()

    /**
     * Booking reference returned by finishBooking or restored from saved state; saveState uses it
     * to tell polling apart from not started.
     */
    private val paymentFormRefLiveData = MutableLiveData<String>()

    private val paymentFormRefState: LiveData<String> = paymentFormRefLiveData

    private val benefitEnrollmentTrigger = SingleLiveEvent<BenefitEnrollment>()

    private val benefitEnrollmentState: LiveData<BenefitEnrollment> = benefitEnrollmentTrigger

    /**
     * Pending enrollment step: a card configuration with paymentId, hmac and message, the benefit
     * marker or the alternative-method marker. startEnrollment dispatches on it, and saveState
     * stores it in EnrollmentInProgress.
     */
    private val totalPriceLiveData = MutableLiveData<EnrollmentConfiguration>()

    /**
     * Maps the configuration to its optional total price item, then to a price availability value
     * through the mapper.
     */
    private val totalPriceSectionLiveData: LiveData<PriceAvailability> = configurationLiveData.map { item ->
        getTotalPrice(item)
    }.map(totalPriceMapper::getAvailability)

    fun getErrorState(): LiveData<OperationError> = errorState

    fun getConfirmationStatusLiveData(): LiveData<ConfirmationStatus> = confirmationStatusState

    /**
     * Builds a new chain on each call: every configuration switches to a source that filters its
     * payment settings by the current currency, and the result goes through
     * availableFormsOfPayment and is resolved into UI text.
     */
    fun getEnrollmentLiveData(): LiveData<FormsOfPaymentUiItem> = availableFormsOfPayment(configurationLiveData.switchMap { item ->
        createCurrencySource(item)
    }).map(formsOfPaymentProvider::resolvePaymentMethods)

    fun getPaymentCurrenciesSource(): LiveData<PaymentCurrenciesUiItem> = paymentCurrenciesMapped

    fun getFormsOfPaymentLiveData(): LiveData<String> = formsOfPaymentLiveData

    fun getBenefitEnrollmentState(): LiveData<BenefitEnrollment> = benefitEnrollmentState

    fun getSuccessState(): LiveData<Unit> = successState

    fun getTotalPriceSectionLiveData(): LiveData<PriceAvailability> = totalPriceSectionLiveData

    fun getProcessingState(): StateFlow<Boolean> = processingStateFlow

    /**
     * Returns null until a configuration exists; otherwise it pairs the configuration with an
     * EnrollmentState derived from status, reference and pending enrollment, so restoreState can
     * resume at the same step.
     */
    override fun saveState(): ManageBookingPaymentViewState? {
        val config = configurationLiveData.value ?: return null
        val status = confirmationStatusLiveData.value
        val state = if (isEnrollmentEnabledLiveData.value == true) {
            resolveConfirmationState(status)
        } else {
            resolveConfirmationRefState(status)
        }
        return ManageBookingPaymentViewState(config, state)
    }

    /**
     * Both values go out through postValue, so the status polling coroutines can call this.
     */
    private fun postConfirmationStatus(status: ConfirmationStatus) {
        confirmationStatusLiveData.postValue(status)
        successTrigger.postValue(Unit)
    }

    /**
     * Ignores the booking reference, so a restored success carries an empty one. Example: no
     * status and a stored card configuration give EnrollmentInProgress carrying that
     * configuration.
     */
    private fun resolveConfirmationState(status: ConfirmationStatus?): EnrollmentState {
        return when {
            status == null && totalPriceLiveData.value == null -> EnrollmentState.NotStarted
            status == null && totalPriceLiveData.value != null -> EnrollmentState.EnrollmentInProgress(totalPriceLiveData.requireValue())
            status == null -> EnrollmentState.StatusPollingInProgress("")
            status == ConfirmationStatus.Success -> EnrollmentState.FinishedSuccessfully("")
            else -> EnrollmentState.Failed
        }
    }

    /**
     * Branches are tried in order. Example: no status, a stored reference and a stored
     * configuration give StatusPollingInProgress with the reference, because the third branch
     * needs only the reference. A Failure status gives Failed whatever else is stored.
     */
    private fun resolveConfirmationRefState(status: ConfirmationStatus?): EnrollmentState {
        return when {
            status == null && paymentFormRefLiveData.value == null && totalPriceLiveData.value == null -> EnrollmentState.NotStarted
            status == null && paymentFormRefLiveData.value == null && totalPriceLiveData.value != null -> EnrollmentState.EnrollmentInProgress(totalPriceLiveData.requireValue())
            status == null && paymentFormRefLiveData.value != null -> EnrollmentState.StatusPollingInProgress(paymentFormRefLiveData.requireValue())
            status == ConfirmationStatus.Success -> EnrollmentState.FinishedSuccessfully(paymentFormRefLiveData.value.orEmpty())
            else -> EnrollmentState.Failed
        }
    }

    /**
     * Initializes the payment gateway with the card form and contact email, then passes the
     * returned payment id to resolvePaymentReference.
     */
    private fun startCardPayment(paymentId: String, initUrl: String, formOutput: CardPaymentFormOutput, email: String) {
        viewModelScope.launch {
            processingFlow.emit(true)
            val result = try {
                try {
                    val response = initPaymentGatewayUseCase.execute(
                        Triple(
                            paymentId,
                            initUrl,
                            PaymentGatewayInitRequest.fromCardPaymentFormOutput(formOutput, email)
                        )
                    )
                    resolvePaymentReference(formOutput, response.requireSuccessfulResult())
                } catch (e: PaymentGatewayInitializationException) {
                    // A gateway initialization error is logged and turned into a Failure status
                    // with the success event through clearProcessing. The block then still yields
                    // success, so no error event is posted; other exceptions reach the outer catch
                    // and the error event.
                    AppLogger.logError(e)
                    clearProcessing()
                }
                Result.success(Unit)
            } catch (e: CancellationException) {
                // Cancellation has to reach the coroutine machinery
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Both branches lower the processing flag; only failures are logged and posted as an
            // error.
            result.onSuccess {
                processingFlow.emit(false)
            }.onFailure { error ->
                processingFlow.emit(false)
                AppLogger.logError(error)
                errorTrigger.postValue(OperationError(error))
            }
        }
    }

    private fun isEnrollmentRequired(item: ManageBookingPaymentConfigurationItem): Boolean = item.isCashless

    private fun getTotalPrice(item: ManageBookingPaymentConfigurationItem): TotalPriceItem? = item.totalPriceItem

    /**
     * The outcome arrives through the confirmation status and the success event, not as a return
     * value.
     */
    fun checkBookingStatus() {
        launch {
            resolveBookingStatus()
        }
    }

    /**
     * Marks the payment as failed without contacting any service, and also posts the success event
     * as postConfirmationStatus does.
     */
    fun clearProcessing() {
        confirmationStatusLiveData.postValue(ConfirmationStatus.Failure)
        successTrigger.postValue(Unit)
    }

    fun setConfiguration(configuration: ManageBookingPaymentConfigurationItem) {
        configurationLiveData.value = configuration
        // A cashless configuration starts the cash path at once, without waiting for a form.
        if (configuration.isCashless) {
            handlePaymentFormOutput(CashPaymentFormOutput)
        }
    }

    fun handlePaymentFormOutput(formOutput: PaymentFormOutput) {
        // Resets the stored pnr to a placeholder before any submission; finishBooking replaces it
        // once a real reference comes back.
        sessionStorage.pnr = "No PNR"
        when (formOutput) {
            is CardPaymentFormOutput -> submitPaymentWithPnr(formOutput)
            CashPaymentFormOutput -> submitCashPayment()
            ApmFormCleared -> submitCashlessPayment()
            is ApmPaymentFormOutput -> submitAlternativePayment(formOutput)
        }
    }

    /**
     * An alternative-method configuration only polls the status. A card configuration finishes the
     * booking with its stored paymentId and hmac, then polls. A benefit configuration or none
     * throws IllegalStateException inside the coroutine.
     */
    fun startEnrollment() {
        launch(showLoading = true) {
            when (val config = totalPriceLiveData.value) {
                ApmEnrollmentConfiguration -> resolveBookingStatus()
                BenefitEnrollmentConfiguration, null -> throw IllegalStateException("Unexpected enrollment configuration: $config")
                is CreditCardEnrollmentConfiguration -> processCreditCardPayment(config.paymentId, config.hmac, PaymentMethod.CreditCard)
            }
        }
    }

    /**
     * When the response carries a non-blank message and an hmac, the flow pauses: the card
     * configuration is stored and the message is posted for startEnrollment to resume. Otherwise
     * it finishes at once, even with a null hmac. Example: a message of "" takes the direct path
     * whatever the hmac.
     */
    private suspend fun resolvePaymentReference(formOutput: CardPaymentFormOutput, paymentId: String) {
        val response = initBookingUseCase.execute(BookingInitRequest.fromCardOutput(formOutput, paymentId, FlowMode.MMB))
        val hmac = response.hmac
        val message = response.message
        if (message != null && message.isNotBlank() && hmac != null) {
            totalPriceLiveData.postValue(CreditCardEnrollmentConfiguration(response.paymentId, hmac, message))
            paymentCurrenciesTrigger.postValue(message)
        } else {
            processCreditCardPayment(response.paymentId, hmac, PaymentMethod.CreditCard)
        }
    }

    /**
     * Shared by the direct card path, the cash path and resumed card enrollments: it finishes the
     * booking, then polls for the final status.
     */
    suspend fun processCreditCardPayment(paymentId: String?, hmac: String?, method: PaymentMethod) {
        finishBooking(paymentId, hmac, method)
        resolveBookingStatus()
    }

    /**
     * Anything other than a ManageBookingPaymentViewState, including null, is ignored.
     */
    override fun restoreState(parcelable: Parcelable?) {
        if (parcelable is ManageBookingPaymentViewState) {
            configurationLiveData.value = parcelable.configurationItem
            handleConfirmationState(parcelable.bookingStatus)
        }
    }

    // Rebuilds the LiveData state from a state saved by saveState
    private fun handleConfirmationState(state: EnrollmentState) {
        when (state) {
            is EnrollmentState.NotStarted -> Unit
            is EnrollmentState.EnrollmentInProgress -> totalPriceLiveData.value = state.initialEnrollmentConfiguration
            is EnrollmentState.StatusPollingInProgress -> {
                // A saved polling state had no final status yet, so the reference is restored and
                // polling starts again.
                paymentFormRefLiveData.value = state.pnr
                launch {
                    resolveBookingStatus()
                }
            }
            is EnrollmentState.FinishedSuccessfully -> {
                paymentFormRefLiveData.value = state.pnr
                confirmationStatusLiveData.value = ConfirmationStatus.Success
            }
            is EnrollmentState.Failed -> confirmationStatusLiveData.value = ConfirmationStatus.Failure
        }
    }

    /**
     * A missing payment identifier throws IllegalStateException on the caller's thread before any
     * coroutine starts. A missing contact email throws NullPointerException in the same way.
     */
    private fun submitPaymentWithPnr(formOutput: CardPaymentFormOutput) {
        val paymentSettings = formOutput.settings
        val paymentId = paymentSettings.paymentUniqueIdentifier
        val initUrl = paymentSettings.paymentGatewayInitPaymentUrl
        if (paymentId == null) {
            throw IllegalStateException("No retrieved payment unique identifier available")
        }
        val email = configurationLiveData.requireValue().contactDetails.email!!
        startCardPayment(paymentId, initUrl, formOutput, email)
    }

    /**
     * Stores the benefit marker as the pending enrollment and posts the URL and payment id. If
     * either is null, a NullPointerException is thrown, which submitCashlessPayment turns into an
     * error event.
     */
    fun handleBenefitEnrollmentResponse(response: BookingFinishResponse) {
        totalPriceLiveData.postValue(BenefitEnrollmentConfiguration)
        benefitEnrollmentTrigger.postValue(BenefitEnrollment(response.url!!, response.paymentId!!))
    }

    /**
     * On success the flow pauses: the alternative-method marker is stored and the redirect URL is
     * posted, and startEnrollment later only polls the status.
     */
    private fun submitAlternativePayment(paymentForm: ApmPaymentFormOutput) {
        viewModelScope.launch {
            processingFlow.emit(true)
            val result = try {
                Result.success(apmInitUseCase.execute(ApmInitRequest.fromFormOutput(paymentForm)).redirectUrl)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { redirectUrl ->
                processingFlow.emit(false)
                totalPriceLiveData.postValue(ApmEnrollmentConfiguration)
                paymentCurrenciesTrigger.postValue(redirectUrl)
            }.onFailure { error ->
                processingFlow.emit(false)
                AppLogger.logError(error)
                errorTrigger.postValue(OperationError(error))
            }
        }
    }

    /**
     * Initializes a booking from the configuration's currency, then finishes it as a cashless
     * payment. The response's enrollmentFormUrl is passed in the payment id position before the
     * status is polled.
     */
    private fun submitCashPayment() {
        viewModelScope.launch {
            runCatching {
                processingFlow.emit(true)
                val currency = configurationLiveData.requireValue().currency
                val response = initBookingUseCase.execute(buildPaymentRequest(currency))
                processCreditCardPayment(response.enrollmentFormUrl, null, PaymentMethod.Cashless)
            }.onSuccess {
                processingFlow.emit(false)
            }.onFailure { error ->
                processingFlow.emit(false)
                AppLogger.logError(error)
                errorTrigger.postValue(OperationError(error))
            }
        }
    }

    /**
     * Finishes the booking with the Benefit method, redirect URLs and the configuration's
     * currency, then hands the response to handleBenefitEnrollmentResponse; no status polling
     * happens here.
     */
    private fun submitCashlessPayment() {
        viewModelScope.launch {
            processingFlow.emit(true)
            val result = try {
                val response = finishBooking(
                    method = PaymentMethod.Benefit,
                    successUrl = "https://termination.invalid/success.htm",
                    redirectErrorUrl = "https://termination.invalid/error.htm",
                    paymentCurrency = configurationLiveData.requireValue().currency
                )
                handleBenefitEnrollmentResponse(response)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                processingFlow.emit(false)
            }.onFailure { error ->
                processingFlow.emit(false)
                AppLogger.logError(error)
                errorTrigger.postValue(OperationError(error))
            }
        }
    }

    /**
     * Sends a finish request for the MMB flow with a fixed cart id and the given method, hmac,
     * payment id, redirect URLs and currency.
     */
    override suspend fun finishBooking(
        paymentId: String?,
        hmac: String?,
        method: PaymentMethod,
        successUrl: String?,
        redirectErrorUrl: String?,
        paymentCurrency: String?
    ): BookingFinishResponse {
        val response = finishBookingUseCase.execute(
            BookingFinishRequest(
                cartId = "1",
                flowMode = FlowMode.MMB,
                formOfPayment = method,
                hmac = hmac,
                paymentId = paymentId,
                redirectSuccessUrl = successUrl,
                redirectErrorUrl = redirectErrorUrl,
                paymentCurrency = paymentCurrency
            )
        )
        val pnr = response.pnr
        // The reference is posted even when null, which clears any earlier one. The session keeps
        // its previous pnr in that case.
        paymentFormRefLiveData.postValue(pnr)
        pnr?.let { sessionStorage.pnr = it }
        return response
    }

    /**
     * Runs the item's payment settings through filterByCurrency each time the currency value
     * changes.
     */
    private fun createCurrencySource(item: ManageBookingPaymentConfigurationItem): LiveData<PaymentSettingsItem> =
        formsOfPaymentLiveData.map(item.paymentSettings::filterByCurrency)

    /**
     * Polls once for a final booking status. Confirmed maps to Success; a ticketing error or a
     * rejected payment maps to Failure. Unspecified throws IllegalArgumentException, so no status
     * is posted.
     */
    private suspend fun resolveBookingStatus() {
        when (bookingStatusResolver.pollPaymentStatus()) {
            BookingStatus.Confirmed -> postConfirmationStatus(ConfirmationStatus.Success)
            BookingStatus.TicketingError, BookingStatus.PaymentRejected -> postConfirmationStatus(ConfirmationStatus.Failure)
            BookingStatus.Unspecified -> throw IllegalArgumentException("Unspecified booking status reached as terminating")
        }
    }
}
