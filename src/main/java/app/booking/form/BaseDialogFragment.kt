/*
 * Dialog base whose onCreate sets STYLE_NO_TITLE, with theme 0 keeping the default dialog theme.
 */
package app.booking.form

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Base dialog fragment without a title.
 */
abstract class BaseDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, 0)
    }
}
