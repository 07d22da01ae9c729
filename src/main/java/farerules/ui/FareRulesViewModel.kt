/*
 * Fetches fare rules through the use case in a coroutine started by launch, maps them with
 * FlightFareRulesUiItem.fromFareRules, and posts the result to observers of fareRulesLiveData.
 */
package farerules.ui

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.booking.payment.PaymentStatusUseCase
import app.livedata.SingleLiveEvent
import kotlin.coroutines.CoroutineContext
import pl.droidsonroids.gulfair.feature.booking.payment.model.rules.FlightFareRulesUiItem

class FareRulesViewModel(
        private val getFareRulesUseCase: PaymentStatusUseCase,
    ioCoroutineContext: CoroutineContext
): BaseViewModel(ioCoroutineContext) {

    private val resultsFlow = SingleLiveEvent<FlightFareRulesUiItem>()

    val fareRulesLiveData: LiveData<FlightFareRulesUiItem> = resultsFlow

    fun loadFareRules() {
        launch {
            // postValue may be called from any thread, so it works whatever context the coroutine
            // runs on.
            resultsFlow.postValue(FlightFareRulesUiItem.fromFareRules(getFareRulesUseCase.execute()))
        }
    }
}
