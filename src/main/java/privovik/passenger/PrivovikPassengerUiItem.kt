package privovik.passenger

import passenger.model.PrivovikPassengerItem

data class PrivovikPassengerUiItem(
    val fullName: String,
    val airlineCode: String?,
    val privovikNumber: String
) {

    companion object {

        /**
         * A missing privoVikNumber becomes an empty string, so the number is never null;
         * airlineCode stays nullable.
         */
        fun fromPassengerItem(privovikPassengerItem: PrivovikPassengerItem) =
            PrivovikPassengerUiItem(
                fullName = privovikPassengerItem.fullName,
                airlineCode = privovikPassengerItem.airlineCode,
                privovikNumber = privovikPassengerItem.privoVikNumber.orEmpty()
            )
    }
}
