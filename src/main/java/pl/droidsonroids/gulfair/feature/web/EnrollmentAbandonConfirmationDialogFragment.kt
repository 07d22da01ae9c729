/*
 * A two-button dialog whose only effect beyond closing is one call into the web view's navigation
 * view model. The view model's owner is looked up at first use from the parent manager's primary
 * navigation fragment; if no such fragment exists then, the !! throws.
 */
package pl.droidsonroids.gulfair.feature.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.form.BaseDialogFragment
import app.ui.binding2.EnrollmentAbandonDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.WebViewNavigationViewModel

/**
 * Asks whether to leave a payment page (3-D Secure, Benefit) before it has finished. "Yes" is
 * reported to the web view screen that opened this dialog, which then abandons the enrollment.
 */
class EnrollmentAbandonConfirmationDialogFragment : BaseDialogFragment() {

    // Shared with the web view destination that opened this dialog
    private val navigationViewModel: WebViewNavigationViewModel by viewModel(
        ownerProducer = { parentFragmentManager.primaryNavigationFragment!! }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EnrollmentAbandonDialogBinding.inflate(inflater, container, false)
        binding.abandonYesButton.setOnClickListener {
            // Reported before dismissing. The view model belongs to the web view screen, so the
            // call's effect outlives this dialog.
            navigationViewModel.confirmAbandon()
            dismiss()
        }
        // Declining only closes the dialog; the view model is never accessed.
        binding.abandonNoButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
