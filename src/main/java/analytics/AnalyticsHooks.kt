/*
 * Adds recording to app views and reports through the shared ObserverBridge only while it is
 * recording. Fragment views go through FragmentAnimationTracker, which calls trackFragment to
 * screenshot them. Lists found under a fragment view after layout get reload and scroll tracking.
 * Wrapped adapters, button and scroll listeners, and web view clients forward to whatever the app
 * set and add a report. watchActivity and watchWindow, called by Analytics, register fragment
 * callbacks, replace the window callback and follow focus between EditTexts; the weak maps make
 * each registration happen once per object without keeping that object alive.
 */
package analytics

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.database.DataSetObserver
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.capture.TrackingWebViewClient
import app.layout.toBounds
import app.masking.MaskingValidator
import app.observer.ObserverBridge
import app.screenshot.CaptureUtils
import app.screenshot.ScreenshotHandler
import app.tracking.CompoundButtonTracker
import app.tracking.NavigationTracker
import app.tracking.ScrollTracker
import app.tracking.TableReloadTracker
import app.tracking.TextInputTracker
import app.tracking2.RecyclerViewTracker
import app.ui.UiState
import app.ui.UiView
import fragment.animation.FragmentAnimationTracker
import metadata.TrailPath
import java.util.Date
import java.util.WeakHashMap
import kotlin.math.abs

/**
 * Where the app's views meet the replay (norlavo.hooks.ReplayHooks and analytics.Analytics): each
 * hook sets what the app asked for and adds the tracking of it; a fragment shown, a checkbox
 * toggled, a list scrolled or reloaded, a page loaded in a web view, taps, gestures, the back key
 * and text input in an activity's window.
 */
class AnalyticsHooks internal constructor(
    private val bridge: ObserverBridge,
    private val uiState: UiState,
    private val screenshotHandler: ScreenshotHandler,
    private val maskingValidator: MaskingValidator,
    private val textInputTracker: TextInputTracker,
    private val navigationTracker: NavigationTracker,
) {
    /**
     * Called with the fragment's view and name when the tracker treats the fragment as shown.
     */
    private val fragmentTracker = FragmentAnimationTracker { view, name -> trackFragment(view, name) }

    private val compoundButtonTracker = CompoundButtonTracker(bridge, screenshotHandler, maskingValidator)

    private val scrollTracker = ScrollTracker(bridge, screenshotHandler, maskingValidator)

    private val tableReloadTracker = TableReloadTracker(bridge, screenshotHandler, maskingValidator)

    /**
     * Any adapter change the RecyclerViewTracker sees is reported as a reload of the whole list.
     */
    private val recyclerViewTracker = RecyclerViewTracker { recyclerView ->
        if (bridge.isRecording) tableReloadTracker.trackTableReload(uiView(recyclerView))
    }

    private val recyclerScrollTracker = app.tracking2.ScrollTracker { recyclerView, dx, dy ->
        if (!bridge.isRecording) return@ScrollTracker
        // These offsets are after the scroll, so subtracting dx and dy gives the previous ones: an
        // offset of 300 after a dy of 120 means the list was at 180.
        val offsetX = recyclerView.computeHorizontalScrollOffset()
        val offsetY = recyclerView.computeVerticalScrollOffset()
        scrollTracker.trackScroll(uiView(recyclerView), offsetX, offsetY, offsetX - dx, offsetY - dy)
    }

    /** Activities, windows and text fields already watched; held weakly. */
    private val watchedActivities = WeakHashMap<Activity, Unit>()
    private val watchedWindows = WeakHashMap<Window, Unit>()
    private val watchedFields = WeakHashMap<EditText, Unit>()

    fun onFragmentViewCreated(fragment: Any, view: View) {
        fragmentTracker.onViewCreated(fragment, view)
        // Lists get their adapters after the view is created, so they are looked for once it is
        // laid out.
        view.post { trackLists(view) }
    }

    fun onCreateFragmentAnimation(fragment: Any, transit: Int, enter: Boolean, nextAnim: Int, context: Context): Animation? =
        fragmentTracker.onCreateAnimation(fragment, transit, enter, nextAnim, context)

    fun onCreateFragmentAnimator(fragment: Any, transit: Int, enter: Boolean, nextAnim: Int, context: Context): Animator? =
        fragmentTracker.onCreateAnimator(fragment, transit, enter, nextAnim, context)

    /**
     * Sets the adapter on the list; each change of the adapter's data is reported as a reload.
     */
    fun setListAdapter(view: View, adapter: ListAdapter) {
        (view as? AbsListView)?.adapter = adapter
        // Only onChanged is reported; onInvalidated is left at its default and is not reported.
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                if (bridge.isRecording) tableReloadTracker.trackTableReload(uiView(view))
            }
        })
    }

    /**
     * Sets the listener on the button; each change is also reported. A null listener clears the
     * button's listener, and a null button is ignored.
     */
    fun setCheckedChangeListener(button: CompoundButton?, listener: CompoundButton.OnCheckedChangeListener?) {
        if (button == null) return
        if (listener == null) {
            button.setOnCheckedChangeListener(null)
            return
        }
        // The app's listener runs before the change is reported.
        button.setOnCheckedChangeListener { buttonView, isChecked ->
            listener.onCheckedChanged(buttonView, isChecked)
            if (bridge.isRecording) compoundButtonTracker.trackCompoundButtonStateChanged(isChecked, uiView(buttonView))
        }
    }

    /**
     * Sets the listener on the list; when a scroll comes to rest the list is captured.
     */
    fun setScrollListener(view: AbsListView?, listener: AbsListView.OnScrollListener?) {
        if (view == null) return
        // A wrapping listener is set even when listener is null, so scrolls that come to rest are
        // still captured.
        view.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(list: AbsListView, scrollState: Int) {
                listener?.onScrollStateChanged(list, scrollState)
                // Only SCROLL_STATE_IDLE is captured, so a fling gives one capture when it stops,
                // not one per frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && bridge.isRecording) {
                    scrollTracker.trackView(uiView(list))
                }
            }

            override fun onScroll(list: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                listener?.onScroll(list, firstVisibleItem, visibleItemCount, totalItemCount)
            }
        })
    }

    /**
     * Sets the client on the web view, wrapped so each finished page is reported.
     */
    fun setWebViewClient(view: WebView, client: WebViewClient) {
        // Replaces any client set before. The wrapper forwards to client and passes each finished
        // URL to trackWebPage.
        view.webViewClient = TrackingWebViewClient(client) { webView, url -> trackWebPage(webView, url) }
    }

    /**
     * Wraps the web view's current client (once) so each finished page is reported.
     */
    fun attachWebView(view: WebView) {
        val client = view.webViewClient
        // A client that is already wrapped is left alone, so repeated calls do not nest wrappers.
        if (client !is TrackingWebViewClient) setWebViewClient(view, client)
    }

    /**
     * Follows the activity's fragments (their views, and each fragment shown).
     */
    internal fun watchActivity(activity: Activity) {
        // put returns the previous value, so a non-null result means the activity is already
        // watched.
        if (watchedActivities.put(activity, Unit) != null) return
        if (activity is FragmentActivity) {
            // The true argument registers the callbacks recursively, so child fragments are
            // followed too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                        onFragmentViewCreated(f, v)
                    }

                    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                        // The fragment's own transition does not come through the hooks, so it
                        // counts as entering without an animation.
                        f.context?.let { fragmentTracker.onCreateAnimator(f, 0, true, 0, it) }
                    }
                },
                true
            )
        }
    }

    /**
     * Follows the activity's window (once its views exist): taps, gestures and the back key, and
     * the focus moving between text fields.
     */
    internal fun watchWindow(activity: Activity) {
        val window = activity.window
        if (watchedWindows.put(window, Unit) != null) return
        // The app's callback stays as the delegate. The touch slop comes from the activity's
        // ViewConfiguration, so it scales with screen density.
        window.callback = RecordingWindowCallback(window.callback, ViewConfiguration.get(activity).scaledTouchSlop)
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            if (!bridge.isRecording) return@addOnGlobalFocusChangeListener
            // The activity's simple class name serves as the screen name. Old focus is handled
            // before new focus, so moving between fields ends one input before the next one
            // starts.
            val screenName = activity.javaClass.simpleName
            (oldFocus as? EditText)?.let { field ->
                textInputTracker.endInput(uiView(field), fieldId(field), screenName, field.text?.toString().orEmpty())
            }
            (newFocus as? EditText)?.let { field ->
                watchKeystrokes(field)
                // Masking is read from the field when focus arrives; the starting text is the
                // field's text at that moment, or empty when it is null.
                textInputTracker.startInput(
                    uiView(field),
                    fieldId(field),
                    screenName,
                    field.text?.toString().orEmpty(),
                    isMasked = maskingValidator.isMasked(field),
                    isHashed = false
                )
            }
        }
    }

    private fun watchKeystrokes(field: EditText) {
        // Runs once per field. The watcher reports only while the field has focus, so text that
        // changes while the field is unfocused is not sent as keystrokes.
        if (watchedFields.put(field, Unit) != null) return
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (field.hasFocus()) textInputTracker.trackKeystroke(uiView(field), s?.toString().orEmpty())
            }
        })
    }

    /**
     * Returns the resource entry name of the id, so @+id/email gives "email". It is null when the
     * view has no id or the id has no resource name, because the lookup's exception is caught.
     */
    private fun fieldId(field: View): String? =
        if (field.id == View.NO_ID) null
        else runCatching { field.resources.getResourceEntryName(field.id) }.getOrNull()

    private fun trackFragment(view: View, fragmentName: String) {
        if (!bridge.isRecording) return
        // Bounds are taken before takeScreenshot, whose callback may run later, so they describe
        // the view at the moment it was shown.
        val bounds = view.toBounds()
        screenshotHandler.takeScreenshot(uiView(view)) { screenshot ->
            bridge.onFragmentShown(Date(), bounds, maskingValidator.isMasked(view), fragmentName, screenshot)
        }
    }

    private fun trackWebPage(webView: WebView, url: String) {
        if (!bridge.isRecording) return
        val bounds = webView.toBounds()
        screenshotHandler.takeScreenshot(uiView(webView)) { screenshot ->
            bridge.onWebPageLoaded(Date(), bounds, maskingValidator.isMasked(webView), url, screenshot)
        }
    }

    private fun trackLists(view: View) {
        // A depth-first walk of the whole subtree. A RecyclerView without an adapter yet is
        // skipped, and since it is also a ViewGroup, its children are still walked.
        if (view is RecyclerView) {
            view.adapter?.let { adapter ->
                recyclerViewTracker.track(view, adapter)
                recyclerScrollTracker.attachScrollListener(view)
            }
        }
        if (view is ViewGroup) {
            (0 until view.childCount).forEach { trackLists(view.getChildAt(it)) }
        }
    }

    private fun uiView(view: View): UiView =
        UiView(view, runCatching { CaptureUtils.findWindow(view) }.getOrNull())

    /**
     * Passes everything on to the window's own callback, recording on the way taps (a touch that
     * stays within the touch slop), gestures (one that moves further) and the back key. Points
     * are reported in screen coordinates, times in epoch millis.
     */
    private inner class RecordingWindowCallback(
        private val delegate: Window.Callback,
        private val touchSlop: Int,
    ) : Window.Callback by delegate {

        // Points of the touch in progress. rawX and rawY read the first pointer, so a multi-touch
        // gesture is recorded along that pointer only.
        private val points = mutableListOf<TrailPath.Point>()

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            recordTouch(event)
            return delegate.dispatchTouchEvent(event)
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // Only a completed, uncancelled release of BACK counts, so a held key is reported once
            // and a cancelled press not at all.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                navigationTracker.trackNavigation(NavigationTracker.NavigationType.BACK)
            }
            return delegate.dispatchKeyEvent(event)
        }

        private fun recordTouch(event: MotionEvent) {
            if (uiState.currentContainer == null || !bridge.isRecording) return
            val point = TrailPath.Point(epochMillis(event.eventTime), event.rawX.toInt(), event.rawY.toInt())
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    points.clear()
                    points.add(point)
                }

                // A MOVE without a preceding DOWN is ignored.
                MotionEvent.ACTION_MOVE -> if (points.isNotEmpty()) points.add(point)

                MotionEvent.ACTION_UP -> {
                    // An UP without a DOWN is ignored.
                    val start = points.firstOrNull() ?: return
                    points.add(point)
                    // Any point past the slop on either axis makes the touch a gesture. With a
                    // slop of 24, a path that drifts 20 px and comes back is a tap, while one that
                    // reaches 25 px is a gesture.
                    val moved = points.any { abs(it.x - start.x) > touchSlop || abs(it.y - start.y) > touchSlop }
                    val startDate = Date(start.timestamp)
                    if (moved) {
                        bridge.onGesture(startDate, points.toList())
                    } else {
                        // The duration is release time minus press time, and the tap is placed at
                        // the press point.
                        bridge.onTap(startDate, point.timestamp - start.timestamp, start.timestamp, start.x, start.y)
                    }
                    points.clear()
                }

                MotionEvent.ACTION_CANCEL -> points.clear()
            }
        }

        // Event times are in uptime; shifting them by the current gap between the wall clock and
        // uptime converts them, so an event 50 ms old becomes now minus 50.
        private fun epochMillis(eventUptime: Long): Long =
            System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventUptime)
    }
}
