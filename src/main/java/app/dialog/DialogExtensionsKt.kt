/*
 * Shows and hides one loading dialog on a FragmentManager, found by the tag "loading_layout", and
 * shows a success dialog with a message on a fragment's parent manager.
 */
package app.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.success.SuccessDialogFragment

fun FragmentManager.hideLoading() {
    this.findFragmentByTag("loading_layout")?.let {
        (it as? DialogFragment)?.dismissAllowingStateLoss()
    }
}

fun FragmentManager.setLoading(isLoading: Boolean) {
    if (isLoading) {
        // commitNow adds the dialog at once, so a second setLoading(true) right after finds the
        // tag and adds no duplicate.
        if (findFragmentByTag("loading_layout") == null) beginTransaction().run {
            add(LoadingDialogFragment(), "loading_layout")
            commitNow()
        }
    } else {
        hideLoading()
    }
}

fun Fragment.showSuccessDialog(message: String) {
    SuccessDialogFragment.create(message)
        .show(parentFragmentManager, "SUCCESS_DIALOG")
}
