/*
 * Launches RootActivity under the app's test runner and checks each start path against the shared
 * server. The paths are: the home feed, the first-start country pick, the permission-gated count
 * read from b_2, the menu's language switch, the licences screen and the forced update.
 * Preferences are set through GlobalContext before launch, so the start branch is decided before
 * RootActivity is created. Request counts are taken as baselines before launch, because the server
 * and its request log last for the whole JVM.
 */
package pl.droidsonroids.quatavel

import android.Manifest
import android.content.pm.PackageManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.airport2.AirportRepository
import app.auth.cookies.AppPreferences
import app.webview2.BookingSsoViewModel
import kotlinx.coroutines.runBlocking
import licenses.LicensesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import d9.b_2
import pl.droidsonroids.gulfair.android.RootActivity
import pl.droidsonroids.quatavel.base.R as BaseR

/** The app starts from InitProvider, through its own Koin module, to the home tab with the stand-in's feed. */
@RunWith(AppTestRunner::class)
class StartTest {

    /**
     * Setup runs create through resume; the navigation host is then awaited, so callers can read
     * its destination at once.
     */
    private fun launch(): NavHostFragment {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        return StandInHost.navHost(activity)
    }

    /** Home (its country chosen), then its menu icon tapped. */
    private fun openMenu(): RootActivity {
        // Set before launch, so the start skips the country prompt and opens Home.
        GlobalContext.get().get<AppPreferences>().homeCountryIsoCode = "BH"
        val activity = launch().requireActivity() as RootActivity
        val menuIcon = "[${activity.getString(BaseR.string.menu_label)}]"
        // The icon is found by its content description, which screenTexts and tap write in
        // brackets.
        assertTrue(StandInHost.idleUntil { StandInHost.tap(activity.window.decorView, menuIcon) })
        return activity
    }

    @Test
    fun startsOnHomeWithTheServedFeedOnceAHomeCountryIsChosen() {
        GlobalContext.get().get<AppPreferences>().homeCountryIsoCode = "BH"
        // The request log spans every test in the JVM, so only requests after this point are
        // inspected.
        val requestsBefore = StandInHost.server.requests.size
        val host = launch()

        assertTrue(StandInHost.idleUntil {
            StandInHost.server.requests.drop(requestsBefore).any { it.path.endsWith("documents/search") && it.status == 200 }
        })
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        // the bottom tabs and the seeded hero banner's headline
        val root = host.requireActivity().window.decorView
        assertTrue(StandInHost.idleUntil { StandInHost.screenTexts(root).containsAll(listOf("Home", "My trips", "Loyalty", "Summer escapes")) })
        // the four tabs' icons show at one size
        val tabs = StandInHost.shownViews(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }.toList()
        assertEquals(4, tabs.size)
        // One distinct height among the four tab nodes means every tab has the same height.
        assertEquals(1, tabs.map { it.size.height }.distinct().size)
        // logged out, the loyalty account is asked for once, and its 401 is not retried
        StandInHost.idleUntil(2_000) { false }
        assertEquals(1, StandInHost.server.requests.drop(requestsBefore).count { it.path.endsWith("ffp/details") })
    }

    /** A first start asks for the home country; the one picked in the search is stored and Home opens. */
    @Test
    fun firstStartAsksForTheHomeCountryAndKeepsThePick() {
        val host = launch()
        val activity = host.requireActivity()
        val root = activity.window.decorView

        assertTrue(StandInHost.idleUntil { host.navController.currentDestination?.id == R.id.homeCountrySelectionFragment })
        assertTrue(StandInHost.idleUntil { StandInHost.tap(root, activity.getString(BaseR.string.home_other_countries_name)) })
        assertTrue(StandInHost.idleUntil { host.navController.currentDestination?.id == R.id.homeCountrySearchFragment })
        // The search opens as a dialog, the last child fragment of the host, and is tapped in its
        // own window.
        val search = host.childFragmentManager.fragments.last() as DialogFragment
        assertTrue(StandInHost.idleUntil { StandInHost.tap(search.requireDialog().window!!.decorView, "Bahrain") })
        // After the pick, the dialog closes and the selection screen shows the picked country.
        assertTrue(StandInHost.idleUntil { "Bahrain" in StandInHost.screenTexts(root) })
        // Not retried: the button is expected to be shown by now, and a missing or disabled button
        // gives false at once.
        assertTrue(StandInHost.tap(root, activity.getString(BaseR.string.home_country_selection_button)))

        assertTrue(StandInHost.idleUntil { host.navController.currentDestination?.id == R.id.homeFragment })
        assertEquals("BH", GlobalContext.get().get<AppPreferences>().homeCountryIsoCode)
    }

    /** The start asks for the notification permission; the analytics SDK starts once the user allows it. */
    @Test
    fun theAnalyticsSdkStartsOnceNotificationsAreAllowed() {
        // A baseline, so only starts caused by this launch count.
        val startsBefore = b_2.startCount
        val activity = launch().requireActivity()
        val request = shadowOf(activity).lastRequestedPermission

        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Idles a full second, so the check after it shows that nothing started before the
        // permission was granted.
        StandInHost.idleUntil(1_000) { false }
        assertEquals(startsBefore, b_2.startCount)
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric does not answer a permission request itself. The test grants the permission
        // and then calls the result callback directly, so the permission check and the reported
        // result agree.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(StandInHost.idleUntil { b_2.startCount == startsBefore + 1 })
    }

    /** The menu's language dropdown turns the app to Arabic (booking page, airport names) and back to English. */
    @Test
    fun theMenuSwitchesTheAppLanguageToArabicAndBack() {
        val activity = openMenu()
        val booking = activity.getViewModel<BookingSsoViewModel>()
        // Taps the dropdown that shows the current language, then the wanted one in the newest
        // window. It then waits until the booking config's URL carries the locale tag and the
        // screen shows the picked language.
        fun pick(shown: String, language: String, tag: String) {
            assertTrue(StandInHost.idleUntil { StandInHost.tap(activity.window.decorView, shown) })
            // the dropdown is a popup window of its own
            assertTrue(StandInHost.idleUntil { StandInHost.tap(WindowManagerGlobal.getInstance().windowViews.last(), language) })
            assertTrue(StandInHost.idleUntil {
                "locale=$tag" in booking.configFlow.value.url && language in StandInHost.screenTexts(activity.window.decorView)
            })
        }

        pick("English", "العربية", "ar")
        // the airports that the start's destinations sync stored, in the picked language
        assertTrue(StandInHost.idleUntil { runBlocking { GlobalContext.get().get<AirportRepository>().loadAirport("LHR") } == "لندن" })
        pick("العربية", "English", "en")
    }

    /** About → Licenses lists the libraries that the app ships, each with its version and licence. */
    @Test
    fun theLicencesListTheShippedLibraries() {
        val activity = openMenu()
        assertTrue(StandInHost.idleUntil { StandInHost.tap(activity.window.decorView, activity.getString(BaseR.string.menu_about)) })
        assertTrue(StandInHost.idleUntil { StandInHost.tap(activity.window.decorView, activity.getString(BaseR.string.menu_licenses)) })

        // Robolectric records the started activity's intent but does not launch it, so the
        // licences screen is built from that intent here.
        val licences = Robolectric.buildActivity(LicensesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(StandInHost.idleUntil {
            StandInHost.screenTexts(licences.window.decorView).containsAll(listOf("Activity", "1.10.1", "The Apache Software License, Version 2.0"))
        })
    }

    /** A minimum version code above the app's, served by the remote config, forces the update at the start. */
    @Test
    fun aServedMinimumVersionAboveTheAppsForcesTheUpdateAtTheStart() {
        // The map is shared with the server for the whole JVM; a change here is what the next
        // remote_config request serves.
        val config = StandInHost.server.store.remoteConfig
        fun updateAsked(): Boolean {
            val requestsBefore = StandInHost.server.requests.size
            val activity = launch().requireActivity()
            // Waits only for the config to be fetched; the result is ignored, and the dialog check
            // below decides.
            StandInHost.idleUntil { StandInHost.server.requests.drop(requestsBefore).any { it.path.endsWith("remote_config") } }
            return StandInHost.idleUntil(2_000) { activity.supportFragmentManager.findFragmentByTag("update_dialog") != null }
        }

        // The first launch, with the config as served so far, must show no update dialog.
        assertFalse(updateAsked())
        config["minimum_app_version_code"] = "200000"
        try {
            assertTrue(updateAsked())
        } finally {
            // Runs even if the assertion fails, so later launches in the same JVM are not forced
            // to update.
            config["minimum_app_version_code"] = "0"
        }
    }
}
