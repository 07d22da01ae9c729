/*
 * Drives a summary screen from one transaction flight: setting or restoring the flight feeds
 * mapped LiveData for leg segments and the price breakdown. loadPaymentConfiguration later
 * combines the computed total price with payment settings and contact details and posts the result
 * through validationErrors. saveState and restoreState carry only the flight across state loss,
 * and every other stream is rebuilt from it.
 */
package syvovio.summary

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import preorder.segment.SegmentUiItem
import app.home.usecase.GetPaymentUseCase
import app.mmb3.GaldaNorSummaryUseCase
import app.prefs.ConfirmationStateHolder
import app.syvovio.select.SyvovioPriceBreakdownMapper
import lorrerel.ui.FlightLegUiMapper
import kotlin.coroutines.CoroutineContext
import app.livedata.SingleLiveEvent
import app.livedata.requireValue
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight
import app.payment3.TotalPriceUiItem
import state.RepricerSummaryState
import app.base.BaseViewModel

class SyvovioSummaryViewModel(
    private val getPaymentSettingsUseCase: GetPaymentUseCase,
    private val getContactDetailsUseCase: GaldaNorSummaryUseCase,
    legSegmentItemMapper: FlightLegUiMapper,
    syvovioTotalPriceMapper: SyvovioPriceBreakdownMapper,
    ioCoroutineContext: CoroutineContext
) : BaseViewModel(ioCoroutineContext), ConfirmationStateHolder {

    /**
     * Single source for every derived stream below; it is written through value, so
     * setTransactionFlight and restoreState must run on the main thread.
     */
    private val flightLiveData = MutableLiveData<SyvovioTransactionFlight>()
    private val validationErrorsSource = SingleLiveEvent<ManageBookingPaymentConfigurationItem>()
    val validationErrors: LiveData<ManageBookingPaymentConfigurationItem>
        get() = validationErrorsSource

    private val legSegmentItemsLiveData = flightLiveData.map {
        mapLegSegments(legSegmentItemMapper, it)
    }
    private val totalPriceItemLiveData = flightLiveData.map {
        syvovioTotalPriceMapper.createTotalPrice(it)
    }
    /**
     * Chained on totalPriceItemLiveData, so an active observer of totalPriceUiItems also keeps the
     * total price item computed.
     */
    private val totalPriceUiItemLiveData = totalPriceItemLiveData.map {
        syvovioTotalPriceMapper.toBreakdownItem(it)
    }

    val legSegmentItems: LiveData<List<SegmentUiItem>>
        get() = legSegmentItemsLiveData

    val totalPriceUiItems: LiveData<TotalPriceUiItem>
        get() = totalPriceUiItemLiveData

    override fun saveState(): Parcelable? {
        // Returns null when no flight has been set yet, so nothing is saved.
        val value = flightLiveData.value ?: return null
        return RepricerSummaryState(value)
    }

    override fun restoreState(parcelable: Parcelable?) {
        // Anything other than a RepricerSummaryState, including null, leaves the current flight
        // unchanged.
        if (parcelable is RepricerSummaryState) {
            flightLiveData.value = parcelable.transactionFlight
        }
    }

    fun loadPaymentConfiguration() {
        launch {
            val paymentSettings = getPaymentSettingsUseCase()
            val contactDetails = getContactDetailsUseCase()

            // Mapped LiveData computes only while it is observed, so this relies on a flight
            // having been set and on totalPriceUiItems being observed before the call.
            val totalPriceItem = totalPriceItemLiveData.requireValue()
            val paymentConfig = ManageBookingPaymentConfigurationItem(
                totalPriceItem,
                paymentSettings,
                totalPriceItem.totalPrice.currency,
                contactDetails
            )
            // Uses postValue because this runs inside the launched coroutine, possibly off the
            // main thread.
            validationErrorsSource.postValue(paymentConfig)
        }
    }

    fun setTransactionFlight(transactionFlight: SyvovioTransactionFlight) {
        flightLiveData.value = transactionFlight
    }

    private fun mapLegSegments(
        legSegmentItemMapper: FlightLegUiMapper,
        flight: SyvovioTransactionFlight
    ) = flight.segments.map { legSegmentItemMapper.toUiModel(it) }
}
