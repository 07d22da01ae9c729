/*
 * Reports a fragment's view to trackingHandler, together with the fragment's simple class name,
 * once its enter transition is over. onViewCreated must record the view first, because trackView
 * finds the view only through viewRegistry. For an enter animator or animation that loads, an end
 * listener defers the report until the animation finishes. If an enter transition has no animator
 * resource, or it fails to load, onCreateAnimator reports at once. A view still at zero size gets
 * a one-shot global layout listener that retries after layout.
 */
package fragment.animation

import interceptor.ClickInterceptorContract
import app.util.AdapterViewMap

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/**
 * Handles detection of Fragment transitions with animations. This class acts as a sink for
 * [ClickInterceptorContract] events and observes view lifecycle and animations.
 *
 * @param trackingHandler handler for tracking view.
 */
internal class FragmentAnimationTracker(private val trackingHandler: (View, String) -> Unit) :
    ClickInterceptorContract {

    /**
     * Registry for views bound to fragments.
     */
    private val viewRegistry = AdapterViewMap<Any, View>()

    /**
     * A later call for the same fragment replaces the stored view, so trackView always uses the
     * most recent one.
     */
    override fun onViewCreated(fragment: Any, view: View) {
        viewRegistry[fragment] = view
    }

    /**
     * Returns an animator only for an enter transition with a nonzero resource that inflates. For
     * example, enter with animResId 0 goes to the else branch, reports now and returns null. Exit
     * transitions are never reported here.
     */
    override fun onCreateAnimator(
        fragment: Any,
        transit: Int,
        enter: Boolean,
        animResId: Int,
        context: Context,
    ) = if (animResId != 0 && enter) {
        // A resource that fails to inflate falls through to the run block, so the view is reported
        // as if there were no animator.
        try {
            AnimatorInflater.loadAnimator(context, animResId)
        } catch (e: RuntimeException) {
            // animation is not available
            null
        }?.also {
            attachAnimatorListener(it, fragment)
        } ?: run {
            trackView(fragment, true)
            null
        }
    } else {
        if (enter) {
            trackView(fragment, true)
        }
        null
    }

    /**
     * Only resources whose type name is "anim" are loaded; every other case returns null without
     * reporting, leaving the fallback report to onCreateAnimator.
     */
    override fun onCreateAnimation(
        fragment: Any,
        transit: Int,
        enter: Boolean,
        animResId: Int,
        context: Context,
    ) = if (animResId != 0 && enter && "anim" == context.resources.getResourceTypeName(animResId)) {
        try {
            AnimationUtils.loadAnimation(context, animResId)
        } catch (e: RuntimeException) {
            // animation is not available
            null
        }?.apply {
            attachAnimationListener(this, fragment)
        }
    } else {
        null
    }

    /**
     * waitForLayout is false only when called from ViewLayoutListener, so a view that is still
     * zero-sized there is dropped rather than registering another listener.
     */
    private fun trackView(fragment: Any, waitForLayout: Boolean) {
        viewRegistry[fragment]?.let { view ->
            if (view.width > 0 && view.height > 0) {
                trackingHandler(view, fragment::class.java.simpleName)
            } else if (waitForLayout) {
                view.viewTreeObserver
                    .addOnGlobalLayoutListener(ViewLayoutListener(view, this, fragment))
            }
        }
    }

    private fun attachAnimatorListener(animator: Animator, fragment: Any) {
        // The listener holds the fragment weakly, so a fragment collected before the animator ends
        // is never reported.
        animator.addListener(AnimatorEndListener(fragment) { trackView(it, true) })
    }

    private fun attachAnimationListener(animation: Animation, fragment: Any) {
        animation.setAnimationListener(AnimationEndListener(fragment) { trackView(it, true) })
    }

    /**
     * Listener to retry view tracking after view is laid out.
     */
    private class ViewLayoutListener(
        private val view: View, private val tracker: FragmentAnimationTracker, private val fragment: Any,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Stays registered across layout passes until the measured size is nonzero, then removes
         * itself before reporting so it fires at most once.
         */
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                tracker.trackView(fragment, false)
            }
        }
    }
}
