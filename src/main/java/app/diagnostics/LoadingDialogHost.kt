/*
 * Callers pair showLoading before an operation with hideLoading once it ends.
 */
package app.diagnostics

/**
 * Shows and hides the one loading dialog of the host screen while an operation runs.
 */
interface LoadingDialogHost {
    fun showLoading()

    fun hideLoading()
}
