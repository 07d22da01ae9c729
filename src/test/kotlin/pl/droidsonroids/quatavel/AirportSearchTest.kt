/*
 * Robolectric tests run under AppTestRunner. The first drives the app from a manage-booking link
 * into a flight change and searches airports in the destination dialog. The second calls the date
 * picker view model from Koin directly. Each StandInHost.idleUntil or tap result is asserted, so a
 * condition that never comes true fails the test instead of being skipped.
 */
package pl.droidsonroids.quatavel

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import flight.datepicker.FlightDatePickerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import pl.droidsonroids.quatavel.feature.booking.search.date.FlightDateType
import java.time.LocalDate
import pl.droidsonroids.quatavel.base.R.string as S

/** Airport search over the synced airports, the pick, and the recent airports; the flight date picker. */
@RunWith(AppTestRunner::class)
class AirportSearchTest {

    /** In a flight change, the destination's search finds airports of the sync that the start ran; the pick shows and leads the recent ones. */
    @Test
    fun aPhraseFindsTheAirportAndThePickBecomesTheDestinationAndARecentAirport() {
        val activity = StandInHost.open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Haddad")
        val root = activity.window.decorView
        val host = StandInHost.navHost(activity)
        // Taps the airport's text until the newest nav-host fragment is a dialog, then returns
        // that dialog's root view so later lookups search inside it.
        fun searchFor(airport: String): View {
            assertTrue(StandInHost.idleUntil { StandInHost.tap(root, airport) && host.childFragmentManager.fragments.last() is DialogFragment })
            return (host.childFragmentManager.fragments.last() as DialogFragment).requireDialog().window!!.decorView
        }
        // Starts the change, picks flight ZQ101, then presses the next button once it is shown and
        // enabled.
        assertTrue(StandInHost.tap(activity, activity.getString(S.mmb_button_syvovio_change_text)))
        assertTrue(StandInHost.tap(activity, "ZQ101"))
        assertTrue(StandInHost.idleUntil { StandInHost.shownViews(root).firstOrNull { it.id == R.id.nextButton && it.isEnabled }?.performClick() == true })

        val search = searchFor("LHR")
        // The first SearchView shown in the dialog takes the queries; false sets the text without
        // submitting it.
        val query = StandInHost.shownViews(search).filterIsInstance<SearchView>().first()
        query.setQuery("Heathrow", false)
        // The results must read exactly these three texts in this order, so any extra match fails.
        assertTrue(StandInHost.idleUntil { StandInHost.screenTexts(search) == listOf("Heathrow", "London Heathrow Airport", "LHR") })
        query.setQuery("Paris", false)
        // A second query replaces the first, and the Paris airport is picked by tapping its name.
        assertTrue(StandInHost.idleUntil { StandInHost.tap(search, "Paris Charles de Gaulle Airport") })

        // The destination field must show CDG and no longer LHR.
        assertTrue(StandInHost.idleUntil { "CDG" in StandInHost.screenTexts(root) && "LHR" !in StandInHost.screenTexts(root) })
        // Reopening the search from CDG must list the recents header first, with the airport just
        // picked right under it.
        assertEquals(listOf(activity.getString(S.airport_search_recents_header), "Paris Charles de Gaulle Airport", "CDG"), StandInHost.screenTexts(searchFor("CDG")).take(3))
    }

    @Test
    fun aDeparturePickedAfterTheReturnDateMovesTheReturnToTheNextDay() {
        // Taken from Koin and given no saved state before any date is set.
        val picker = GlobalContext.get().get<FlightDatePickerViewModel>().apply { restoreState(null) }
        val departure = LocalDate.now().plusDays(10)

        // The month is passed zero-based, so a departure in March passes 2.
        picker.setDate(departure.year, departure.monthValue - 1, departure.dayOfMonth, FlightDateType.Departure)

        assertEquals(departure, picker.getDepartureDate().value)
        // With the departure 10 days out, the return moves to day 11. The earliest allowed return
        // becomes the departure day itself.
        assertEquals(departure.plusDays(1), picker.getReturnDate().value)
        assertEquals(departure, picker.getMinReturnDate().value)
    }
}
