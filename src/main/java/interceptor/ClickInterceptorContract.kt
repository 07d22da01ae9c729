/*
 * Declares the three fragment callbacks an implementation receives. The fragment is typed as Any,
 * so the contract ties callers to no fragment class. Both creation callbacks return a nullable
 * result, so an implementation may supply nothing.
 */
package interceptor

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.animation.Animation

/**
 * The fragment callbacks the replay hooks pass on (norlavo.hooks.ReplayHooks): a fragment's view
 * was created, and the fragment asks for its transition animation or animator.
 */
interface ClickInterceptorContract {
    fun onViewCreated(fragment: Any, view: View)

    fun onCreateAnimator(fragment: Any, transit: Int, enter: Boolean, animResId: Int, context: Context): Animator?

    fun onCreateAnimation(fragment: Any, transit: Int, enter: Boolean, animResId: Int, context: Context): Animation?
}
