/*
 * Exposes home screen state that joins the frequent-flyer account stream with the home feed. Each
 * account emitted by the FFP flow triggers a fresh feed fetch, and the pair becomes one view
 * state, with a network error flagged when the fetch fails. The flow is shared as a StateFlow
 * started eagerly in viewModelScope, so collection begins at construction and readers first see a
 * loading state.
 */
package home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ffp.FfpFlowProvider
import app.flyer.model.PrivoVikProfileViewState
import app.home.HomeDataUseCase
import app.home.cards.PrivoVikHomeCardDetails
import app.home.ui.ErrorState
import app.logging.AppLogger
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

public class HomeViewModel(
    private val getHomeFeedUseCase: HomeDataUseCase,
    observeFfpAccountUseCase: FfpFlowProvider
) : ViewModel() {

    private val ffpAccountFlow = observeFfpAccountUseCase.execute(Unit)

    public val state: StateFlow<PrivoVikProfileViewState> = flow {
        // The feed is fetched again for every account emission. A null account still yields a
        // state, only with no card details.
        ffpAccountFlow.collect { account ->

            val feed = try {
                getHomeFeedUseCase.execute()
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                // Cancellation is rethrown so that cancelling viewModelScope stops collection
                // instead of being logged and turned into an error state.
                throw e
            } catch (e: Throwable) {
                // Any other failure is logged and becomes null, which gives NetworkIssues, an
                // empty offers list and no UI settings.
                AppLogger.logError(e)
                null
            }

            val state = PrivoVikProfileViewState(
                isLoading = false,
                error = if (feed == null) ErrorState.NetworkIssues else null,
                details = account?.run {
                    PrivoVikHomeCardDetails(
                        miles = milesBalance,
                        memberId = memberId,
                        loyaltyPoints = pointsBalance,
                        tier = tier,
                        title = title,
                        firstName = givenName,
                        lastName = lastName,
                        milesExpiration = milesExpiration,
                        loyaltyPointsExpiration = loyaltyPointsExpiration
                    )
                },
                feed = feed?.ffpOffers ?: listOf(),
                uiSettings = feed?.uiSettings,
            )
            emit(state)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = PrivoVikProfileViewState(
            isLoading = true,
            error = null,
            details = null,
            feed = listOf(),
            uiSettings = null
        )
    )
}
