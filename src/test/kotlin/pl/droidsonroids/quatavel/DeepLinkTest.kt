package pl.droidsonroids.quatavel

import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import pl.droidsonroids.gulfair.android.RootActivity

/** Job 2: a manage-booking link opens the booking, or an error where the booking is not found. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {

    private fun open(link: String): RootActivity = StandInHost.open(link)

    @Test
    fun manageBookingLinkOpensTheBooking() {
        val activity = open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Haddad")

        assertTrue(StandInHost.idleUntil {
            val host = activity.findViewById<FragmentContainerView>(R.id.contentNavigationHostFragment)
                ?.getFragment<NavHostFragment>()
            host?.navController?.currentDestination?.id == R.id.mmbMainFragment
        })
    }

    @Test
    fun linkToAnUnknownBookingShowsTheError() {
        val activity = open("https://airline.example/manage?recordLocator=K7PL2Q&lastName=Nobody")

        assertTrue(StandInHost.idleUntil { activity.supportFragmentManager.findFragmentByTag("MMB_ERROR") != null })
    }
}
