package pl.droidsonroids.quatavel

import app.airport2.AirportRepository
import app.auth.cookies.AppPreferences
import app.auth.cookies.SessionManager2
import app.baggage.model.TripUpdateCredentials
import app.ffp.FfpDataSource
import app.ffp2.LoyaltyTier
import app.login.LoginViewModel
import app.login.state.LoginCredentialType
import app.login.state.SignInError
import app.navigation.NavigationDestination
import app.trips.PastTripChecker
import app.trips.TripLocatorSaver
import app.trips.TripsRepository
import auth.LoginScreenType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/** Jobs 5, 7, 8, 11: loyalty log-in and profile, trips by booking code, destinations sync. */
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
}
