/*
 * Gives each programme its own invalid-number message, as the string resource id that
 * MessageResource exposes.
 */
package loyalty

import pl.droidsonroids.quatavel.base.R
import ui.MessageResource

/**
 * A frequent-flyer number that does not fit the format of its airline's programme.
 */
enum class ValidationError(override val messageResId: Int) : MessageResource {
    /**
     * The constant names match FrequentFlyerAirLine's, one error per airline.
     */
    QuataVel(R.string.book_form_passenger_details_invalid_frequent_flyer_number_gulf_air),
    AirCanada(R.string.book_form_passenger_details_invalid_frequent_flyer_number_air_canada),
    Etihad(R.string.book_form_passenger_details_invalid_frequent_flyer_number_etihad)
}
