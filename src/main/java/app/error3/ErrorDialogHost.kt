/*
 * Implemented by fragments that expose view models as error sources; the default methods show each
 * emitted ErrorUiItem as an ErrorDialogFragment.
 */
package app.error3

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.base.BaseViewModel

interface ErrorDialogHost {
    val errorSources: Array<out BaseViewModel>

    fun observeErrors(fragment: Fragment, errors: LiveData<ErrorUiItem>) {
        // Bound to the view lifecycle, so observation ends when the view is destroyed; it must be
        // called after the view exists.
        errors.observe(fragment.viewLifecycleOwner) { error ->
            handleErrorItem(fragment, error)
        }
    }

    fun handleErrorItem(fragment: Fragment, errorUiItem: ErrorUiItem) {
        val errorDialog = ErrorDialogFragment.newInstance(errorUiItem)
        // The dialog is shown in the manager that holds the host fragment.
        val fragmentManager = fragment.parentFragmentManager
        errorDialog.show(fragmentManager, ErrorDialogFragment.TAG)
    }
}
