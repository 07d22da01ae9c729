/*
 * Lets Robolectric tests act as a user against one shared server. The lazy `server` sets the
 * quatavel.server property the first time it is read. `idleUntil` moves the main looper in small
 * steps while the app's own threads do I/O. The screen readers (`screenTexts`, `tap`, `type`,
 * `amounts`) all see only visible views through `shownViews`, which first lays out every Compose
 * root. The other functions patch process-wide statics in Robolectric, Compose and Koin that would
 * otherwise leak between tests or keep the looper busy.
 */
package pl.droidsonroids.quatavel

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWebView
import pl.droidsonroids.gulfair.android.RootActivity
import stubs.server.StandInServer
import java.math.BigDecimal
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor

/**
 * The host's part for tests and the start example: one stand-in server per JVM, started before Robolectric creates
 * the Application, with the app's setting (system property quatavel.server) pointed at it; and a reader of what
 * the screen shows.
 */
object StandInHost {
    /**
     * Kotlin's default lazy is synchronized, so the key store install, the server start and the
     * property run once per JVM, on whichever thread first reads `server`.
     */
    val server: StandInServer by lazy {
        FakeAndroidKeyStore.install()
        StandInServer.start().also { System.setProperty("quatavel.server", it.baseUrl.trimEnd('/')) }
    }

    /** Runs the main looper until [done] holds or [timeoutMs] passes; the app's I/O runs on its own threads. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        // The deadline uses the wall clock, because the awaited work runs on real threads. Each
        // pass takes at least 20 ms of real time and moves the looper's clock 50 ms. The default
        // 10 s therefore allows at most about 500 passes, or up to about 25 s of looper time.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Checked right after the looper drains, so a condition that those messages make true
            // ends the wait without a further sleep.
            if (done()) return true
            Thread.sleep(20)
        }
        // A condition met during the last sleep still counts. A timeout returns false rather than
        // throwing, which is why callers wrap this in assertTrue or ignore the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return done()
    }

    /** Texts of the view tree and of every Compose semantics tree in it, in drawing order. */
    fun screenTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        shownViews(root).forEach { view ->
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            // Unmerged nodes give each text separately. A Compose root's texts sit at the root's
            // own place in the walk, after the views drawn before it.
            if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { readSemantics(it, texts) }
        }
        return texts
    }

    /**
     * Taps, as a user would, the shown element (Compose or view) that reads [text] (or whose description reads so, in
     * brackets as [screenTexts] gives it) and takes a click; false if none, or if it is disabled, as a finger can't.
     */
    fun tap(root: View, text: String): Boolean {
        // The merged tree puts a child's text on its clickable parent. A node must have both a
        // click action and no Disabled flag. When several nodes match, the last one listed across
        // all roots wins.
        val node = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.lastOrNull { node ->
            (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { "[$it]" == text } == true) &&
                node.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in node.config
        }
        // Returns what the click action itself reports; a node whose action is null gives false.
        if (node != null) return node.config[SemanticsActions.OnClick].action?.invoke() == true
        // For views, the first visible TextView with exactly this text is used. The walk then
        // climbs its parents to the nearest clickable view, so a label inside a clickable row
        // clicks the row. With no matching text, the sequence starts from null and is empty, so
        // the call gives false.
        val shown = shownViews(root).firstOrNull { it is TextView && it.text.toString() == text }
        val clickable = generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } ?: return false
        return clickable.isEnabled && clickable.performClick()
    }

    /** Types, as a user would, [texts] into the shown Compose text fields under [root], one each, in order. */
    fun type(root: View, vararg texts: String) {
        // Fields come in semantics order. zip stops at the shorter side, so with three fields and
        // two texts only the first two fields are filled, and any extra texts are dropped.
        val fields = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields.zip(texts).forEach { (field, text) ->
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
            // a user moves to the next field once the screen has taken this one
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Waits until [text] takes a tap in the topmost of the activity's windows that shows it (dialogs, sheets, the activity), and taps it. */
    fun tap(activity: Activity, text: String): Boolean = idleUntil {
        // Shown dialogs are reversed, so the one opened last is tried first, and the activity's
        // own window is tried last. The whole search repeats on every pass until the text is both
        // shown and tapped, or the default 10 s pass, which gives false.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed()
            .plus(activity.window.decorView).firstOrNull { text in screenTexts(it) }?.let { tap(it, text) } == true
    }

    /** The navigation host of RootActivity's content, once it is shown. */
    fun navHost(activity: Activity): NavHostFragment {
        // If the container never appears within the default 10 s, the lookup below fails with a
        // NullPointerException at `!!`.
        idleUntil { activity.findViewById<FragmentContainerView>(R.id.contentNavigationHostFragment) != null }
        return activity.findViewById<FragmentContainerView>(R.id.contentNavigationHostFragment)!!.getFragment()
    }

    /** Starts RootActivity with a link, as the system does when the user opens one. */
    fun open(link: String): RootActivity {
        // setClass makes the intent explicit, so RootActivity handles it whatever the link's
        // scheme; setup then takes the activity through create, start and resume.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), RootActivity::class.java)
        return Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
    }

    /**
     * Robolectric drops the main looper's messages between tests, and Compose's main dispatcher, a static, then waits
     * forever for the dispatch that it had posted: post it again.
     */
    fun resumeComposeDispatcher() {
        // Reads the backing field of the lazy `Main` property without touching the lazy. If it was
        // never initialized, no Compose ran yet in this JVM, and there is nothing to resume.
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        // The one callback object is both a Runnable and a frame callback, and it is posted both
        // ways. Whichever path the dispatcher is waiting on then gets it.
        Handler(Looper.getMainLooper()).post(callback as Runnable)
        dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /**
     * The device's network is online and validated before the app starts, as a device's system reports it: Robolectric's
     * active network has no capabilities, so WorkManager's CONNECTED constraint never held and the work that the app
     * enqueues stayed queued. WorkManager's own scheduler then runs it, and again each period as the clock moves.
     */
    fun validateNetwork() {
        // Robolectric keeps the network state in statics: any ConnectivityManager sets it, before the app's starts
        val connectivity = Shadow.newInstanceOf(ConnectivityManager::class.java)
        // Only these two capabilities are added, on whatever network the shadow reports as active.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** A WebView package is installed, as on a device: Robolectric has none, and the app's web views show a notice without one. */
    fun installWebView() = ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })

    /**
     * Koin's Compose locals keep as their default the Koin that they first met (a static, like the dispatcher above),
     * and the runner stops Koin after each test: let each test's Koin be met anew.
     */
    fun renewKoinLocals() {
        // Each default is a function, not a value. GlobalContext.get() therefore runs on the
        // local's first read, once that test's Koin is running, and this call may come before Koin
        // starts.
        val defaults = listOf(LocalKoinApplication to { GlobalContext.get() },
            LocalKoinScope to { GlobalContext.get().scopeRegistry.rootScope })
        for ((local, default) in defaults) {
            // Relies on the private field names defaultValueHolder and current$delegate in the
            // Compose runtime on the classpath. The holder's lazy is replaced outright, so the
            // next read computes a fresh default.
            val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(local)
            holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, lazy(default))
        }
    }

    /**
     * Robolectric draws a frame as soon as one is asked for, so an endless animation keeps the main looper busy for
     * good: a Compose popup (a dropdown menu) polls its place on screen on every frame while it is shown. As Compose's
     * own test framework does, the windows' recomposers get a policy that ends such endless animations.
     */
    @OptIn(InternalComposeUiApi::class)
    fun endInfiniteAnimations() {
        // CancellationException is how coroutines signal cancellation, so an endless animation
        // stops as if it had been cancelled rather than failing the test.
        val policy = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
                throw CancellationException("no endless animations under the host")
        }
        // Applies to each window whose recomposer is created after this call.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(policy) }
    }

    /**
     * The shown views of the tree under [root], each before its children (drawing order). The host draws no frames, so
     * each Compose root (and the views that it holds) is measured and laid out first, as a frame would.
     */
    fun shownViews(root: View): Sequence<View> {
        // This first, eager walk only lays out. The returned sequence is lazy and walks again when
        // consumed, so it sees visibility as it stands after layout.
        walk(root).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        return walk(root)
    }

    /** The amounts that the shown views with [id] under [root] read, in drawing order. */
    fun amounts(root: View, id: Int): List<BigDecimal> =
        shownViews(root).filter { it.id == id }.map { (it as TextView).text.toString().toBigDecimal() }.toList()

    /** The shown web view under [root], if any. */
    fun shownWebView(root: View): WebView? = shownViews(root).filterIsInstance<WebView>().firstOrNull()

    private fun walk(root: View): Sequence<View> = sequence {
        // An invisible or gone view hides its whole subtree. Visible views come in pre-order: a
        // parent, then each child's subtree in child order.
        if (root.visibility != View.VISIBLE) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(walk(root.getChildAt(i)))
    }

    /**
     * Returns a list, so each call lays out and walks the tree anew rather than reusing an older
     * result.
     */
    private fun composeRoots(root: View): List<ViewRootForTest> = shownViews(root).filterIsInstance<ViewRootForTest>().toList()

    private fun readSemantics(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts += it.text }
        // Descriptions get brackets so callers can tell an icon's label from plain text: a
        // description "Menu" reads "[Menu]", which the text "Menu" never matches.
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { if (it.isNotBlank()) texts += "[$it]" }
    }
}
