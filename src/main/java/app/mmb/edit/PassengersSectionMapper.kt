/*
 * Turns booking passengers into display sections in input order; an empty list yields an empty
 * list.
 */
package app.mmb.edit

import app.booking.form.PassengerTitleFormatter
import app.booking.model.MmbPassengerItem
import passenger.PassengerSection
import app.baggage.mapping.BaggageAllowanceMapper

class PassengersSectionMapper(
    private val passengersInformationSectionItemMapper: BaggageAllowanceMapper,
    private val passengerFullNameTextMapper: PassengerTitleFormatter
) {
    fun mapPassengers(mmbPassengers: List<MmbPassengerItem>): List<PassengerSection> {
        // Each section's name comes from the title, first name and last name via the formatter,
        // and each baggage allowance item is converted one-to-one by the allowance mapper.
        return mmbPassengers.map { mmbPassenger ->
            PassengerSection(
                passengerName = passengerFullNameTextMapper.formatPassengerName(
                    mmbPassenger.passengerTitle.title,
                    mmbPassenger.passengerInfoItem.firstName,
                    mmbPassenger.passengerInfoItem.lastName
                ),
                baggageAllowanceItems = mmbPassenger.baggageAllowanceItems
                    .map { passengersInformationSectionItemMapper.map(it) }
            )
        }
    }
}
