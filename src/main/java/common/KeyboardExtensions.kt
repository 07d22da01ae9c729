/*
 * Both helpers do nothing when no InputMethodManager is returned.
 */
package common

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the soft keyboard opened for the window this view is attached to.
 */
fun View.hideKeyboard() {
    context.getSystemService(InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    // Focus comes first because the keyboard is shown for the focused view; SHOW_IMPLICIT marks
    // the request as not explicit.
    requestFocus()
    context.getSystemService(InputMethodManager::class.java)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
