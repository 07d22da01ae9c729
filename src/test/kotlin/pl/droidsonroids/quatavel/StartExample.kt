package pl.droidsonroids.quatavel

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import pl.droidsonroids.gulfair.android.RootActivity
import java.io.File

/**
 * The start example (README: `mvn -B -q -Dkotlin.compiler.daemon=false test -Dtest=StartExample`): does the host's
 * part and no more. The stand-in server is up and the app's setting points at it, Robolectric installs InitProvider
 * and creates QuataVelApplication, RootActivity is launched; then it prints what the screen shows and saves a
 * screenshot to target/start-screen.png where the machine can draw.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val root = activity.window.decorView
        StandInHost.idleUntil(15_000) { StandInHost.screenTexts(root).size > 8 }
        println("== RootActivity shows ==")
        StandInHost.screenTexts(root).forEach { println("  $it") }
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/start-screen.png")
        } catch (e: Throwable) {
            println("no screenshot: this machine cannot draw (${e.message})")
        }
    }
}
