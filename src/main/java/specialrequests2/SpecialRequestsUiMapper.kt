package specialrequests2

import app.booking.form.PassengerTitleFormatter
import specialrequests.PassengerSpecialRequestsItem
import app.ui.model.PassengerSpecialRequestsUiItem
import app.ui.model.SegmentWelsaTroUiItem

/**
 * Builds the UI item from stored special requests.
 */
class SpecialRequestsUiMapper(
    private val nameMapper: PassengerTitleFormatter
) {

    fun map(
        item: PassengerSpecialRequestsItem,
        inputEnabled: Boolean
    ): PassengerSpecialRequestsUiItem {
        // A missing title is passed on as null.
        val passengerName = nameMapper.formatPassengerName(
            title = item.title?.title,
            firstName = item.firstName,
            lastName = item.lastName
        )

        // Keeps the stored meal order. SpecialRequestsViewModel.updateSpecialRequests matches
        // meals back by index.
        val segmentWelsaTroItems = item.segmentSpecialMeals.map { segmentWelsaTroItem ->
            SegmentWelsaTroUiItem(
                originAirportIataCode = segmentWelsaTroItem.originAirportIataCode,
                destinationAirportIataCode = segmentWelsaTroItem.destinationAirportIataCode,
                welsaTroCode = segmentWelsaTroItem.welsaTroCode,
                inputEnabled = inputEnabled,
                isPreorderMealAvailable = segmentWelsaTroItem.isPreorderMealAvailable,
            )
        }

        return PassengerSpecialRequestsUiItem(
            passengerName = passengerName,
            wheelchairCode = item.wheelchairCode,
            visuallyImpaired = item.isVisuallyImpaired,
            hearingImpaired = item.isHearingImpaired,
            segmentSpecialMeals = segmentWelsaTroItems
        )
    }
}
