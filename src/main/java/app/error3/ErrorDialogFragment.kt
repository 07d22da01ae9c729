/*
 * Shows an error as an alert dialog built from the ErrorUiItem that newInstance puts in the
 * arguments bundle. An IoErrorUiItem gets a plain OK button. An IrrecoverableErrorUiItem cannot be
 * dismissed and offers going back to search through the activity-scoped view model, or opening the
 * feedback URL. Navigation events from that view model lead to navigateToBookingSearch.
 */
package app.error3

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import common.ErrorDialogViewModel
import app.intent.IntentLauncher
import app.livedata.observeEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.droidsonroids.quatavel.base.R
import pl.droidsonroids.quatavel.R as AppR

class ErrorDialogFragment : DialogFragment() {

    /**
     * Activity-scoped, so this dialog shares the instance with every other activityViewModel user
     * in the same activity.
     */
    private val viewModel by activityViewModel<ErrorDialogViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = requireArguments()
        // API 33 added the typed getParcelable overload; older versions fall back to the
        // deprecated untyped one.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ERROR_UI_ITEM, ErrorUiItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ErrorUiItem>(ERROR_UI_ITEM)
        }
        // Throws when the fragment was created without newInstance and so has no item in its
        // arguments.
        val errorUiItem: ErrorUiItem = requireNotNull(parcelable)

        // Inflated with no parent because the AlertDialog attaches the view itself through
        // setView.
        val view = layoutInflater.inflate(R.layout.error_dialog, null)

        val builder = AlertDialog.Builder(requireContext())
            .setView(view)
            .setTitle(errorUiItem.title)
            .setMessage(errorUiItem.message)

        val dialog = builder.buildErrorDialog(errorUiItem, view).create()

        viewModel.navigationEvents.observeEvent(this, ::navigateToBookingSearch)

        return dialog
    }

    /**
     * The when has no else branch, so every ErrorUiItem subtype must be matched here; a new
     * subtype needs its own branch.
     */
    private fun AlertDialog.Builder.buildErrorDialog(
        errorUiItem: ErrorUiItem,
        view: View
    ) = when (errorUiItem) {
        is IoErrorUiItem -> {
            setPositiveButton(R.string.ok, null)
        }
        is IrrecoverableErrorUiItem -> with(this) {
            // Back press and outside touches no longer dismiss the dialog, so the user must pick
            // one of the buttons.
            isCancelable = false

            setPositiveButton(R.string.dialog_button_back_to_search) { _, _ ->
                viewModel.backToSearch()
            }

            setNeutralButton(R.string.dialog_button_send_feedback) { _, _ ->
                val uri = getString(R.string.send_feedback_url).toUri()

                // The dialog's view is passed in, and IntentLauncher opens the feedback URI from
                // it.
                IntentLauncher.openUri(view, uri)
            }
        }
    }

    /**
     * Popping up to bookFragment inclusively removes the existing booking fragment and everything
     * above it, so the user lands on a fresh one instead of a second copy on the stack.
     */
    private fun navigateToBookingSearch() {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(AppR.id.bookFragment, true)
            .build()
        findNavController().navigate(AppR.id.bookFragment, null, navOptions)
    }

    companion object {

        private const val ERROR_UI_ITEM = "error_ui_item"

        const val TAG = "error_dialog"

        /**
         * The item goes into the arguments so it survives fragment recreation; onCreateDialog
         * reads it back under the same key.
         */
        fun newInstance(errorUiItem: ErrorUiItem) = ErrorDialogFragment().apply {
            arguments = bundleOf(
                ERROR_UI_ITEM to errorUiItem
            )
        }
    }
}
