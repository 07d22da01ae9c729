/*
 * Robolectric tests that take the app's objects from Koin and drive them against StandInHost's
 * server. Some go through view models and repositories directly, others through RootActivity's
 * screens. logIn and startAsMember share one membership log-in. Booking code K7PL2Q with the
 * member's last name is a trip the server knows; the last name Nobody is refused. AppTestRunner
 * stops Koin after each test, so no session or saved trip carries over.
 */
package pl.droidsonroids.quatavel

import android.app.AlarmManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.airport2.AirportRepository
import app.auth.cookies.AppPreferences
import app.auth.cookies.SessionManager2
import app.http.ServerOverride
import app.baggage.model.TripUpdateCredentials
import app.ffp.FfpDataSource
import app.flights.booking.BookedFlightsRepository
import app.ffp2.LoyaltyTier
import app.login.LoginViewModel
import app.login.state.LoginCredentialType
import app.login.state.SignInError
import app.navigation.NavigationDestination
import app.trips.PastTripChecker
import app.trips.TripLocatorSaver
import app.trips.TripsRepository
import auth.LoginScreenType
import booking.webview.BookedFlightBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import pl.droidsonroids.gulfair.android.RootActivity
import pl.droidsonroids.gulfair.feature.booking.reminder.DepartureReminderReceiver
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import pl.droidsonroids.quatavel.base.R as BaseR

/** Loyalty log-in and profile, trips by booking code, booking in the web view, destinations sync. */
@RunWith(AppTestRunner::class)
class LoyaltyAndTripsTest {
    /**
     * A getter, so each use reads the current test's Koin context rather than one captured
     * earlier.
     */
    private val koin get() = GlobalContext.get()

    private fun logIn(type: LoginCredentialType, login: String, password: String): LoginViewModel =
        koin.get<LoginViewModel> { parametersOf(LoginScreenType.LoginAndReturnToProfile) }.apply {
            onCredentialTypeSelected(type)
            onLoginInputChanged(login)
            onPasswordChanged(password)
            login()
            // Waits until the log-in either navigates or fails. The result isn't asserted here, so
            // callers check the state themselves.
            StandInHost.idleUntil { uiState.value.destination != null || uiState.value.signInOrUnlockError != null }
        }

    /** A logged-in member's start, with a home country chosen. */
    private fun startAsMember(): RootActivity {
        // Logs in before the activity is built, so its screens start with a member's session.
        logIn(LoginCredentialType.MembershipNumber, "100200301", "Layla#2026")
        koin.get<AppPreferences>().homeCountryIsoCode = "BH"
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(RootActivity::class.java).setup().get()
    }

    @Test
    fun memberNumberLogInStoresTheSessionAndBringsTheProfile() {
        val vm = logIn(LoginCredentialType.MembershipNumber, "100200301", "Layla#2026")

        assertEquals(NavigationDestination.Success("Layla"), vm.uiState.value.destination)
        // A token must be stored as well, and the profile fetched with it must show gold tier and
        // 48250 miles.
        assertTrue(koin.get<AppPreferences>().hasFfpAuthToken())
        // !! fails the test if no profile comes back.
        val profile = runBlocking { koin.get<FfpDataSource>().execute() }!!
        assertEquals(LoyaltyTier.GOLD, profile.tier)
        assertEquals(48250L, profile.milesBalance)
    }

    @Test
    fun emailLogInWithAWrongPasswordIsRefused() {
        val vm = logIn(LoginCredentialType.Email, "layla.haddad@example.com", "wrong")

        // A wrong password leaves no destination and stores no token.
        assertEquals(SignInError.InvalidCredentials, vm.uiState.value.signInOrUnlockError)
        assertEquals(null, vm.uiState.value.destination)
        assertFalse(koin.get<AppPreferences>().hasFfpAuthToken())
    }

    /** From a plain start: the work that the start enqueues syncs the airports; a trip card shows its city and dates. */
    @Test
    fun theStartSyncsTheDestinationsAndATripCardRunsFromDepartureToReturn() {
        koin.get<AppPreferences>().homeCountryIsoCode = "BH"
        // No log-in here; only the home country is set before the activity starts.
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val root = activity.window.decorView
        val airports = koin.get<AirportRepository>()

        // Passes once the work that the start enqueued has stored LHR with its city.
        assertTrue(StandInHost.idleUntil { runBlocking { airports.loadAirport("LHR") } == "London" })
        assertTrue(StandInHost.tap(root, "My trips"))
        val add = activity.getString(BaseR.string.my_trips_add_booking_button_title)
        assertTrue(StandInHost.tap(activity, add))
        assertTrue(StandInHost.idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing } })
        // The newest shown dialog is taken to be the add-booking sheet.
        val sheet = ShadowDialog.getShownDialogs().last().window!!.decorView
        // the sheet's button holds back a malformed booking code
        StandInHost.type(sheet, "K7PL", "Haddad")
        // With a four-character code, the tap on the sheet's button returns false.
        assertFalse(StandInHost.tap(sheet, add))
        StandInHost.type(sheet, "K7PL2Q", "Haddad")
        // With the six-character code, the button takes the tap.
        assertTrue(StandInHost.tap(activity, add))
        // out on day 12 of the seeded schedule; the return leaves on day 26 and lands the next day
        val day = DateTimeFormatter.ofPattern("d MMM")
        // Today plus 12 and today plus 27, each written as the day and the short month name in the
        // default locale, then upper-cased to match the card.
        val dates = "${LocalDate.now().plusDays(12).format(day)} - ${LocalDate.now().plusDays(27).format(day)}".uppercase()
        assertTrue(StandInHost.idleUntil { StandInHost.screenTexts(root).containsAll(listOf("Manama", dates)) })
    }

    /** The destinations sync runs again once a day has passed on the device's clock. */
    @Test
    fun theDestinationsSyncRunsAgainADayLater() {
        Robolectric.buildActivity(RootActivity::class.java).setup()
        // Counts the requests to the destinations endpoint that the server has received so far.
        fun syncs() = StandInHost.server.requests.count { it.path.endsWith("destinations/all_available") }
        // single() fails unless exactly one work item exists under that unique name.
        fun work() = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("destinations_update").get().single()
        val airports = koin.get<AirportRepository>()
        // the start's run has stored the airports and waits for its next period
        assertTrue(StandInHost.idleUntil { runBlocking { airports.loadAirport("LHR") } == "London" && work().state == WorkInfo.State.ENQUEUED })
        // The count after the first run, taken as the baseline for the next.
        val synced = syncs()

        // Moves Robolectric's clock by one day; the work must run again with no other trigger.
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        // a run asks for the airports in each of the app's two languages
        assertTrue(StandInHost.idleUntil { syncs() == synced + 2 })
    }

    /** Redeem on the profile opens the Booking tab at the redeem address with the member's token. */
    @Test
    fun redeemOpensTheBookingTabWithTheMembersToken() {
        val activity = startAsMember()
        val root = activity.window.decorView

        // Each tab or button is tapped by its text once that text appears.
        assertTrue(StandInHost.idleUntil { StandInHost.tap(root, "Loyalty") })
        assertTrue(StandInHost.idleUntil { StandInHost.tap(root, "Redeem") })
        // The expected address is the string resource after ServerOverride.apply. The loaded URL
        // must put access_token first in its query.
        val redeem = ServerOverride.apply(activity.getString(BaseR.string.more_options_redeem_miles_url))
        assertTrue(StandInHost.idleUntil { StandInHost.shownWebView(root)?.let { shadowOf(it).lastLoadedUrl }?.startsWith("$redeem?access_token=") == true })
    }

    @Test
    fun aTripAddedByBookingCodeIsListedAndCanBeRemoved() = runBlocking {
        // A session is refreshed first, and the trip calls below run with it.
        koin.get<SessionManager2>().refreshSession()
        val trips = koin.get<TripsRepository>()

        // execute returns true for a booking found by code and last name, and the trip is then
        // listed under its code.
        assertTrue(koin.get<PastTripChecker>().execute(TripUpdateCredentials("K7PL2Q", "Haddad")))
        assertEquals(listOf("K7PL2Q"), trips.loadTrips().map { it.first })

        // After saveTrip is called with the listed code, no trips remain.
        koin.get<TripLocatorSaver>().saveTrip("K7PL2Q")
        assertTrue(trips.loadTrips().isEmpty())
    }

    @Test
    fun aWrongLastNameAddsNoTrip() = runBlocking {
        // runCatching turns the refusal, thrown as an exception, into a failed Result.
        val result = runCatching { koin.get<PastTripChecker>().execute(TripUpdateCredentials("K7PL2Q", "Nobody")) }

        assertTrue(result.isFailure)
        assertTrue(koin.get<TripsRepository>().loadTrips().isEmpty())
    }

    @Test
    fun bookingInTheWebViewCarriesTheSsoTokenAndTheBridgeSavesTheFlightWithAReminder() {
        val activity = startAsMember()
        val root = activity.window.decorView
        // The Booking tab's web view must load a URL carrying access_token before the bridge is
        // used.
        assertTrue(StandInHost.idleUntil { StandInHost.tap(root, "Booking") })

        assertTrue(StandInHost.idleUntil { StandInHost.shownWebView(root)?.let { shadowOf(it).lastLoadedUrl }?.contains("access_token=") == true })
        // The object the web view registered as AndroidBridge; calling it directly takes the place
        // of the page's script.
        val bridge = shadowOf(StandInHost.shownWebView(root)!!).getJavascriptInterface("AndroidBridge") as BookedFlightBridge

        // Departure three days from now, so a reminder one day ahead still lies two days in the
        // future.
        val departure = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)
        // Only departure_time_stamp follows the clock; the reminder time checked below derives
        // from it.
        bridge.saveBookedFlightDetails("""{"departure_time_stamp": $departure, "departure_time_zone": "Asia/Bahrain",
            "departure_time": "10:15", "arrival_time": "14:40", "departure_date": "20261218", "arrival_day_offset": 0,
            "origin_airport_iata_code": "BAH", "destination_airport_iata_code": "LHR", "stop_count": 0, "is_direct": true,
            "duration_hours": 7, "duration_minutes": 25, "pnr": "K7PL2Q", "flight_number": "GF5", "marketing_carrier": "GF",
            "last_name": "Haddad"}""")

        // Alarms are read from Robolectric's shadow of the AlarmManager.
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        assertTrue(StandInHost.idleUntil { alarms.scheduledAlarms.isNotEmpty() })
        // single() requires exactly one alarm, and the intent saved in its PendingIntent must
        // target the reminder receiver.
        val reminder = shadowOf(alarms.scheduledAlarms.single().operation).savedIntent
        assertEquals(DepartureReminderReceiver::class.java.name, reminder.component?.className)
        // For example, with the departure 72 hours out, the alarm must trigger 48 hours from now.
        assertEquals(departure - TimeUnit.DAYS.toMillis(1), alarms.scheduledAlarms.single().triggerAtTime)
        // Read on the IO dispatcher; the saved flight's PNR must be the code sent through the
        // bridge.
        assertEquals(listOf("K7PL2Q"), runBlocking(Dispatchers.IO) { koin.get<BookedFlightsRepository>().getBookedFlights() }.map { it.pnr })
        // The trip list may update later than the flight store, so it is polled rather than read
        // once.
        assertTrue(StandInHost.idleUntil { runBlocking { koin.get<TripsRepository>().loadTrips() }.any { it.first == "K7PL2Q" } })
    }
}
