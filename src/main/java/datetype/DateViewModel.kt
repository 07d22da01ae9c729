/*
 * Exposes the date type to pick as read-only LiveData. reset is its only writer, and it always
 * sets departure.
 */
package datetype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pl.droidsonroids.quatavel.feature.booking.search.date.FlightDateType

/**
 * Which date of a segment the user is about to pick. Changing a flight only moves departures, so
 * every pick starts with the departure date.
 */
class DateViewModel : ViewModel() {

    /**
     * Null until reset is first called, so observers must cope with an unset type.
     */
    private val selectedDateTypeData = MutableLiveData<FlightDateType?>()
    val selectedDateType: LiveData<FlightDateType?> = selectedDateTypeData

    fun reset() {
        selectedDateTypeData.value = FlightDateType.Departure
    }
}
