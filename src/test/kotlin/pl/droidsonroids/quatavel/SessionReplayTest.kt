/*
 * Presets a home country so RootActivity opens on the home feed, waits for that feed's search to
 * be served, then stops the activity so the app leaves the foreground. It then polls the shared
 * server's beacon store until one beacon holds a screen capture and one holds an events list.
 * Every beacon must carry the app's package name and the first beacon's visit id.
 */
package pl.droidsonroids.quatavel

import android.os.Looper
import app.auth.cookies.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.droidsonroids.gulfair.android.RootActivity
import java.time.Duration

/** Session replay: the agent QuataVelApplication starts records the visit (events and masked screen captures) and, when the app goes to the background, sends it to the server as beacons. */
@RunWith(AppTestRunner::class)
class SessionReplayTest {

    /**
     * Scans every offset, not only the start, because a capture sits among the beacon's other
     * bytes; arrays shorter than three bytes give false, as the range is then empty.
     */
    private fun ByteArray.hasJpeg() = (0 until size - 2).any { this[it] == 0xFF.toByte() && this[it + 1] == 0xD8.toByte() && this[it + 2] == 0xFF.toByte() }

    @Test
    fun goingToTheBackgroundSendsTheVisitsEventsAndScreenCaptures() {
        GlobalContext.get().get<AppPreferences>().homeCountryIsoCode = "BH"
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        assertTrue(StandInHost.idleUntil { StandInHost.server.requests.any { it.path.endsWith("documents/search") && it.status == 200 } })

        controller.pause().stop() // the last activity stops: after the foreground timer the agent uploads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A lambda rather than a value, so each poll below copies the store again and sees beacons
        // that arrived since the last one.
        val received = { StandInHost.server.store.beacons.toTypedArray() } // appended by the server's thread
        assertTrue(StandInHost.idleUntil(20_000) {
            received().any { it.data.hasJpeg() } && received().any { "\"events\"" in String(it.data, Charsets.ISO_8859_1) }
        })
        assertTrue(StandInHost.server.requests.any { it.path.endsWith("replay/beacon") && it.status == 200 })
        val visitId = received().first().visitId
        // The visit id must also appear inside the first beacon's own payload, read byte for byte
        // as ISO-8859-1, not only in its metadata.
        assertTrue(visitId.isNotBlank() && String(received().first().data, Charsets.ISO_8859_1).contains(visitId))
        received().forEach { assertEquals(controller.get().packageName, it.app); assertEquals(visitId, it.visitId) }
    }
}
