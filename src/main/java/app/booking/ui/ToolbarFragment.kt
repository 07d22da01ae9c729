package app.booking.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import app.ui.binding2.ToolbarBinding
import java.lang.ref.WeakReference
import pl.droidsonroids.quatavel.R

abstract class ToolbarFragment : Fragment() {

    private var binding: ToolbarBinding? = null

    /**
     * Dropping the binding lets the destroyed view go. getBinding then throws until the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    protected fun getBinding(): ToolbarBinding {
        return binding!!
    }

    open fun setupNavigation() {
        getBinding().root.setupWithNavController(findNavController())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ToolbarBinding.bind(ViewCompat.requireViewById<View>(view, R.id.bookingToolbar))
        getBinding().root.setBackgroundResource(R.drawable.booking_toolbar_background)
        // Runs last, so overrides can use getBinding and the background is already set.
        setupNavigation()
    }
}

/**
 * Ties the toolbar to the NavController (the app's own form of navigation-ui's Toolbar setup, which
 * is not on the build's navigation version): the title follows the current destination's label,
 * and every destination but the graph's start one shows an up arrow that navigates up. The listener
 * holds the toolbar weakly and removes itself once the toolbar is gone.
 */
private fun Toolbar.setupWithNavController(navController: NavController) {
    val toolbarReference = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            val toolbar = toolbarReference.get()
            if (toolbar == null) {
                controller.removeOnDestinationChangedListener(this)
                return
            }
            destination.label?.let { toolbar.title = it }
            if (destination.id == controller.graph.findStartDestination().id) {
                toolbar.navigationIcon = null
                toolbar.navigationContentDescription = null
            } else {
                toolbar.navigationIcon = DrawerArrowDrawable(toolbar.context).apply { progress = 1f }
                toolbar.setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description)
            }
        }
    })
    setNavigationOnClickListener { navController.navigateUp() }
}
