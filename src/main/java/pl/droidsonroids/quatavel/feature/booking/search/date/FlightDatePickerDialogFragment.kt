/*
 * Shows a date picker for one flight segment's departure or return date. Before building the
 * dialog, it sets the segment index on a view model shared with the opening destination. The
 * initial date and the minimum date come from that model and depend on the date type in the nav
 * args, and the model also supplies the maximum date. The picked date goes back through setDate
 * with the same date type.
 */
package pl.droidsonroids.quatavel.feature.booking.search.date

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.navigation.fragment.navArgs
import app.booking.form.BaseDialogFragment
import flight.datepicker.FlightDatePickerDialogFragmentArgs
import flight.datepicker.FlightDatePickerViewModel
import flight.datepicker.LocalizedDatePickerDialog
import java.time.ZoneId
import app.livedata.requireValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.booking.endOfDayMillis
import app.booking.startOfDayMillis

class FlightDatePickerDialogFragment : BaseDialogFragment(), DatePickerDialog.OnDateSetListener {

    // Shared with the destination fragment that opened this dialog
    private val dateViewModel: FlightDatePickerViewModel by viewModel(
        ownerProducer = { parentFragmentManager.primaryNavigationFragment!! }
    )
    private val args: FlightDatePickerDialogFragmentArgs by navArgs()

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        dateViewModel.setDate(year, month, dayOfMonth, args.flightDateType)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): DatePickerDialog = with(dateViewModel) {
        setSegmentIndex(args.segmentIndex)
        // Any type other than Departure uses the return getters, here and for the initial date.
        val minFlightDate = when (args.flightDateType) {
            FlightDateType.Departure -> getMinDepartureDate()
            else -> getMinReturnDate()
        }.requireValue()
        val initialFlightDate = when (args.flightDateType) {
            FlightDateType.Departure -> getDepartureDate()
            else -> getReturnDate()
        }.requireValue()

        LocalizedDatePickerDialog(
            requireContext(),
            this@FlightDatePickerDialogFragment,
            initialFlightDate.year,
            initialFlightDate.monthValue - 1,
            initialFlightDate.dayOfMonth
        ).apply {
            // The minimum is set to the start of its day and the maximum to the end of its day in
            // the system zone, so both boundary days stay fully selectable.
            val zoneId = ZoneId.systemDefault()
            datePicker.minDate = minFlightDate.startOfDayMillis(zoneId)
            datePicker.maxDate = dateViewModel.getMaxDate().requireValue().endOfDayMillis(zoneId)
        }
    }
}
