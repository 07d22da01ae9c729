/*
 * Shows a confirmation result screen. Subclasses supply the status, the view model that is told
 * about it and reports errors, and where to go when leaving. The base class picks an icon and
 * message for that status. The view binding is created in onCreateView, filled in onViewCreated
 * and dropped in onDestroyView, so binding3 only works between those calls. The toolbar navigation
 * click and the system back press both end in navigateBack.
 */
package app.confirmation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.ui.binding2.ManageConfirmationBinding
import app.error3.ErrorDialogHost
import app.diagnostics.navigateDirectionIfPresent
import pl.droidsonroids.quatavel.base.R
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus
import app.booking.ui.ToolbarFragment
import androidx.navigation.NavDirections
import app.confirmation.ConfirmationViewModelBase

abstract class BaseConfirmationFragment : ToolbarFragment(), ErrorDialogHost {

    /**
     * Nullable so the view can be released in onDestroyView while the fragment instance lives on;
     * binding3 throws if read outside the view's lifetime.
     */
    private var binding2: ManageConfirmationBinding? = null
    private val binding3 get() = binding2!!

    /**
     * Subclasses may override this to change the message, which is shown only for the Failure
     * status.
     */
    open val errorTextResId = R.string.mmb_confirmation_error_text

    override val errorSources: Array<BaseViewModel>
        get() = arrayOf(analyticsTracker)


    abstract val analyticsTracker: ConfirmationViewModelBase

    abstract val confirmationStatus: ConfirmationStatus

    abstract val navigationTarget: NavDirections

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding2 = ManageConfirmationBinding.inflate(inflater)
        return binding3.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view hierarchy be collected while the fragment object
        // is kept.
        binding2 = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderStatus()
        setupListeners()
    }

    private fun renderStatus() {
        // The view model is told about the status before the screen shows it, once per view
        // creation, so recreating the view reports the status again.
        analyticsTracker.onStatusChanged(confirmationStatus)
        when (confirmationStatus) {
            ConfirmationStatus.Success -> showStatus(
                drawableResourceId = R.drawable.ic_status_success_inverted,
                textResourceId = R.string.mmb_confirmation_success_text
            )
            ConfirmationStatus.Failure -> showStatus(
                drawableResourceId = R.drawable.ic_status_error_inverted,
                textResourceId = errorTextResId
            )
        }
    }

    private fun showStatus(
        @DrawableRes drawableResourceId: Int,
        @StringRes textResourceId: Int
    ) {
        binding3.statusImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), drawableResourceId))
        binding3.statusTextView.setText(getString(textResourceId))
    }

    private fun setupListeners() {
        getBinding().root.setNavigationOnClickListener {
            navigateBack()
        }
        // Tied to viewLifecycleOwner so the callback goes away with the view; while active, it
        // takes the back press in place of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }
    }

    private fun navigateBack() {
        findNavController().navigateDirectionIfPresent(navigationTarget)
    }

}
