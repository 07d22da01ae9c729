package app.error3

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import operation.BaseViewModel

interface ErrorDialogHost {
    val errorSources: Array<BaseViewModel>

    fun observeErrors(fragment: Fragment, errors: LiveData<ErrorUiItem>) {
        errors.observe(fragment.viewLifecycleOwner) { error ->
            handleErrorItem(fragment, error)
        }
    }

    fun handleErrorItem(fragment: Fragment, errorUiItem: ErrorUiItem) {
        val errorDialog = ErrorDialogFragment.newInstance(errorUiItem)
        val fragmentManager = fragment.parentFragmentManager
        errorDialog.show(fragmentManager, ErrorDialogFragment.TAG)
    }
}
