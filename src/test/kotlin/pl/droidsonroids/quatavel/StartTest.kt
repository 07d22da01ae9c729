package pl.droidsonroids.quatavel

import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.auth.cookies.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import pl.droidsonroids.gulfair.android.RootActivity

/** Job 1: the app starts from InitProvider, through its own Koin module, to the home tab with the stand-in's feed. */
@RunWith(AppTestRunner::class)
class StartTest {

    private fun launch(): NavHostFragment {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        StandInHost.idleUntil { activity.findViewById<FragmentContainerView>(R.id.contentNavigationHostFragment) != null }
        return activity.findViewById<FragmentContainerView>(R.id.contentNavigationHostFragment)!!.getFragment()
    }

    @Test
    fun startsOnHomeWithTheServedFeedOnceAHomeCountryIsChosen() {
        GlobalContext.get().get<AppPreferences>().homeCountryIsoCode = "BH"
        val requestsBefore = StandInHost.server.requests.size
        val host = launch()

        assertTrue(StandInHost.idleUntil {
            StandInHost.server.requests.drop(requestsBefore).any { it.path.endsWith("documents/search") && it.status == 200 }
        })
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun firstStartAsksForTheHomeCountry() {
        val host = launch()

        assertTrue(StandInHost.idleUntil { host.navController.currentDestination?.id == R.id.homeCountrySelectionFragment })
    }
}
