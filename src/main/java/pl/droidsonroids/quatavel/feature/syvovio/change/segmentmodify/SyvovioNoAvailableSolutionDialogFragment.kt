/*
 * Dialog that tells the user no solution was found; its OK button is the only handler this class
 * sets, and it dismisses the dialog inside a trace section.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.segmentmodify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding2.NoAvailableSolutionsDialogBinding
import app.booking.form.BaseDialogFragment
import tracing.TraceSection

/**
 * Dialog informing that no available solution was found.
 */
internal class SyvovioNoAvailableSolutionDialogFragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NoAvailableSolutionsDialogBinding.inflate(inflater)
        binding.okButton.setOnClickListener(::handleDismissClick)
        return binding.root
    }

    private fun handleDismissClick(view: View) {
        TraceSection.enter(view)
        // The finally keeps TraceSection.exit paired with enter even if dismissing throws.
        try {
            dismissFragment()
        } finally {
            TraceSection.exit()
        }
    }

    private fun dismissFragment() {
        dismiss()
    }
}
