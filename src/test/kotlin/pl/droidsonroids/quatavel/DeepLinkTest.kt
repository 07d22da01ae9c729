package pl.droidsonroids.quatavel

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.auth.cookies.AppPreferences
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import pl.droidsonroids.gulfair.android.RootActivity

/** Job 2: a manage-booking link opens the booking, or an error where the booking is not found; other links open booking. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {

    private fun open(link: String): RootActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(
            org.robolectric.RuntimeEnvironment.getApplication(), RootActivity::class.java
        )
        return Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
    }

    @Test
    fun manageBookingLinkOpensTheBooking() {
        val activity = open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Haddad")

        assertTrue(StandInHost.idleUntil {
            val host = activity.findViewById<FragmentContainerView>(R.id.contentNavigationHostFragment)
                ?.getFragment<NavHostFragment>()
            host?.navController?.currentDestination?.id == R.id.mmbMainFragment
        })
        // the loading overlay of the booking's request is gone once it ends
        assertTrue(StandInHost.idleUntil { activity.supportFragmentManager.findFragmentByTag("loading_layout") == null })
    }

    @Test
    fun otherLinksOpenTheBookingTabAtTheirAddress() {
        GlobalContext.get().get<AppPreferences>().homeCountryIsoCode = "BH"
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        val root = open("https://airline.example/book/offers?from=BAH&to=CDG").window.decorView

        assertTrue(StandInHost.idleUntil {
            StandInHost.shownViews(root).filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl } ==
                "https://airline.example/book/offers?from=BAH&to=CDG&locale=en&client_device=android"
        })
    }

    @Test
    fun linkToAnUnknownBookingShowsTheError() {
        val activity = open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Nobody")

        assertTrue(StandInHost.idleUntil { activity.supportFragmentManager.findFragmentByTag("MMB_ERROR") != null })
    }
}
