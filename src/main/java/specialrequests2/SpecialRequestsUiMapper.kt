/*
 * Turns one passenger's stored special requests into the screen model. The formatter joins the
 * title and names into one display name, and each segment meal is copied into a UI segment. The
 * single inputEnabled flag is set on every segment, so editing is turned on or off for the whole
 * passenger at once.
 */
package specialrequests2

import app.booking.form.PassengerTitleFormatter
import specialrequests.PassengerSpecialRequestsItem
import app.ui.model.PassengerSpecialRequestsUiItem
import app.ui.model.SegmentWelsaTroUiItem

class SpecialRequestsUiMapper(
    private val nameMapper: PassengerTitleFormatter
) {

    fun map(
        item: PassengerSpecialRequestsItem,
        inputEnabled: Boolean
    ): PassengerSpecialRequestsUiItem {
        // A missing title object passes a null title to the formatter instead of failing.
        val passengerName = nameMapper.formatPassengerName(
            title = item.title?.title,
            firstName = item.firstName,
            lastName = item.lastName
        )

        // An empty meal list gives an empty segment list; isInputEnabled comes from the caller,
        // not from the stored item.
        val segmentWelsaTroItems = item.segmentSpecialMeals.map { segmentWelsaTroItem ->
            SegmentWelsaTroUiItem(
                originAirportIataCode = segmentWelsaTroItem.originAirportIataCode,
                destinationAirportIataCode = segmentWelsaTroItem.destinationAirportIataCode,
                welsaTroCode = segmentWelsaTroItem.welsaTroCode,
                isInputEnabled = inputEnabled,
                isPreorderMealAvailable = segmentWelsaTroItem.isPreorderMealAvailable,
            )
        }

        return PassengerSpecialRequestsUiItem(
            fullName = passengerName,
            wheelchairCode = item.wheelchairCode,
            isVisuallyImpaired = item.isVisuallyImpaired,
            isHearingImpaired = item.isHearingImpaired,
            segmentSpecialMeals = segmentWelsaTroItems
        )
    }
}
