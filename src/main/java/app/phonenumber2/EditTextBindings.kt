/*
 * Extension helpers that switch a TextInputEditText between enabled and disabled states, and route
 * clicks through a focus request before running an action.
 */
package app.phonenumber2

import app.common.Action
import android.text.InputType
import com.google.android.material.textfield.TextInputEditText
import pl.droidsonroids.gulfair.base.R

/**
 * The end chevron is shown only when enabled, and input type TYPE_NULL stops typed input, so the
 * field works as a tappable selector.
 */
internal fun TextInputEditText.setEnabledWithChevron(isEnabled: Boolean) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isEnabled) R.drawable.ic_chevron_endward else 0, 0)
    this.isEnabled = isEnabled
    isFocusable = isEnabled
    inputType = InputType.TYPE_NULL
}

internal fun TextInputEditText.setEnabledFocusable(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    this.isFocusable = isEnabled
    this.isFocusableInTouchMode = isEnabled
}

private fun TextInputEditText.clickWithFocus(action: Action) {
    requestFocusFromTouch()
    action.invoke()
}

fun TextInputEditText.setClickAction(action: Action) {
    setOnClickListener {
        clickWithFocus(action)
    }
}
