/*
 * Reservation entry whose ancillary service and seat are each optional in JSON.
 */
package booking2

import com.google.gson.annotations.SerializedName
import app.booking.model2.Seat

data class ReservationItem(
    @SerializedName("ancillary_service") val ancillaryService: AncillaryService?,
    val seat: Seat?,
)
