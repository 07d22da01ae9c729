package app.booking.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding2.ToolbarBinding
import androidx.navigation.ui.setupWithNavController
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
