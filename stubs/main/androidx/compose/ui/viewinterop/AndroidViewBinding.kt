/*
 * Stand-in, not the library's code: androidx.compose.ui:ui-viewbinding is not served by any
 * registry the build uses. Only the overload the app calls (RootActivity): it inflates the binding
 * with the given factory into a FrameLayout parent, keeps the binding for [update], and shows its
 * root through AndroidView. Fragments that the layout's FragmentContainerViews inflate (e.g. a
 * NavHostFragment) go to the enclosing fragment's child FragmentManager, or else to the activity's,
 * and are removed again when this composable leaves the composition (unless the state was saved).
 */
package androidx.compose.ui.viewinterop

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val hostView = LocalView.current
    val context = LocalContext.current
    // The fragment that hosts this composition, if any: fragments inflated by the layout then nest
    // under it, so they are saved and restored with it.
    val parentFragment = remember(hostView) {
        try {
            hostView.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            null
        }
    }
    val holder = remember { BindingHolder<T>() }
    // Filled when the view is created (after composition), which recomposes to set up the
    // fragment removal below.
    val containers = remember { mutableStateListOf<FragmentContainerView>() }

    AndroidView(
        factory = { viewContext ->
            val inflater = parentFragment?.layoutInflater ?: LayoutInflater.from(viewContext)
            val binding = factory(inflater, FrameLayout(viewContext), false)
            holder.binding = binding
            containers.clear()
            (binding.root as? ViewGroup)?.let { collectContainers(it, containers) }
            binding.root
        },
        modifier = modifier,
        update = { holder.binding?.update() },
    )

    for (container in containers) {
        DisposableEffect(context, container) {
            val fragmentManager = parentFragment?.childFragmentManager
                ?: context.findActivity()?.supportFragmentManager
            val fragment = fragmentManager?.findFragmentById(container.id)
            onDispose {
                // A saved state means the whole screen is going away and will restore the
                // fragment itself; otherwise the composable was removed, and its fragment with it.
                if (fragment != null && !fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction().remove(fragment).commitNow()
                }
            }
        }
    }
}

private class BindingHolder<T : ViewBinding> {
    var binding: T? = null
}

private fun collectContainers(group: ViewGroup, into: MutableList<FragmentContainerView>) {
    if (group is FragmentContainerView) {
        into.add(group)
        return
    }
    for (i in 0 until group.childCount) {
        (group.getChildAt(i) as? ViewGroup)?.let { collectContainers(it, into) }
    }
}

private tailrec fun Context.findActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
