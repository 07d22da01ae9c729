package fragment.animation

import android.view.animation.Animation

import java.lang.ref.WeakReference

/**
 * Listener that relays the end of an [Animation] to the nested handler while holding a weak reference
 * to the fragment to convoy to the handler.
 */
internal class AnimationEndListener(fragment: Any, private val handler: (Any) -> Unit) :
    Animation.AnimationListener {

    /**
     * Weak reference to the fragment.
     */
    private val fragmentRef: WeakReference<Any> = WeakReference(fragment)

    override fun onAnimationStart(animation: Animation?) {}

    /**
     * Clearing the listener makes this fire once. If the fragment was already collected, the
     * handler is skipped.
     */
    override fun onAnimationEnd(animation: Animation?) {
        animation?.setAnimationListener(null)
        fragmentRef.get()?.let(handler)
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
