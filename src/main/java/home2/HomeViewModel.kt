/*
 * Drives the home screen state by merging feed load results with the flight and loyalty-account
 * streams into one StateFlow. initialize either starts a feed load or signals a refresh event, and
 * in both cases it starts a background cache refresh. loadHomeFeed pushes Loading and then a
 * Success or Error state through a channel that uiState consumes.
 */
package home2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error3.isIoError
import app.flyer.model.FeedState
import app.flyer.model.FlyerFeed
import app.flyer.model.HomeViewState
import app.home.FfpAccountRefreshUseCase
import app.home.FlightsFlowUseCase
import app.home.HomeDataUseCase
import app.home.PersistentFlagUseCase
import app.home.cards.PrivoVikHomeCardDetails
import app.home.ui.ErrorState
import app.ffp.FfpFlowProvider
import app.logging.AppLogger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class HomeViewModel(
    private val isHomeCountrySetUseCase: PersistentFlagUseCase,
    private val getHomeFeedUseCase: HomeDataUseCase,
    getElvaNoUseCase: FlightsFlowUseCase,
    observeFfpAccountUseCase: FfpFlowProvider,
    private val refreshHomeCachesUseCase: FfpAccountRefreshUseCase,
    private val ioCoroutineContext: CoroutineContext,
) : ViewModel() {
    /**
     * A rendezvous channel: each send in loadHomeFeed suspends until the uiState collector takes
     * the value, and that collector runs only once uiState has a subscriber.
     */
    private val feedEvents = Channel<FeedState>()

    /**
     * combine emits only after all three sources have produced a value, so the state stays at the
     * initial Loading until the first feed event arrives. Lazily starts collecting on the first
     * subscriber and keeps collecting for the life of viewModelScope.
     */
    val uiState: StateFlow<HomeViewState> = combine(
        feedEvents.receiveAsFlow(),
        getElvaNoUseCase.execute(Unit),
        observeFfpAccountUseCase.execute(Unit)
    ) { feedResult, flights, ffpAccount ->
        val privoVikHomeCardDetails = ffpAccount?.let {
            PrivoVikHomeCardDetails(
                miles = it.milesBalance,
                memberId = it.memberId,
                loyaltyPoints = it.pointsBalance,
                tier = it.tier,
                title = it.title,
                firstName = it.givenName,
                lastName = it.lastName,
                milesExpiration = it.milesExpiration,
                loyaltyPointsExpiration = it.loyaltyPointsExpiration,
            )
        }

        // Both Success and Error produce Loaded, so flight and account data stay visible. On Error
        // the feed is replaced by an empty one.
        when (feedResult) {
            is FeedState.Success -> {
                val feed = feedResult.feed
                // A feed with no banners is still shown, but it is flagged with NetworkIssues.
                val errorType = if (feed.banners.isEmpty()) ErrorState.NetworkIssues else null
                HomeViewState.Loaded(feed, errorType, ffpAccount != null, flights, privoVikHomeCardDetails)
            }

            is FeedState.Error -> HomeViewState.Loaded(
                FlyerFeed(emptyList(), emptyList(), null, emptyList(), emptyList(), emptyList()), feedResult.type, ffpAccount != null, flights, privoVikHomeCardDetails
            )

            FeedState.Loading -> HomeViewState.Loading
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, HomeViewState.Loading)

    /**
     * With a capacity of 1, trySend in initialize succeeds without suspending even before anyone
     * collects. A second event sent while the first is still unconsumed is dropped.
     */
    private val refreshEvents = Channel<Unit>(1)
    val refreshEventsFlow = refreshEvents.receiveAsFlow()


    fun initialize() {
        if (isHomeCountrySetUseCase.execute(Unit)) {
            loadHomeFeed()
        } else {
            refreshEvents.trySend(Unit)
        }

        // Refresh the cached home data in the background
        viewModelScope.launch(ioCoroutineContext) { refreshHomeCachesUseCase.execute() }
    }

    fun loadHomeFeed() {
        viewModelScope.launch(ioCoroutineContext) {
            feedEvents.send(FeedState.Loading)
            val result = try {
                val feed = getHomeFeedUseCase.execute()
                FeedState.Success(feed)
            } catch (e: Exception) {
                // I/O failures map to NoInternet without logging. Any other exception is logged
                // and reported as NetworkIssues.
                val errorType = if (e.isIoError) ErrorState.NoInternet else {
                    AppLogger.logError(e)
                    ErrorState.NetworkIssues
                }
                FeedState.Error(errorType)
            }
            feedEvents.send(result)
        }
    }
}
