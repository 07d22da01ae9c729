package home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ffp.FfpFlowProvider
import app.flyer.model.FfpProfileViewState
import app.home.HomeDataUseCase
import app.home.cards.FfpHomeCardDetails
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

    /**
     * Eagerly starts collecting at construction; the loading state shows until the first account
     * emission.
     */
    public val state: StateFlow<FfpProfileViewState> = flow {
        // Every account emission reloads the home feed, so feed and account stay paired in one
        // state.
        ffpAccountFlow.collect { account ->

            val feed = try {
                getHomeFeedUseCase.execute()
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Any other failure is logged and becomes a NetworkIssues error, while account
                // data still shows.
                AppLogger.logError(e)
                null
            }

            val state = FfpProfileViewState(
                isLoading = false,
                errorMessage = if (feed == null) ErrorState.NetworkIssues else null,
                ffpAccount = account?.run {
                    // A null account yields no card rather than an empty one.
                    FfpHomeCardDetails(
                        milesBalance = milesBalance,
                        memberId = memberId,
                        pointsBalance = pointsBalance,
                        tier = tier,
                        title = title,
                        givenName = givenName,
                        familyName = lastName,
                        milesExpiry = milesExpiration,
                        pointsExpiry = loyaltyPointsExpiration
                    )
                },
                ffpOffers = feed?.ffpOffers ?: listOf(),
                uiSettings = feed?.uiSettings,
            )
            emit(state)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = FfpProfileViewState(
            isLoading = true,
            errorMessage = null,
            ffpAccount = null,
            ffpOffers = listOf(),
            uiSettings = null
        )
    )
}
