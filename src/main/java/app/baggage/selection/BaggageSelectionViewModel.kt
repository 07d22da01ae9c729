/*
 * Keeps the baggage selection for a booking being managed and derives screen state from it.
 * loadPaymentSettings fetches the stored selection once into selectionInput, which the mediator
 * forwards into baggageItems. selectBaggageItem then edits baggageItems directly, and the rows,
 * continue flag and total price are recomputed from it. submitSelection saves the current
 * selection and then posts a payment configuration event built from the current total price. Both
 * editing and submitting read the current value through requireValue, so the selection has to be
 * loaded first.
 */
package app.baggage.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.baggage.model.BaggageShowItem
import app.baggage2.BaggageCalculator
import app.baggage2.BaggageRowMapper
import app.booking.actions.MmbPaymentLoader
import app.livedata.SingleLiveEvent
import app.livedata.map
import app.livedata.requireValue
import app.mmb3.LoadMmbBaggageUseCase
import app.mmb3.GaldaNorSummaryUseCase
import app.mmb3.SaveMmbBaggageUseCase
import kotlin.coroutines.CoroutineContext
import mmb.booking.totalprice.BaggageTotalPriceMapper
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import ui.baggage.BaggageUiItem

class BaggageSelectionViewModel(
    private val baggageUiItemsMapper: BaggageRowMapper,
    private val getMmbBaggageUseCase: LoadMmbBaggageUseCase,
    private val selectMmbBaggageUseCase: SaveMmbBaggageUseCase,
    private val getMmbPaymentSettingsUseCase: MmbPaymentLoader,
    private val getContactDetailsUseCase: GaldaNorSummaryUseCase,
    baggageMapTotalPriceMapper: BaggageTotalPriceMapper,
    ioCoroutineContext: CoroutineContext
) : BaseViewModel(ioCoroutineContext) {

    private val selectionInput = MutableLiveData<BaggageShowItem>()
    /**
     * Each value posted to selectionInput replaces baggageItems, including any edits made through
     * selectBaggageItem.
     */
    private val baggageItems = MediatorLiveData<BaggageShowItem>().apply {
        addSource(selectionInput) { value = it }
    }

    val uiItems = baggageItems.map { baggageUiItemsMapper.toBaggageRows(it) }
    /**
     * This comes from selectionInput rather than baggageItems, so it only changes when a selection
     * is loaded, not on each edit.
     */
    val baggageLimit = selectionInput.map { it.toBaggageLimit() }

    val canContinue: LiveData<Boolean> = baggageItems.map { !it.exceedsLimit() }

    private val paymentConfigurationEvent = SingleLiveEvent<ManageBookingPaymentConfigurationItem>()
    val events: LiveData<ManageBookingPaymentConfigurationItem> = paymentConfigurationEvent

    private val totalPriceItem = baggageItems.map { baggageItemsWithCount ->
        baggageMapTotalPriceMapper.toTotalPriceItem(baggageItemsWithCount)
    }
    val totalPriceUiItem = totalPriceItem.map {
        baggageMapTotalPriceMapper.toViewItem(it)
    }

    // True when any passenger's baggage count reaches the configured maximum.
    private fun BaggageShowItem.exceedsLimit(): Boolean {
        val segments = segments ?: emptyList()
        return segments.any { baggageLine ->
            baggageLine.passengersBaggageList.any { passengersBaggage ->
                val count = passengersBaggage.baggageItem.count.plus(
                    BaggageCalculator.sumMatchingQuantity(passengersBaggage))
                // requireNotNull throws IllegalArgumentException when the selection carries no
                // configuration.
                count >= requireNotNull(baggageShowConfiguration).maxCountValue
            }
        }
    }

    private fun BaggageShowItem.toBaggageLimit(): BaggageLimit {
        val configuration = requireNotNull(baggageShowConfiguration)
        return BaggageLimit(
            quantity = configuration.step,
            maxValue = configuration.maxCount,
            isNewConcept = configuration.isNewWeightConceptBaggageActive
        )
    }

    fun selectBaggageItem(clickedBaggageUiItem: BaggageUiItem, position: Int) {
        // The clicked row's uid is parsed as the quantity, so a non-numeric uid throws
        // NumberFormatException.
        val quantity = clickedBaggageUiItem.uid.toInt()
        // When segments is null the copy keeps it null, and no quantity is moved.
        baggageItems.value = baggageItems.requireValue().copy(
            segments = baggageItems.requireValue().segments?.let { BaggageCalculator.moveQuantity(it, position, quantity) }
        )
    }

    fun loadPaymentSettings() {
        launch(showLoading = true) {
            // Loading only happens while nothing is loaded, so a repeated call keeps the user's
            // edits. postValue is used because the block may run off the main thread.
            if (null == selectionInput.value) {
                selectionInput.postValue(getMmbBaggageUseCase())
            }
        }
    }

    fun submitSelection() {
        launch {
            // The selection is saved before the payment item is built, so a failure while saving
            // means no payment event is posted.
            saveSelectedBaggage()
            loadPaymentItem()
        }
    }

    private suspend fun saveSelectedBaggage() {
        selectMmbBaggageUseCase.submitBaggage(baggageItems.requireValue())
    }

    private suspend fun loadPaymentItem() {
        val paymentSettings = getMmbPaymentSettingsUseCase.execute()
        val contactDetails = getContactDetailsUseCase.execute()
        // checkNotNull throws IllegalStateException if no total price has been computed yet.
        val totalPriceItem = checkNotNull(totalPriceItem.value)
        val item = ManageBookingPaymentConfigurationItem(
            currency = totalPriceItem.totalPrice.currency,
            totalPriceItem = totalPriceItem,
            contactDetails = contactDetails,
            paymentSettings = paymentSettings)
        // The payment item goes through a single-shot event so the screen handles it once.
        paymentConfigurationEvent.postValue(item)
    }

}
