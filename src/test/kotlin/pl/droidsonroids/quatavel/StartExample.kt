/*
 * Runs like a test but asserts nothing. Each wait's result is ignored, so a slow or failed start
 * still prints whatever the screen shows. The order is: wait for the country prompt, print it, tap
 * its button, wait for the feed search that the tap leads to, wait until the texts stop changing,
 * then print again and try a screenshot.
 */
package pl.droidsonroids.quatavel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import pl.droidsonroids.gulfair.android.RootActivity
import java.io.File
import pl.droidsonroids.quatavel.base.R as BaseR

/**
 * The start example (README: `mvn -B -q -Dkotlin.compiler.daemon=false test -Dtest=StartExample`): does the host's
 * part and no more. The stand-in server is up and the app's setting points at it, Robolectric installs InitProvider
 * and creates QuataVelApplication, RootActivity is launched; then it prints what the screen shows and saves a
 * screenshot to target/start-screen.png where the machine can draw. A first start asks for the home country: there
 * the example taps the screen's button as a user would, keeping the country offered, and the app opens the home tab.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val root = activity.window.decorView
        val choose = activity.getString(BaseR.string.home_country_selection_button)
        StandInHost.idleUntil(15_000) { choose in StandInHost.screenTexts(root) }
        printScreen("RootActivity shows (first start)", root)
        // Counted before the tap, so only searches sent after the choice count, not any sent
        // during the first start.
        val requestsBefore = StandInHost.server.requests.size
        println("-- the user taps \"$choose\" --")
        StandInHost.tap(root, choose)
        StandInHost.idleUntil(15_000) {
            StandInHost.server.requests.drop(requestsBefore).any { it.path.endsWith("documents/search") && it.status == 200 }
        }
        var texts = emptyList<String>()
        // Stops when two polls in a row read the same list. For example, polls giving [A], [A, B],
        // [A, B] stop on the third. If the first poll reads an empty screen, it already matches
        // the starting empty list and the wait ends at once.
        StandInHost.idleUntil(5_000) { StandInHost.screenTexts(root).let { shown -> (shown == texts).also { texts = shown } } }
        printScreen("RootActivity shows", root)
        try {
            // Bitmap.createBitmap rejects a zero width or height, and the root may not be laid out
            // yet, so each side is at least 1 pixel.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/start-screen.png")
        } catch (e: Throwable) {
            println("no screenshot: this machine cannot draw (${e.message})")
        }
    }

    private fun printScreen(title: String, root: View) {
        println("== $title ==")
        StandInHost.screenTexts(root).forEach { println("  $it") }
    }
}
