/*
 * Lifecycle callbacks that connect every fragment implementing ErrorDialogHost to its view models;
 * other fragments are ignored. Once a view exists, each source's errorFlow is mapped to an
 * ErrorUiItem and shown as a dialog. loadingFlow and doneFlow drive one shared loading dialog. On
 * start, that dialog is reset to match the sources' current loading state.
 */
package app.error3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.map
import app.diagnostics.LoadingDialogHost
import common.hideKeyboard
import outcome.OperationError

class ErrorFragmentCallbacks(
    private val asyncOperationLoadingDialogHost: LoadingDialogHost,
    private val errorTextResolver: ErrorMessageProvider
) : FragmentManager.FragmentLifecycleCallbacks() {

    private fun bindErrorSources(fragment: Fragment) {
        if (fragment is ErrorDialogHost) {
            fragment.errorSources.forEach {
                // map gives a new derived LiveData on each view creation, and toUiItem runs once
                // per emitted error.
                fragment.observeErrors(fragment, it.errorFlow.map(::toUiItem))
            }
        }
    }

    private fun observeFragmentFlows(fragment: Fragment) {
        if (fragment is ErrorDialogHost) {
            fragment.errorSources.forEach { source ->
                source.loadingFlow
                    .observe(fragment.viewLifecycleOwner) { loading ->
                        if (loading) {
                            // The keyboard is hidden before the loading overlay appears; false
                            // values are ignored, since only doneFlow hides the overlay.
                            fragment.view?.hideKeyboard()

                            asyncOperationLoadingDialogHost.showLoading()
                        }
                    }
                // Any doneFlow emission hides the loading dialog, whatever its value.
                source.doneFlow
                    .observe(fragment.viewLifecycleOwner) {
                        fragment.view?.hideKeyboard()

                        asyncOperationLoadingDialogHost.hideLoading()
                    }
            }
        }
    }

    private fun toUiItem(error: OperationError): ErrorUiItem {
        return when {
            // IO failures give a dismissable no-internet dialog; any other throwable gives the
            // non-cancelable dialog with back-to-search and feedback buttons.
            error.throwable.isIoError -> IoErrorUiItem(
                title = errorTextResolver.noInternetTitle,
                message = errorTextResolver.noInternetMessage
            )
            else -> IrrecoverableErrorUiItem(
                title = errorTextResolver.unspecifiedTitle,
                message = errorTextResolver.unspecifiedMessage
            )
        }
    }

    override fun onFragmentStarted(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onFragmentStarted(fragmentManager, fragment)
        if (fragment is ErrorDialogHost) {
            // A source whose loadingFlow has no value yet counts as not loading. With two sources,
            // true and null, the dialog stays shown; with false and null it is hidden again.
            asyncOperationLoadingDialogHost.showLoading()

            // Hide the loading dialog again unless some source is still loading
            if (fragment.errorSources.all { it.loadingFlow.value != true }) {
                asyncOperationLoadingDialogHost.hideLoading()
            }
        }
    }

    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Both bindings use viewLifecycleOwner, which is available from this callback onward.
        bindErrorSources(fragment)
        observeFragmentFlows(fragment)
    }
}
