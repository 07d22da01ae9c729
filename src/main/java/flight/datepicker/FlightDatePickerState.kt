/*
 * Parcelable snapshot of the picker's selected dates and its optional limits, written by saveState
 * and read back by restoreState.
 */
package flight.datepicker

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightDatePickerState(
    val departureFlightDate: LocalDate,
    val returnFlightDate: LocalDate,
    val minDepartureFlightDate: LocalDate?,
    val minReturnFlightDate: LocalDate?,
    val maxFlightDate: LocalDate?
) : Parcelable
