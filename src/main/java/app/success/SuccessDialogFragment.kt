/*
 * A one-button message dialog whose text is kept in the fragment arguments.
 */
package app.success

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import pl.droidsonroids.quatavel.base.R

/**
 * Shows a success message with a single OK button, which closes the dialog.
 */
class SuccessDialogFragment : DialogFragment() {

    /**
     * Arguments survive fragment recreation, so instances must come from create, or
     * requireArguments throws. The null button listener is enough because AlertDialog buttons
     * dismiss the dialog when clicked.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(requireArguments().getString(ARG_MESSAGE))
        .setPositiveButton(R.string.ok, null)
        .create()

    companion object {
        private const val ARG_MESSAGE = "message"

        fun create(message: String): SuccessDialogFragment = SuccessDialogFragment().apply {
            arguments = bundleOf(ARG_MESSAGE to message)
        }
    }
}
