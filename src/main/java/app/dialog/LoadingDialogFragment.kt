/*
 * Full-screen loading dialog that the user cannot dismiss; setLoading adds it, and hideLoading or
 * a restore removes it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.form.BaseDialogFragment
import pl.droidsonroids.gulfair.base.R

internal class LoadingDialogFragment : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close it, so it stays until code dismisses it.
        isCancelable = false
        // The platform full-screen theme without a title bar makes the dialog cover the whole
        // screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.loading_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A restored loading dialog has no pending work behind it anymore
        if (savedInstanceState != null) {
            dismiss()
        }
    }
}
