/*
 * Shows a platform date picker dialog and keeps it in step with a shared DatePickerViewModel in
 * both directions: the user's pick goes into the view model, and the view model's selected month
 * is pushed back into the picker. Subclasses supply the view model and a ClockDateProvider. The
 * provider sets the starting date and the allowed range, and picks come back through onDateSet as
 * zero-based-month dates.
 */
package app.booking.form

import android.app.DatePickerDialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import app.flight.ZeroBasedMonthLocalDate
import pl.droidsonroids.quatavel.base.R

abstract class BaseDatePickerFragment : BaseDialogFragment(), DatePickerDialog.OnDateSetListener {

    abstract val viewModel: DatePickerViewModel

    abstract val dateProvider: ClockDateProvider

    open val isSpinnerEnabled: Boolean = true

    /**
     * The dialog opens on the provider's today month, and an observed selection may replace it
     * later.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): DatePickerDialog {
        val today = dateProvider.getTodayMonth()
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.SpinnerDatePickerDialogTheme,
            this,
            today.year,
            today.zeroBasedMonth,
            today.dayOfMonth,
        )
        // When isSpinnerEnabled is false, the day column is removed so only month and year remain.
        if (!isSpinnerEnabled) datePickerDialog.hideSpinner()
        val datePicker = datePickerDialog.datePicker
        configureDatePicker(savedInstanceState, datePicker)
        return datePickerDialog
    }

    private fun configureDatePicker(
        savedInstanceState: Bundle?,
        datePicker: DatePicker,
    ) {
        val nowInZone = dateProvider.getNowInZone()
        // The range's first value is the earliest selectable date and its last value is the
        // latest.
        datePicker.minDate = nowInZone.first
        datePicker.maxDate = nowInZone.last
        // The view model is pushed into the picker only for a fresh dialog; after recreation, the
        // picker's restored state is kept instead of being overwritten.
        if (savedInstanceState == null) {
            viewModel.getSelectedMonth().observe(this) { selectedDate ->
                updatePickerDate(
                    picker = datePicker,
                    selectedDate = selectedDate,
                )
            }
        }
    }

    private fun updatePickerDate(
        picker: DatePicker,
        selectedDate: ZeroBasedMonthLocalDate?,
    ) {
        // A null month means nothing has been chosen yet, so the picker keeps its current date.
        selectedDate ?: return
        picker.updateDate(
            selectedDate.year,
            selectedDate.zeroBasedMonth,
            selectedDate.dayOfMonth,
        )
    }

    override fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        // DatePickerDialog months are zero-based (March is 2), which matches
        // ZeroBasedMonthLocalDate, so no shifting is needed.
        val date = ZeroBasedMonthLocalDate(
            year = year,
            zeroBasedMonth = month,
            dayOfMonth = dayOfMonth,
        )
        viewModel.setDate(date)
    }
}

/**
 * Hides the day column of the spinner picker, leaving month and year (as printed on a payment
 * card). The column is the platform's "day" view; without it the picker stays as it is.
 */
private fun DatePickerDialog.hideSpinner() {
    val dayId = Resources.getSystem().getIdentifier("day", "id", "android")
    if (dayId != 0) {
        datePicker.findViewById<View>(dayId)?.visibility = View.GONE
    }
}
