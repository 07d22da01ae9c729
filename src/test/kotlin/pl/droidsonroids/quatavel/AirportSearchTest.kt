package pl.droidsonroids.quatavel

import airport.search.ui.AirportSearchViewModel
import app.airport2.AirportRepository
import app.booking.ui.AirportSection
import app.booking.ui.AirportUiItem
import app.booking.ui.HeaderUiItem
import flight.datepicker.FlightDatePickerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import pl.droidsonroids.quatavel.feature.AirportSearchConfiguration
import pl.droidsonroids.quatavel.feature.booking.search.date.FlightDateType
import java.time.LocalDate

/** Job 10: airport search over the synced airports, the pick, and the recent airports; the flight date picker. */
@RunWith(AppTestRunner::class)
class AirportSearchTest {

    @Test
    fun aPhraseFindsTheAirportAndThePickBecomesTheOriginAndARecentAirport() {
        val koin = GlobalContext.get()
        // the destinations sync that the start enqueued
        assertTrue(StandInHost.idleUntil { runBlocking { koin.get<AirportRepository>().findAirport("LHR") } != null })
        val search = koin.get<AirportSearchViewModel>().apply { restoreState(null) }
        val items = search.getCombinedItems().also { it.observeForever {} }
        val origin = search.originAirports.also { it.observeForever {} }

        search.setPhrase("Heathrow")
        assertTrue(StandInHost.idleUntil { items.value?.map { (it as? AirportUiItem)?.iataCode } == listOf("LHR") })
        search.selectAirport("LHR", AirportSearchConfiguration.OriginAirport)
        assertTrue(StandInHost.idleUntil { origin.value?.iataCode == "LHR" })

        val next = koin.get<AirportSearchViewModel>().apply { restoreState(null) }.getCombinedItems().also { it.observeForever {} }
        assertTrue(StandInHost.idleUntil {
            next.value?.take(2)?.let { it.first() == HeaderUiItem(AirportSection.Recents) && (it.last() as? AirportUiItem)?.iataCode == "LHR" } == true
        })
    }

    @Test
    fun aDeparturePickedAfterTheReturnDateMovesTheReturnToTheNextDay() {
        val picker = GlobalContext.get().get<FlightDatePickerViewModel>().apply { restoreState(null) }
        val departure = LocalDate.now().plusDays(10)

        picker.setDate(departure.year, departure.monthValue - 1, departure.dayOfMonth, FlightDateType.Departure)

        assertEquals(departure, picker.getDepartureDate().value)
        assertEquals(departure.plusDays(1), picker.getReturnDate().value)
        assertEquals(departure, picker.getMinReturnDate().value)
    }
}
