/*
 * Backs the airport search screen by holding the search phrase, the chosen origin and destination
 * IATA codes and the selected list position as LiveData inputs. Each input is mapped through
 * switchMap to a repository query or use case on ioCoroutineContext, so a new value replaces the
 * query built for the previous one. getCombinedItems merges stored airports with phrase results
 * into one sectioned list, and selectAirport records a recent and writes the code to the side
 * named by the configuration. saveState and restoreState carry the two codes and the phrase
 * through AirportSearchState.
 */
package airport.search.ui

import airport.Airport
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.airport2.AirportRepository
import app.baggage.model.OriginDestinationIataCodes
import app.booking.ui.AirportSection
import app.booking.ui.AirportUiItem
import app.booking.ui.HeaderUiItem
import app.booking.ui.UiItem
import app.launcher.launchUseCaseWithArg
import app.livedata.combine
import app.livedata.distinctUntilChanged
import app.livedata.map
import app.livedata.switchMap
import app.prefs.ConfirmationStateHolder
import app.routes.RouteCheckUseCase
import app.base.BaseViewModel
import kotlin.coroutines.CoroutineContext
import pl.droidsonroids.quatavel.feature.AirportSearchConfiguration
import timing.debounce

internal class AirportSearchViewModel(
    private val getIsApisDataRequiredUseCase: RouteCheckUseCase,
    private val airportRepository: AirportRepository,
    private val recentAirportsStorage: RecentAirportsStorage,
    private val ioCoroutineContext: CoroutineContext,
) : BaseViewModel(ioCoroutineContext), ConfirmationStateHolder {
    private val phraseData = MutableLiveData<String>()
    val phrase: LiveData<String> = phraseData

    private val originQuery = MutableLiveData<String?>()
    /**
     * Every origin code, null included, is resolved to an AirportUiItem by findAirportByCode;
     * destinationAirports below does the same for the destination.
     */
    val originAirports = originQuery.airportFor()

    private val destinationQuery = MutableLiveData<String?>()
    val destinationAirports = destinationQuery.airportFor()

    /**
     * Each origin value builds a new switchMap over destinationQuery, so a change to either code
     * runs the use case again with the current pair; equal consecutive results are dropped.
     */
    private val apisDataSource = originQuery.switchMap(::destinationSearchSource).distinctUntilChanged()

    private val originSearchSource = originQuery.debounce().switchMap(::searchByIata)

    private val selectedPositionData = MutableLiveData<Int?>()
    val selectedPosition: LiveData<Int?> = selectedPositionData

    /**
     * searchByPhraseSource creates a new switchMap on every call, so this and getCombinedItems
     * each run their own phrase search.
     */
    val hasResults = searchByPhraseSource()
        .map(List<UiItem>::isNotEmpty)

    private fun LiveData<String?>.airportFor() = switchMap(::findAirportByCode)

    private fun searchByPhraseSource() = phraseData.switchMap(::searchAirportsByPhrase)

    /**
     * Emits true only when both resolved airports are non-null; each source reads the other side's
     * latest value, so whichever resolves last decides.
     */
    private val searchItems = MediatorLiveData<Boolean>().also {
        it.addSource(originAirports) { airport ->
            it.value = airport != null && destinationAirports.value != null
        }

        it.addSource(destinationAirports) { airport ->
            it.value = airport != null && originAirports.value != null
        }
    }

    /**
     * With an empty phrase, 2 recents and 10 results the list is Recents header, 2 recents, All
     * header, 10 results, 14 items in all; with phrase "kr" it holds only the results, with no
     * headers.
     */
    fun getCombinedItems(): LiveData<List<UiItem>> =
        loadAllAirportsSource().combine(searchByPhraseSource()) { recentAirports, items ->
            val shouldShowHeadersAndRecents = phrase.value.isNullOrEmpty()

            // room for both section headers
            ArrayList<UiItem>(recentAirports.size + items.size + 2).apply {
                if (recentAirports.isNotEmpty() && shouldShowHeadersAndRecents) {
                    add(HeaderUiItem(AirportSection.Recents))
                    addAll(recentAirports)
                }

                if (shouldShowHeadersAndRecents) {
                    add(HeaderUiItem(AirportSection.All))
                }

                addAll(items)
            }
        }

    /**
     * The code is stored as a recent before any query changes.
     */
    fun selectAirport(iataCode: String, airportSearchConfiguration: AirportSearchConfiguration) {
        recordSelection(iataCode)
        when (airportSearchConfiguration) {
            AirportSearchConfiguration.MultipleOriginAirports -> {
                originQuery.value = iataCode
            }
            AirportSearchConfiguration.MultipleDestinationAirports -> {
                destinationQuery.value = iataCode
            }
            // Single origin and destination modes clear the other side when it holds the same
            // code, so the two cannot match; the multiple modes skip that check.
            AirportSearchConfiguration.OriginAirport -> {
                originQuery.value = iataCode
                destinationQuery.clearIfEqual(iataCode)
            }
            AirportSearchConfiguration.DestinationAirport -> {
                destinationQuery.value = iataCode
                originQuery.clearIfEqual(iataCode)
            }
        }
    }

    fun clearPhrase() {
        // postValue lets this run off the main thread, but the empty phrase arrives
        // asynchronously, unlike setPhrase.
        phraseData.postValue("")
    }

    fun setPhrase(newPhrase: String) {
        // The input is cut to 1024 characters before trimming, so the stored phrase never exceeds
        // 1024.
        phraseData.value = newPhrase.take(1024).trim()
    }

    fun setSelectedPosition(position: Int?) {
        // Negative positions are ignored; null passes through to clear the selection.
        if (position == null || position >= 0) {
            selectedPositionData.postValue(position)
        }
    }

    override fun saveState(): Parcelable = AirportSearchState(
        originAirportIataCode = originQuery.value,
        destinationAirportIataCode = destinationQuery.value,
        phrase = phraseData.value,
    )

    override fun restoreState(state: Parcelable?) {
        // A null state or one of another type restores both codes to null and an empty phrase.
        with(state as? AirportSearchState) {
            originQuery.value = this?.originAirportIataCode
            destinationQuery.value = this?.destinationAirportIataCode
            phraseData.value = this?.phrase ?: ""
        }
    }

    /**
     * Each call builds a new source that loads stored airports once, publishes them and then
     * replaces the recents list with every loaded code.
     */
    private fun loadAllAirportsSource() =
        MediatorLiveData<List<UiItem>>().apply {
            addSource(
                liveData {
                    emit(airportRepository.fetchAllFromStorage().toUiItems())
                },
            ) { items ->
                postValue(items)
                recentAirportsStorage.replaceRecents(items.map(AirportUiItem::iataCode))
            }
        }

    /**
     * A null code emits null without calling the repository.
     */
    private fun searchByIata(iataCode: String?) = liveData(ioCoroutineContext) {
        emit(iataCode?.let { airportRepository.lookupAirport(it) })
    }

    private fun destinationSearchSource(originAirport: String?) =
        destinationQuery.switchMap { destinationAirport -> fetchApisData(originAirport, destinationAirport) }

    private fun fetchApisData(originAirport: String?, destinationAirport: String?) =
        launchUseCaseWithArg(
            getIsApisDataRequiredUseCase,
            OriginDestinationIataCodes(
                originAirportIataCode = originAirport,
                destinationAirportIataCode = destinationAirport,
            ),
            ioCoroutineContext,
        )

    private fun searchAirportsByPhrase(searchPhrase: String) =
        liveData(ioCoroutineContext) {
            emit(airportRepository.searchAirports(searchPhrase).toUiItems())
        }

    private fun findAirportByCode(iataCode: String?) = liveData<AirportUiItem?>(ioCoroutineContext) {
        emit(airportRepository.findAirport(iataCode)?.let { AirportUiItem.create(it) })
    }

    private fun List<Airport>.toUiItems() = map { AirportUiItem.create(it) }

    /**
     * Adding first means the list passed to saveAirports already holds the new code.
     */
    private fun recordSelection(iataCode: String) {
        recentAirportsStorage.addRecent(iataCode)
        airportRepository.saveAirports(recentAirportsStorage.recentCodesView)
    }
}

private fun MutableLiveData<String?>.clearIfEqual(iataCode: String) {
    if (value == iataCode) {
        value = null
    }
}
