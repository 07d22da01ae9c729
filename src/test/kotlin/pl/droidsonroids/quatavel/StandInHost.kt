package pl.droidsonroids.quatavel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.time.Duration

/**
 * The host's part for tests and the start example: one stand-in server per JVM, started before Robolectric creates
 * the Application, with the app's setting (system property quatavel.server) pointed at it; and a reader of what
 * the screen shows.
 */
object StandInHost {
    val server: StandInServer by lazy {
        FakeAndroidKeyStore.install()
        StandInServer.start().also { System.setProperty("quatavel.server", it.baseUrl.trimEnd('/')) }
    }

    /** Runs the main looper until [done] holds or [timeoutMs] passes; the app's I/O runs on its own threads. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return done()
    }

    /** Texts of the view tree and of every Compose semantics tree in it, in drawing order. */
    fun screenTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun visit(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { readSemantics(it, texts) }
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
        return texts
    }

    private fun readSemantics(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { if (it.isNotBlank()) texts += "[$it]" }
    }
}
