/*
 * Opens booking links in the app's RootActivity, either as a fresh launch through StandInHost.open
 * or as a new intent to an activity that is already running. Each test then polls with
 * StandInHost.idleUntil, inside assertTrue, until a check holds: the nav controller's destination,
 * a fragment found by its tag, or the last URL loaded by the shown web view.
 */
package pl.droidsonroids.quatavel

import android.content.Intent
import android.net.Uri
import app.auth.cookies.AppPreferences
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.droidsonroids.gulfair.android.RootActivity

/** A manage-booking link opens the booking, or an error where the booking is not found; other links open booking. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {

    @Test
    fun manageBookingLinkOpensTheBooking() {
        // K7PL2Q with Haddad is the code and name pair that finds a booking; the last test sends
        // the same code with another name.
        val activity = StandInHost.open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Haddad")

        assertTrue(StandInHost.idleUntil {
            StandInHost.navHost(activity).navController.currentDestination?.id == R.id.mmbMainFragment
        })
        // the loading overlay of the booking's request is gone once it ends
        assertTrue(StandInHost.idleUntil { activity.supportFragmentManager.findFragmentByTag("loading_layout") == null })
    }

    @Test
    fun aLinkOpenedWhileTheAppRunsOpensItsBooking() {
        val app = Robolectric.buildActivity(RootActivity::class.java).setup()
        // newIntent hands the link to an activity that setup() has already created and resumed, so
        // this covers the running-app path rather than a launch.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Haddad")))

        assertTrue(StandInHost.idleUntil {
            StandInHost.navHost(app.get()).navController.currentDestination?.id == R.id.mmbMainFragment
        })
    }

    @Test
    fun otherLinksOpenTheBookingTabAtTheirAddress() {
        // Set before the link opens, so the value is in place when the booking tab builds its
        // address.
        GlobalContext.get().get<AppPreferences>().homeCountryIsoCode = "BH"
        val root = StandInHost.open("https://airline.example/book/offers?from=BAH&to=CDG").window.decorView

        assertTrue(StandInHost.idleUntil {
            // The expected URL is the link's own address, with locale=en and then
            // client_device=android added after its query.
            StandInHost.shownWebView(root)?.let { shadowOf(it).lastLoadedUrl } ==
                "https://airline.example/book/offers?from=BAH&to=CDG&locale=en&client_device=android"
        })
    }

    @Test
    fun linkToAnUnknownBookingShowsTheError() {
        val activity = StandInHost.open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Nobody")

        // MMB_ERROR is the fragment tag the error is looked up by.
        assertTrue(StandInHost.idleUntil { activity.supportFragmentManager.findFragmentByTag("MMB_ERROR") != null })
    }
}
