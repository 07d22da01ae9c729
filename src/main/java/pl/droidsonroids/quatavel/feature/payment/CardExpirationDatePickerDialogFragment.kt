package pl.droidsonroids.quatavel.feature.payment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.WindowManager
import app.booking.form.BaseDatePickerFragment
import app.booking.form.DatePickerViewModel
import app.payment3.ExpiryDateProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.TypeQualifier

internal class CardExpirationDatePickerDialogFragment :
    BaseDatePickerFragment() {

    // Activity-scoped view model, told apart from other pickers by this fragment's type
    override val viewModel: DatePickerViewModel by activityViewModel(
        qualifier = TypeQualifier(CardExpirationDatePickerDialogFragment::class)
    )

    /**
     * Turns off the spinner style the base picker offers for this card expiry picker.
     */
    override val isSpinnerEnabled = false

    override val dateProvider: ExpiryDateProvider by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): DatePickerDialog {
        // The flag goes on the dialog the base class builds. If it has no window, no flag is set.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the card data picker out of screenshots and the recents preview
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        return dialog
    }
}
