/*
 * Opens a date picker for a passenger's birth date. The base picker runs the dialog, and this
 * subclass supplies two things: its view model and the allowed date range. The view model is keyed
 * by this class, so it stays apart from other DatePickerViewModel instances held by the same
 * owner.
 */
package pl.droidsonroids.quatavel.feature.booking.passengers.details

import androidx.navigation.fragment.navArgs
import args.BirthDatePickerDialogFragmentArgs
import app.booking.dates.AgeGroupBirthDateRange
import app.booking.form.BaseDatePickerFragment
import app.booking.form.DatePickerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier

class BirthDatePickerDialogFragment : BaseDatePickerFragment() {

    private val args by navArgs<BirthDatePickerDialogFragmentArgs>()

    // Shared with the current navigation destination that opened this dialog
    override val viewModel by viewModel<DatePickerViewModel>(ownerProducer = {
        parentFragmentManager.primaryNavigationFragment!!
    }, qualifier = TypeQualifier(BirthDatePickerDialogFragment::class))

    /**
     * The range is built from the passenger's age group and the last leg's start date, both read
     * from the navigation arguments.
     */
    override val dateProvider: AgeGroupBirthDateRange by inject(parameters = {
        parametersOf(args.passengerAgeGroup, args.lastLegStartDate)
    })
}
