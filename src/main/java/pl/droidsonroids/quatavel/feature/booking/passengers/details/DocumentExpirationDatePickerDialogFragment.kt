/*
 * Opens a date picker for a travel document's expiry date. The base picker runs the dialog, and
 * this subclass supplies its view model and the allowed range. The view model is keyed by this
 * class, so its state stays apart from the birth date picker's on the same owner.
 */
package pl.droidsonroids.quatavel.feature.booking.passengers.details

import androidx.navigation.fragment.navArgs
import args.DocumentExpirationDatePickerDialogFragmentArgs
import app.booking.dates.AdultBirthDateRange
import app.booking.form.BaseDatePickerFragment
import app.booking.form.DatePickerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier

class DocumentExpirationDatePickerDialogFragment : BaseDatePickerFragment() {

    private val args by navArgs<DocumentExpirationDatePickerDialogFragmentArgs>()

    // Shared with the current navigation destination that opened this dialog
    override val viewModel by viewModel<DatePickerViewModel>(ownerProducer = {
        parentFragmentManager.primaryNavigationFragment!!
    }, qualifier = TypeQualifier(DocumentExpirationDatePickerDialogFragment::class))

    /**
     * The range is an AdultBirthDateRange built only from the last leg's start date, with no age
     * group argument.
     */
    override val dateProvider: AdultBirthDateRange by inject(parameters = {
        parametersOf(args.lastLegStartDate)
    })
}
