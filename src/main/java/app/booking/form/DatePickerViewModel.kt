/*
 * Holds one optional LocalDate chosen in the picker and exposes it three ways: as the raw date, as
 * a zero-based-month date for the picker, and as a formatted string for display. The value is
 * carried across saveState and restoreState as a DateState.
 */
package app.booking.form

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flight.DateState
import app.flight.ZeroBasedMonthLocalDate
import app.livedata.map
import app.prefs.ConfirmationStateHolder
import java.time.LocalDate

class DatePickerViewModel(
    private val toUiDate: (LocalDate) -> String
) : ViewModel(), ConfirmationStateHolder {
    private val mutableDate = MutableLiveData<LocalDate?>()
    private val selectedDate: LiveData<LocalDate?> = mutableDate
    private val selectedMonth: LiveData<ZeroBasedMonthLocalDate?> = selectedDate.map(::toZeroBasedMonth)

    /**
     * Returns null when nothing is selected.
     */
    override fun saveState(): Parcelable? {
        return selectedDate.value?.let(::DateState)
    }

    /**
     * Any state that is not a DateState is ignored, and the current value is kept.
     */
    override fun restoreState(oldState: Parcelable?) {
        if (oldState is DateState) {
            mutableDate.value = oldState.date
        }
    }

    private fun formatDate(date: LocalDate?): String {
        // With no date, the result is an empty string and toUiDate is not called.
        val localDate = date ?: return ""
        val uiDate = toUiDate(localDate)
        return uiDate
    }

    private fun toZeroBasedMonth(date: LocalDate?): ZeroBasedMonthLocalDate? = date?.let(ZeroBasedMonthLocalDate::fromLocalDate)

    /**
     * Each call returns a new mapped LiveData.
     */
    fun getFormattedDate() = selectedDate.map(::formatDate)

    fun getSelectedDate() = selectedDate

    fun getSelectedMonth() = selectedMonth

    fun clearDate() {
        mutableDate.value = null
    }

    fun setDate(date: ZeroBasedMonthLocalDate) {
        mutableDate.value = date.toLocalDate()
    }
}
