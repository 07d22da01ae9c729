package passenger.model

import app.booking.model.MmbPassengerItem
import app.privovik.UpdatePrivovikApiDetails
import app.privovik.UpdatePrivovikPassengerApiDetails

data class PrivovikPassengerItem(
    val id: String,
    val passengerNumber: Int,
    val fullName: String,
    val airlineCode: String?,
    val privoVikNumber: String?
) {

    /**
     * Passenger number is sent as a string, and a null airline code or number is passed through
     * unchanged.
     */
    fun toPassengerDetails(): UpdatePrivovikPassengerApiDetails {
        return UpdatePrivovikPassengerApiDetails(
            UpdatePrivovikApiDetails(
                airlineCode,
                privoVikNumber
            ),
            id,
            passengerNumber.toString()
        )
    }

    companion object Factory {
        /**
         * The name number becomes the id, the full name is first and last name joined by one
         * space, and missing privovikDetails leaves both programme fields null.
         */
        fun fromMmbItem(mmbPassengerItem: MmbPassengerItem): PrivovikPassengerItem {
            return PrivovikPassengerItem(
                id = mmbPassengerItem.nameNumber,
                passengerNumber = mmbPassengerItem.passengerNumber,
                fullName = "${mmbPassengerItem.passengerInfoItem.firstName} ${mmbPassengerItem.passengerInfoItem.lastName}",
                airlineCode = mmbPassengerItem.privovikDetails?.programName,
                privoVikNumber = mmbPassengerItem.privovikDetails?.programNumber
            )
        }
    }
}
