/*
 * Static entry points, exposed to Java callers through @JvmStatic, that pass Android fragment,
 * animation, list adapter, listener and web view events on to Analytics.hooks(). Most hooks drop
 * the call when the view or context is null. The checked-change and scroll hooks pass nulls
 * straight through. The object keeps no state of its own, so the hooks can be called in any order.
 * initialize is the one hook with its own logic: it starts NetworkStateMonitor only when the agent
 * and replay versions match and ReplayCompatibility also agrees.
 */
package norlavo.hooks

import agent.AgentVersion
import analytics.Analytics
import android.animation.Animator
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.ListAdapter
import rum.session.recording.NetworkStateMonitor

object ReplayHooks {
    @JvmStatic
    fun onFragmentViewCreated(
        fragment: Any,
        view: View?,
        bundle: Bundle?
    ) {
        // A null view means the call is dropped; the bundle is never used.
        if (view != null)
            Analytics.hooks().onFragmentViewCreated(fragment, view)
    }

    // --------------------------------------------------------------------------------
    //region Animation Hooks
    // --------------------------------------------------------------------------------

    @JvmStatic
    fun onCreateFragmentAnimation(
        fragment: Any,
        transit: Int,
        enter: Boolean,
        nextAnim: Int,
        context: Context?
    ): android.view.animation.Animation? {
        // When context is null the hooks are not called and the caller gets null, meaning no
        // custom animation.
        return context?.let {
            Analytics.hooks()
                .onCreateFragmentAnimation(fragment, transit, enter, nextAnim, it)
        }
    }

    @JvmStatic
    fun onCreateFragmentAnimator(
        fragment: Any,
        transit: Int,
        enter: Boolean,
        nextAnim: Int,
        context: Context?
    ): Animator? {
        // Same null-context rule as the Animation hook: no context gives a null Animator.
        return context?.let {
            Analytics.hooks().onCreateFragmentAnimator(fragment, transit, enter, nextAnim, it)
        }
    }

    //endregion

    // --------------------------------------------------------------------------------
    //region Adapter Hooks
    // --------------------------------------------------------------------------------

    @JvmStatic
    fun setListAdapter(
        view: View?,
        adapter: ListAdapter?
    ) {
        // Both the view and the adapter must be non-null, or nothing is forwarded.
        if (view != null && adapter != null)
            Analytics.hooks().setListAdapter(view, adapter)
    }

    // --------------------------------------------------------------------------------
    //region Checked Listening Hooks
    // --------------------------------------------------------------------------------

    @JvmStatic
    fun setCheckedChangeListener(
        button: CompoundButton?,
        listener: CompoundButton.OnCheckedChangeListener?
    ) {
        // Null button or listener values are passed through unchanged, so handling them is left to
        // Analytics.hooks().
        Analytics.hooks().setCheckedChangeListener(button, listener)
    }

    //endregion

    // --------------------------------------------------------------------------------
    //region Scroll Listening Hooks
    // --------------------------------------------------------------------------------

    @JvmStatic
    fun setScrollListener(
        view: AbsListView?,
        listener: AbsListView.OnScrollListener?
    ) {
        // Like the checked-change hook, this forwards nulls instead of dropping the call.
        Analytics.hooks().setScrollListener(view, listener)
    }

    //endregion

    // --------------------------------------------------------------------------------
    //region Web View Hooks
    // --------------------------------------------------------------------------------

    @JvmStatic
    fun setWebViewClient(
        view: WebView?,
        client: WebViewClient
    ) {
        // Only the view is checked, because the client parameter is non-nullable.
        if (view != null)
            Analytics.hooks().setWebViewClient(view, client)
    }

    /**
     * Called before the app loads a URL in a web view, so the page is tracked when it finishes.
     */
    @JvmStatic
    fun onLoadUrl(view: WebView?) {
        // This forwards to the same attachWebView call as the attachWebView hook below.
        if (view != null)
            Analytics.hooks().attachWebView(view)
    }

    //endregion

    // --------------------------------------------------------------------------------
    //region Initialization Hooks
    // --------------------------------------------------------------------------------

    @JvmStatic
    fun initialize(application: Application) {
        // Replay starts only when both versions are exactly equal. Any mismatch just logs under
        // the "dtxNorlaVo" tag.
        if (AgentVersion.version() != ReplayVersion.version()) {
            // Nothing is started in this branch; the log is the only effect of a version mismatch.
            Log.d(
                "dtxNorlaVo",
                "Versions incompatible: Agent version ${AgentVersion.version()} with NorlaVo version ${ReplayVersion.version()}"
            )
        } else {
            // Matching versions are not enough on their own: if the compatibility check fails,
            // nothing starts and nothing is logged.
            if (ReplayCompatibility().isCompatible())
                NetworkStateMonitor.start(application)
        }
    }

    //endregion
    @JvmStatic
    fun attachWebView(it: WebView?) {
        // A null web view is skipped, as in onLoadUrl.
        if (it != null)
            Analytics.hooks().attachWebView(it)
    }
}
