/*
 * Shows a yes/no dialog that the user cannot dismiss without answering, asking whether to allow
 * notifications, and forwards the answer to the LoginViewModel shared with the host activity.
 */
package pl.droidsonroids.quatavel.android

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.droidsonroids.quatavel.base.R

class NotificationPermissionFragment : DialogFragment() {
    /**
     * Scoped to the activity, so the host sees the same instance and its state changes.
     */
    private val viewModel: LoginViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Back presses and taps outside cannot close the dialog, which forces an explicit yes or
        // no.
        isCancelable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * AlertDialog buttons dismiss the dialog after their callback, so the handlers only need to
     * notify the view model.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.notification_permission_question_text)
        .setPositiveButton(R.string.yes, ::onYesClicked)
        .setNegativeButton(R.string.no, ::onNoClicked)
        .create()

    private fun onYesClicked(dialog: DialogInterface, which: Int) {
        viewModel.enableNotifications()
    }

    private fun onNoClicked(dialog: DialogInterface, which: Int) {
        viewModel.disableNotifications()
    }

    companion object {
        /**
         * A plain factory with no arguments; nothing is put into a Bundle.
         */
        fun newInstance(): NotificationPermissionFragment {
            return NotificationPermissionFragment()
        }
    }
}
