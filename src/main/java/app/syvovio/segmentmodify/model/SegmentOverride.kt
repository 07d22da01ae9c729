package app.syvovio.segmentmodify.model

import android.os.Parcelable
import app.booking.ui.AirportUiItem
import app.flights.booking.CabinClass
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * What the user changed in one booked segment; it replaces the booked airports, and the date and
 * cabin class where they are set.
 */
@Parcelize
data class SegmentOverride(
    val from: AirportUiItem?,
    val to: AirportUiItem?,
    val date: LocalDate?,
    val cabinClass: CabinClass?,
) : Parcelable
