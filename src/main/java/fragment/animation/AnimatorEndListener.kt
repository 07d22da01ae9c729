package fragment.animation

import android.animation.Animator

import java.lang.ref.WeakReference

/**
 * Listener that relays the end of an [Animator] to the nested handler while holding a weak reference
 * to the fragment to convoy to the handler.
 */
internal class AnimatorEndListener(fragment: Any, private val handler: (Any) -> Unit) :
    Animator.AnimatorListener {

    /**
     * Weak reference to the fragment.
     */
    private val fragmentRef: WeakReference<Any> = WeakReference(fragment)

    override fun onAnimationStart(animation: Animator) {}

    /**
     * Removing itself keeps a reused animator from reporting again. A cancelled animator still
     * reaches onAnimationEnd, so cancelled transitions are tracked too.
     */
    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        fragmentRef.get()?.let(handler)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
