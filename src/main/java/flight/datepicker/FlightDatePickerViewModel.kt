/*
 * Keeps the picker's departure and return dates and its min and max limits as LiveData, with
 * "today" always taken from the injected Clock so tests can fix it. setDate resets the limits
 * around today and the picked date, then stores the date, and moves the return date forward when a
 * picked departure passes it. saveState and restoreState carry the dates through
 * FlightDatePickerState. restoreState should run before setDate with a departure or saveState,
 * because those read the current dates through requireValue.
 */
package flight.datepicker

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.ConfirmationStateHolder
import app.livedata.requireValue
import java.time.Clock
import java.time.LocalDate
import pl.droidsonroids.quatavel.feature.booking.search.date.FlightDateType

class FlightDatePickerViewModel(private val clock: Clock) : ViewModel(), ConfirmationStateHolder {

    private val departureDate = MutableLiveData<LocalDate>()
    private val returnDate = MutableLiveData<LocalDate>()

    private val minDepartureDate = MutableLiveData<LocalDate>()
    private val minDepartureDateLive: LiveData<LocalDate> = minDepartureDate

    private val minReturnDate = MutableLiveData<LocalDate>()
    private val minReturnDateLive: LiveData<LocalDate> = minReturnDate

    private val maxDate = MutableLiveData<LocalDate>()
    private val maxDateLive: LiveData<LocalDate> = maxDate


    private val segmentIndex = MutableLiveData<Int?>()
    private val segmentIndexLive: LiveData<Int?> = segmentIndex

    fun setDate(year: Int, monthOfYear: Int, dayOfMonth: Int, flightDateType: FlightDateType) {
        // The picker's month is zero-based, so 11 becomes December.
        val date = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        updateDates(date, flightDateType)
    }

    fun resetToToday() {
        val today = LocalDate.now(clock)
        minDepartureDate.value = today

        // The minimum return date is the departure date when it is after today, otherwise today: a
        // departure of 10 June with today 1 June gives 10 June.
        val retDate = departureDate.value ?: today
        minReturnDate.value = retDate.takeIf { date -> date.isAfter(today) }
            ?: today
        maxDate.value = today.plusDays(330)
    }

    private fun updateDates(date: LocalDate, flightDateType: FlightDateType) {
        resetLimits(date)
        updateDepartureOrReturn(date, flightDateType)
    }

    private fun resetLimits(date: LocalDate) {
        val today = LocalDate.now(clock)
        minDepartureDate.value = today
        // The picked date becomes the earliest allowed return, whether it was a departure or a
        // return.
        minReturnDate.value = date
        maxDate.value = today.plusDays(MAX_DATE_RANGE)
    }

    private fun updateDepartureOrReturn(date: LocalDate, flightDateType: FlightDateType) {
        if (flightDateType == FlightDateType.Departure) {
            // The return date is adjusted against the old return value before the new departure is
            // stored.
            val clampReturnDate = clampReturnDate(date, returnDate.requireValue())
            returnDate.value = clampReturnDate
            departureDate.value = date
        } else {
            returnDate.value = date
        }
    }

    // Moves the return date past a later departure date, a day after it unless that passes the max date.
    private fun clampReturnDate(date: LocalDate, returnDate: LocalDate) = if (date.isAfter(returnDate)) {
        // With departure 10 June, return 5 June and max 31 December, the return becomes 11 June; a
        // departure on the max date itself keeps the return equal to it.
        date.plusDays(if (date.isBefore(maxDate.value)) 1 else 0)
    } else {
        returnDate
    }

    fun setSegmentIndex(segmentIndex: Int?) {
        segmentIndex?.let {
            // A negative index is dropped without changing the stored value, but null is stored
            // and clears it.
            if (segmentIndex < 0) {
                return
            }
        }
        this.segmentIndex.value = segmentIndex
    }

    fun getMinDepartureDate() = minDepartureDateLive
    fun getMinReturnDate() = minReturnDateLive
    fun getMaxDate() = maxDateLive
    fun getDepartureDate() = departureDate
    fun getReturnDate() = returnDate

    fun getSegmentIndex(): LiveData<Int?> = segmentIndexLive

    /**
     * The limits may still be unset here, so they are saved as nullable values.
     */
    override fun saveState(): Parcelable =
        FlightDatePickerState(
            departureDate.requireValue(),
            returnDate.requireValue(),
            minDepartureDate.value,
            minReturnDate.value,
            maxDate.value
        )

    override fun restoreState(parcelable: Parcelable?) {
        when (parcelable) {
            is FlightDatePickerState -> {
                departureDate.value = parcelable.departureFlightDate
                returnDate.value = parcelable.returnFlightDate

                // A null limit in the snapshot keeps whatever limit is already set.
                parcelable.minDepartureFlightDate?.let {
                    minDepartureDate.value = it
                }
                parcelable.minReturnFlightDate?.let {
                    minReturnDate.value = it
                }
                parcelable.maxFlightDate?.let {
                    maxDate.value = it
                }
            }
            else -> {
                // Without a saved state, departure defaults to today and return to tomorrow, and
                // the limits are left untouched.
                departureDate.value = defaultDepartureDate()
                returnDate.value = defaultReturnDate()
            }
        }
    }
    private fun todayPlusDays(days: Long) = LocalDate.now(clock).plusDays(days)
    private fun defaultDepartureDate() = todayPlusDays(0)
    private fun defaultReturnDate() = todayPlusDays(1)
}


/**
 * Number of days after today that resetLimits allows as the latest date.
 */
private const val MAX_DATE_RANGE = 330L
