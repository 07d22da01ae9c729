/*
 * Tests booking management against the app's own Koin graph and StandInHost's server. Some tests
 * drive the UI by tapping on-screen texts and polling with StandInHost.idleUntil. Others call use
 * cases and repositories directly, inside runBlocking. open searches for a booking by code and
 * last name, and reread fetches it again with no search request. reread is only called after open
 * or a link has found a booking. Server-side results are checked through
 * StandInHost.server.requests, which carry a path and a status, and through server.store.
 */
package pl.droidsonroids.quatavel

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.auth.cookies.AppPreferences
import app.booking.model.PnrItem
import app.booking.model.SearchBookingRequest
import app.error3.ErrorDialogFragment
import app.mmb.PnrUpdateSnapshot
import app.mmb2.ItineraryEmailUpdateUseCase
import app.mmb2.PnrChangesSyncUseCase
import app.mmb2.PnrPassengersSyncUseCase
import app.seatmap3.PassengerId
import app.seatmap3.SeatCategory
import app.seatmap3.SeatMapItem
import app.seats.SeatsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.droidsonroids.gulfair.android.RootActivity
import pl.droidsonroids.quatavel.errorHandling.ApiException
import pl.droidsonroids.quatavel.feature.main.menu.MenuFragmentDirections
import quatavel.booking.summary.GaldaNorRepository
import retrofit2.HttpException
import search.FfpSearchUseCase
import seatmap.SeatMapSelectRequest
import seatmap.SeatMapSelectSeat
import seatmap.SeatMapSelectSegment
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import pl.droidsonroids.quatavel.base.R as BaseR

/** Find a booking, its overview actions, passenger edits and seats, through the app's own Koin graph. */
@RunWith(AppTestRunner::class)
class ManageBookingTest {

    /**
     * Resolves from GlobalContext, the Koin instance the app has started; the reified T picks
     * which binding is returned.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * forceRefresh = true makes every call search the server anew; runBlocking lets a plain test
     * call the suspending getToken.
     */
    private fun open(pnr: String, lastName: String): PnrItem = runBlocking {
        koin<GaldaNorRepository>().getToken(forceRefresh = true, searchBookingRequest = SearchBookingRequest(pnr, lastName))
    }

    /**
     * Passes no SearchBookingRequest, so it refetches whichever booking the last open or link
     * looked up.
     */
    private fun reread(): PnrItem = runBlocking { koin<GaldaNorRepository>().getToken(forceRefresh = true) }

    private fun launch(link: String? = null): NavHostFragment {
        // With a link, the activity comes from StandInHost.open; with none, Robolectric builds
        // RootActivity and setup() creates, starts and resumes it.
        val activity = link?.let(StandInHost::open) ?: Robolectric.buildActivity(RootActivity::class.java).setup().get()
        return StandInHost.navHost(activity)
    }

    /** The find-booking screen, opened by the menu's action, opens the booking; a wrong last name shows the error. */
    @Test
    fun theFindBookingScreenOpensTheBookingAndShowsTheErrorForAWrongLastName() {
        // Set before launch, so the home country is in place when the screens load.
        koin<AppPreferences>().homeCountryIsoCode = "BH"
        val host = launch()
        val root = host.requireActivity().window.decorView
        val menuIcon = "[${root.context.getString(BaseR.string.menu_label)}]"
        // The tap sits inside idleUntil, so it is retried until the tap succeeds and the menu is
        // the current destination.
        assertTrue(StandInHost.idleUntil { StandInHost.tap(root, menuIcon) && host.navController.currentDestination?.id == R.id.menuFragment })
        // From the menu, navigation to the find-booking screen goes straight through the generated
        // directions instead of a tap.
        host.navController.navigate(MenuFragmentDirections.toGaldaNor())
        // The result is not asserted here; the destructuring on the next line fails if the
        // screen's fields are absent.
        StandInHost.idleUntil { host.navController.currentDestination?.id == R.id.galdaNorFragment }
        // Takes the first two EditTexts in the order shownViews yields them: the first is the
        // booking code, the second the last name.
        val (pnr, lastName) = StandInHost.shownViews(host.requireView()).filterIsInstance<EditText>().toList()
        pnr.setText("K7PL2Q")
        lastName.setText("Nasser")
        val search = root.context.getString(BaseR.string.mmb_search_button_text)
        assertTrue(StandInHost.tap(root, search))
        // Kept as a lambda so the same check serves both the first wait and the later waits that
        // expect it never to hold.
        val errorShown = { host.childFragmentManager.fragments.any { it is ErrorDialogFragment } }
        assertTrue(StandInHost.idleUntil(done = errorShown))
        (host.childFragmentManager.fragments.first { it is ErrorDialogFragment } as DialogFragment).requireDialog().cancel()

        // The same EditText instances are reused, so the screen is still the search screen after
        // the error dialog was cancelled.
        lastName.setText("Haddad")
        assertTrue(StandInHost.tap(root, search))
        assertTrue(StandInHost.idleUntil { host.navController.currentDestination?.id == R.id.mmbMainFragment })
        // the error showed once: neither the overview nor the search screen, back again, shows it anew
        assertFalse(StandInHost.idleUntil(2_000, errorShown))
        // Going back from the overview has to land on the search screen, where the error check
        // runs once more.
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertTrue(StandInHost.idleUntil { host.navController.currentDestination?.id == R.id.galdaNorFragment })
        assertFalse(StandInHost.idleUntil(2_000, errorShown))
    }

    /** A calling code picked in the phone screen's search and a typed number are saved to the booking. */
    @Test
    fun aPhoneWithAPickedCountryCodeIsSavedToTheBooking() {
        // T9WQ4N with Nasser is the booking whose contact details are edited here.
        val host = launch("https://airline.example/manage?recordLocator=T9WQ4N&lastName=Nasser")
        val root = host.requireActivity().window.decorView
        val (contact, edit) = listOf(BaseR.string.mmb_main_section_your_contact_details, BaseR.string.mmb_edit_menu_title).map { root.context.getString(it) }
        // Taps in order: the contact section, the edit action, the current phone, then its country
        // field. Each step is its own assert message, so a failure names the step.
        for (step in listOf(contact, edit, "+971 501234567", "United Arab Emirates (+971)")) {
            assertTrue(step, StandInHost.idleUntil { StandInHost.tap(root, step) })
        }
        // Taken before the picker opens, because once it does fragments.last() is the dialog
        // rather than the phone screen.
        val phone = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertTrue(StandInHost.idleUntil { host.childFragmentManager.fragments.last() is DialogFragment })
        val dialog = (host.childFragmentManager.fragments.last() as DialogFragment).requireDialog().window!!.decorView
        // Passing false to setQuery only filters the list without submitting, so "United Kingdom"
        // must then be tapped.
        StandInHost.shownViews(dialog).filterIsInstance<SearchView>().first().setQuery("United K", false)
        assertTrue(StandInHost.idleUntil { StandInHost.tap(dialog, "United Kingdom") })
        assertTrue(StandInHost.idleUntil { "United Kingdom (+44)" in StandInHost.screenTexts(root) })
        // typed a digit at a time, each at the cursor, as a keyboard does
        StandInHost.shownViews(phone).filterIsInstance<EditText>().first().let { field ->
            field.setText("")
            "7400123456".forEach { field.text!!.insert(field.selectionStart, "$it"); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertTrue(StandInHost.tap(root, root.context.getString(BaseR.string.book_form_passenger_names_done_button)))
        // Counts the requests so far, so that only requests after the save is tapped are searched
        // for the update.
        val requestsBefore = StandInHost.server.requests.size
        assertTrue(StandInHost.idleUntil { StandInHost.tap(root, root.context.getString(BaseR.string.mmb_save_menu_title)) })

        assertTrue(StandInHost.idleUntil { StandInHost.server.requests.drop(requestsBefore).any { it.path.endsWith("pnr/update") && it.status == 200 } })
        // Joins countryCode and nationalNumber, for example "+44" and "7400123456" into
        // "+447400123456"; the list form also checks the booking holds exactly one phone.
        assertEquals(listOf("+447400123456"), reread().contactDetails.phones.values.map { it.countryCode + it.nationalNumber })
    }

    @Test
    fun findsABookingByCodeAndLastNameWithItsPassengersAndFlights() {
        // The code is sent in lower case, yet the booking's reference comes back as "K7PL2Q".
        val booking = runBlocking { koin<FfpSearchUseCase>()(SearchBookingRequest("k7pl2q", "Haddad")) }

        assertEquals("K7PL2Q", booking.bookingReferenceNumber)
        assertEquals(listOf("Layla", "Omar", "Noor"), booking.passengers.map { it.passengerInfoItem.firstName })
        assertEquals(2, booking.segments.size)
        assertTrue(booking.contactDetails.hasContactInfo())
    }

    @Test
    fun aWrongLastNameIsRefused() {
        val error = assertThrows(HttpException::class.java) { open("K7PL2Q", "Nasser") }
        // The refused search surfaces as Retrofit's HttpException with status 422, not as an empty
        // result.
        assertEquals(422, error.code())
    }

    @Test
    fun itineraryEmailIsAcceptedAndABadAddressRefused() {
        // The result is unused; open only loads the booking that the email use case then acts on.
        open("T9WQ4N", "Nasser")
        val send = koin<ItineraryEmailUpdateUseCase>()
        runBlocking { send("sara.copy@example.com") }
        // Looks at the last request to the email path, since earlier tests may have sent the same
        // request.
        assertEquals(200, StandInHost.server.requests.last { it.path.endsWith("pnr/send_itinerary_info_email") }.status)

        // A malformed address is refused as an HttpException, unlike the contact edits below,
        // which throw ApiException.
        assertThrows(HttpException::class.java) { runBlocking { send("not-an-address") } }
    }

    @Test
    fun contactEmailEditIsSavedAndABadOneReportedByItsCode() {
        val before = open("R5NB3F", "Haddad").contactDetails
        val email = "r5-${UUID.randomUUID().toString().take(6)}@example.com"
        val sync = koin<PnrChangesSyncUseCase>()

        // The snapshot pairs the booking's contact details as read with the edited copy; only the
        // email differs.
        runBlocking { sync(PnrUpdateSnapshot(before, before.copy(email = email))) }
        assertEquals(email, reread().contactDetails.email)

        val refused = assertThrows(ApiException::class.java) {
            runBlocking { sync(PnrUpdateSnapshot(before, before.copy(email = "broken@"))) }
        }
        // errorCode carries the server's code for the refusal, not the HTTP status.
        assertEquals("invalid_email", refused.errorCode)
    }

    @Test
    fun passportEditIsSavedAndAnExpiringOneRefused() {
        val passenger = open("T9WQ4N", "Nasser").passengers.first()
        // Draws a seven-digit number, so for example 4821937 gives "N4821937", unlike whatever
        // earlier runs stored.
        val number = "N" + (1_000_000..9_999_999).random()
        val sync = koin<PnrPassengersSyncUseCase>()
        // Builds the edited passenger by swapping only the document, so each snapshot differs from
        // the original in that field alone.
        val withPassport = { doc: app.passenger3.NationalityDocumentInfoItem ->
            passenger.copy(nationalityDocumentInfoItem = doc)
        }
        // Five years ahead keeps the saved passport valid; the expiring copy below changes only
        // this date.
        val document = passenger.nationalityDocumentInfoItem.copy(
            documentNumber = number, documentIssuingCountry = "BH", nationality = "BH",
            documentExpirationDate = java.time.LocalDate.now().plusYears(5),
        )

        runBlocking { sync(PnrUpdateSnapshot(passenger, withPassport(document))) }
        assertEquals(number, reread().passengers.first().nationalityDocumentInfoItem.documentNumber)

        // Only one day from now, which the server refuses as document_expired.
        val expiring = document.copy(documentExpirationDate = java.time.LocalDate.now().plusDays(1))
        val refused = assertThrows(ApiException::class.java) {
            runBlocking { sync(PnrUpdateSnapshot(passenger, withPassport(expiring))) }
        }
        assertEquals("document_expired", refused.errorCode)
    }

    @Test
    fun theOverviewsFareLinesAddUpToItsTotal() {
        val root = StandInHost.open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Haddad").window.decorView
        fun amounts(id: Int) = StandInHost.amounts(root, id)

        // Waits until exactly two tax lines are shown, so the sum below does not run on a screen
        // still loading.
        assertTrue(StandInHost.idleUntil { amounts(R.id.taxSectionPriceTextView).size == 2 })
        // reduce adds the two tax amounts, and the result must equal the single total amount
        // shown.
        assertEquals(amounts(R.id.totalPriceValueTextView).single(), amounts(R.id.taxSectionPriceTextView).reduce { a, b -> a + b })
    }

    /** The overview's "Add to calendar" opens the flight's calendar file, which answers as one iCalendar event. */
    @Test
    fun theOverviewsAddToCalendarOpensTheFlightsCalendarFile() {
        val activity = StandInHost.open("https://airline.example/manage?recordLocator=T9WQ4N&lastName=Nasser")
        assertTrue(StandInHost.tap(activity, activity.getString(BaseR.string.mmb_button_add_to_calendar_text)))
        // The started intent wraps the real one under EXTRA_INTENT, as a chooser intent does; the
        // inner intent's data is the calendar file's address.
        val link = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!
        // Fetches that address over real HTTP, so the file is served by the running server and not
        // by the app.
        val file = URL(link.toString()).openConnection() as HttpURLConnection

        assertEquals(200, file.responseCode)
        // substringBefore(';') drops any parameters, so "text/calendar; charset=utf-8" compares as
        // "text/calendar".
        assertEquals("text/calendar", file.contentType.substringBefore(';'))
        val event = file.inputStream.reader().readText()
        // Passing the event text as the message shows the whole file when the check fails.
        assertTrue(event, "BEGIN:VEVENT" in event && "SUMMARY:ZQ301 BAH-CAI" in event)
    }

    /** The frequent-flyer screen shows the passenger's number. */
    @Test
    fun theFrequentFlyerScreenShowsThePassengersNumber() {
        val activity = StandInHost.open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Haddad")
        // Taps the frequent-flyer section and then the passenger, in that order, without waiting
        // between them.
        for (step in listOf(activity.getString(BaseR.string.mmb_main_section_falconfyer_number), "Layla Haddad")) {
            assertTrue(step, StandInHost.tap(activity, step))
        }

        assertTrue(StandInHost.idleUntil { "100200301" in StandInHost.screenTexts(activity.window.decorView) })
    }

    @Test
    fun twoPassengersPreOrderMealsThatTheServerKeeps() {
        val activity = StandInHost.open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Haddad")
        // Reads the server's stored passengers, so the later waits see each meal as the server
        // saves it.
        val passengers = StandInHost.server.store.booking("K7PL2Q").passengers
        fun preOrder(passenger: String, from: String, to: String) {
            // Taps the passenger, the segment label built from the two airports, the meal and then
            // the save button; each text is its own assert message.
            listOf(passenger, activity.getString(BaseR.string.preselected_meal_segment_airports, from, to), "Grilled Hammour (PM01)",
                activity.getString(BaseR.string.preselected_meal_save_button_title)).forEach { assertTrue(it, StandInHost.tap(activity, it)) }
        }

        assertTrue(StandInHost.tap(activity, activity.getString(BaseR.string.mmb_main_section_preorder_meals)))
        preOrder("Layla Haddad", "BAH", "LHR")
        // The first passenger's meal for BAH to LHR is stored under key 1.
        assertTrue(StandInHost.idleUntil { passengers[0].preorderMeals[1] == "PM01" })
        // the sheet closes once saved
        assertTrue(StandInHost.idleUntil { ShadowDialog.getShownDialogs().none { it.isShowing } })
        // Going back leaves the first passenger's sheet so the second passenger can be picked.
        activity.onBackPressedDispatcher.onBackPressed()
        preOrder("Omar Haddad", "LHR", "BAH")

        // The second passenger's meal for LHR to BAH is stored under key 2.
        assertTrue(StandInHost.idleUntil { passengers[1].preorderMeals[2] == "PM01" })
        // The first passenger still holds only the one entry, so the second save did not alter it.
        assertEquals(mapOf(1 to "PM01"), passengers[0].preorderMeals)
        // the special-meal link goes back to the booking, which asks for whose special requests
        assertTrue(StandInHost.tap(activity, activity.getString(BaseR.string.preselected_meal_special_meal_link_text)))
        assertTrue(StandInHost.idleUntil { StandInHost.navHost(activity).navController.currentDestination?.id == R.id.mmbPassengerSelect })
    }

    @Test
    fun aFreeSeatIsTakenAndAnOccupiedOneRefused() {
        val booking = open("K7PL2Q", "Haddad")
        val seats = koin<SeatsRepository>()
        // modify = false loads the seat map for viewing; the test uses only its first segment.
        val segment = runBlocking { seats.loadSeatMap(modify = false) }.planeSeatSegments!!.first()
        val all = segment.rows.flatMap { it.items }.filterIsInstance<SeatMapItem.Seat>()
        // Seats the booking already holds are excluded, so the free seat picked below is not
        // already one of its own.
        val ownSeats = booking.reservationItems.mapNotNull { it.seat?.number }.toSet()
        val free = all.first { it.category == SeatCategory.Standard && it.id.value !in ownSeats }
        val occupied = all.first { it.category == SeatCategory.Unavailable }
        // PassengerId "3.1" is the passenger the seats are picked for; the reread matches it
        // through the seat's nameNumber.
        val noor = PassengerId("3.1")
        fun pick(seat: SeatMapItem.Seat) = with(segment.seatMapSegmentInfo) {
            // Builds a request for one segment, copying its info, with a single seat for that
            // passenger at the seat's price for them.
            SeatMapSelectRequest(true, listOf(SeatMapSelectSegment(
                segmentId, operatingCarrier, marketingCarrier, flightNumber, originAirportIataCode,
                destinationAirportIataCode, departureDate, listOf(SeatMapSelectSeat(noor, seat.id, seat.prices[noor])),
            )))
        }

        // The reread after this call proves the server stored the seat against passenger "3.1".
        runBlocking { seats.submitSeats(pick(free)) }
        assertTrue(reread().reservationItems.any { it.seat?.nameNumber == "3.1" && it.seat?.number == free.id.value })

        val refused = assertThrows(HttpException::class.java) { runBlocking { seats.submitSeats(pick(occupied)) } }
        // Asking for a seat of the Unavailable category is refused with HTTP status 422.
        assertEquals(422, refused.code())
    }
}
