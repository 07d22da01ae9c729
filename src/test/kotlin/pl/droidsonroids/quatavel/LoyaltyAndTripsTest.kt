package pl.droidsonroids.quatavel

import android.app.AlarmManager
import android.content.pm.PackageInfo
import android.webkit.WebView
import app.airport2.AirportRepository
import app.auth.cookies.AppPreferences
import app.auth.cookies.SessionManager2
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import pl.droidsonroids.gulfair.android.RootActivity
import pl.droidsonroids.gulfair.feature.booking.reminder.DepartureReminderReceiver
import java.util.concurrent.TimeUnit

/** Jobs 5, 7, 8, 9, 11: loyalty log-in and profile, trips by booking code, booking in the web view, destinations sync. */
@RunWith(AppTestRunner::class)
class LoyaltyAndTripsTest {
    private val koin get() = GlobalContext.get()

    private fun logIn(type: LoginCredentialType, login: String, password: String): LoginViewModel =
        koin.get<LoginViewModel> { parametersOf(LoginScreenType.LoginAndReturnToProfile) }.apply {
            onCredentialTypeSelected(type)
            onLoginInputChanged(login)
            onPasswordChanged(password)
            login()
            StandInHost.idleUntil { uiState.value.destination != null || uiState.value.signInOrUnlockError != null }
        }

    @Test
    fun memberNumberLogInStoresTheSessionAndBringsTheProfile() {
        val vm = logIn(LoginCredentialType.MembershipNumber, "100200301", "Layla#2026")

        assertEquals(NavigationDestination.Success("Layla"), vm.uiState.value.destination)
        assertTrue(koin.get<AppPreferences>().hasFfpAuthToken())
        val profile = runBlocking { koin.get<FfpDataSource>().execute() }!!
        assertEquals(LoyaltyTier.GOLD, profile.tier)
        assertEquals(48250L, profile.milesBalance)
    }

    @Test
    fun emailLogInWithAWrongPasswordIsRefused() {
        val vm = logIn(LoginCredentialType.Email, "layla.haddad@example.com", "wrong")

        assertEquals(SignInError.InvalidCredentials, vm.uiState.value.signInOrUnlockError)
        assertEquals(null, vm.uiState.value.destination)
        assertFalse(koin.get<AppPreferences>().hasFfpAuthToken())
    }

    @Test
    fun destinationsSyncFillsTheAirportTables() {
        val airports = koin.get<AirportRepository>()
        runBlocking { koin.get<SessionManager2>().refreshSession() }

        assertEquals("London", runBlocking { airports.loadAirport("LHR") })
        assertEquals("London Heathrow Airport", runBlocking { airports.findAirport("LHR") }?.name)
    }

    @Test
    fun aTripAddedByBookingCodeIsListedAndCanBeRemoved() = runBlocking {
        koin.get<SessionManager2>().refreshSession()
        val trips = koin.get<TripsRepository>()

        assertTrue(koin.get<PastTripChecker>().execute(TripUpdateCredentials("K7PL2Q", "Haddad")))
        assertEquals(listOf("K7PL2Q"), trips.loadTrips().map { it.first })

        koin.get<TripLocatorSaver>().saveTrip("K7PL2Q")
        assertTrue(trips.loadTrips().isEmpty())
    }

    @Test
    fun aWrongLastNameAddsNoTrip() = runBlocking {
        val result = runCatching { koin.get<PastTripChecker>().execute(TripUpdateCredentials("K7PL2Q", "Nobody")) }

        assertTrue(result.isFailure)
        assertTrue(koin.get<TripsRepository>().loadTrips().isEmpty())
    }

    @Test
    fun bookingInTheWebViewCarriesTheSsoTokenAndTheBridgeSavesTheFlightWithAReminder() {
        logIn(LoginCredentialType.MembershipNumber, "100200301", "Layla#2026")
        koin.get<AppPreferences>().homeCountryIsoCode = "BH"
        // the device's part: a WebView package is installed
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(StandInHost.idleUntil { StandInHost.tap(root, "Booking") })

        fun webView(): WebView? = StandInHost.shownViews(root).filterIsInstance<WebView>().firstOrNull()
        assertTrue(StandInHost.idleUntil { webView()?.let { shadowOf(it).lastLoadedUrl }?.contains("access_token=") == true })
        val bridge = shadowOf(webView()!!).getJavascriptInterface("AndroidBridge") as BookedFlightBridge

        val departure = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)
        bridge.saveBookedFlightDetails("""{"departure_time_stamp": $departure, "departure_time_zone": "Asia/Bahrain",
            "departure_time": "10:15", "arrival_time": "14:40", "departure_date": "20261218", "arrival_day_offset": 0,
            "origin_airport_iata_code": "BAH", "destination_airport_iata_code": "LHR", "stop_count": 0, "is_direct": true,
            "duration_hours": 7, "duration_minutes": 25, "pnr": "K7PL2Q", "flight_number": "GF5", "marketing_carrier": "GF",
            "last_name": "Haddad"}""")

        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        assertTrue(StandInHost.idleUntil { alarms.scheduledAlarms.isNotEmpty() })
        val reminder = shadowOf(alarms.scheduledAlarms.single().operation).savedIntent
        assertEquals(DepartureReminderReceiver::class.java.name, reminder.component?.className)
        assertEquals(departure - TimeUnit.DAYS.toMillis(1), alarms.scheduledAlarms.single().triggerAtTime)
        assertEquals(listOf("K7PL2Q"), runBlocking(Dispatchers.IO) { koin.get<BookedFlightsRepository>().getBookedFlights() }.map { it.pnr })
        assertTrue(StandInHost.idleUntil { runBlocking { koin.get<TripsRepository>().loadTrips() }.any { it.first == "K7PL2Q" } })
    }
}
