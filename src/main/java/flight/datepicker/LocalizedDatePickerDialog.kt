/*
 * A DatePickerDialog that shows no title, since both setTitle overrides do nothing, and whose
 * confirm and cancel buttons use the app's string resources, with the dialog itself as their click
 * listener.
 */
package flight.datepicker

import android.app.DatePickerDialog
import android.content.Context
import pl.droidsonroids.quatavel.base.R

class LocalizedDatePickerDialog(
    context: Context,
    listener: OnDateSetListener?,
    year: Int,
    month: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, listener, year, month, dayOfMonth) {

    override fun setTitle(titleId: Int) {}

    override fun setTitle(title: CharSequence?) {}

    init {
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this)
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), this)
    }
}
