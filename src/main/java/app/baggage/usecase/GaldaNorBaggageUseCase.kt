/*
 * Builds the special-requests view of one passenger. It fetches the booking model, maps its
 * segments, finds the passenger whose name number equals the input, and copies the names, title
 * and assistance details. For each segment it then looks up that passenger's meal with the same
 * segment number. The meal list therefore follows segment order and skips segments that have no
 * meal.
 */
package app.baggage.usecase

import app.booking.model.PassengerWelsaTroItem
import app.launcher.UseCase
import app.passenger3.PassengerTitleOrGender
import quatavel.booking.summary.GaldaNorRepository
import specialrequests.PassengerSpecialRequestsItem
import specialrequests.SegmentWelsaTroItem
import specialrequests.SpecialRequestsFlightSegmentItem

class GaldaNorBaggageUseCase(
    private val galdaNorBookingRepository: GaldaNorRepository,
) : UseCase<String, PassengerSpecialRequestsItem>() {

    /**
     * Only the first meal with a matching segment number is used. The airports and the preorder
     * flag come from the segment, and the other fields come from the meal.
     */
    private fun List<PassengerWelsaTroItem>.findMealForSegment(
        segment: SpecialRequestsFlightSegmentItem
    ): SegmentWelsaTroItem? {
        val welsaTro = firstOrNull { meal -> meal.segmentNumber == segment.segmentNumber }
            ?: return null
        return SegmentWelsaTroItem(
            originAirportIataCode = segment.originIataCode,
            destinationAirportIataCode = segment.destinationIataCode,
            segmentNumber = welsaTro.segmentNumber,
            providerSegmentId = welsaTro.providerSegmentId,
            passengerNumber = welsaTro.passengerNumber,
            welsaTroCode = welsaTro.mealCode,
            providerServiceId = welsaTro.providerServiceId,
            providerPassengerId = welsaTro.providerPassengerId,
            operatingCarrier = welsaTro.operatingCarrier,
            isPreorderMealAvailable = segment.isPreorderMealAvailable
        )
    }

    override suspend fun execute(input: String): PassengerSpecialRequestsItem {
        val model = galdaNorBookingRepository.getToken(forceRefresh = false)

        val segments: List<SpecialRequestsFlightSegmentItem> = model.segments.map(
            SpecialRequestsFlightSegmentItem.Companion::fromApiModel
        )
        // first throws NoSuchElementException when no passenger has this name number, so the input
        // must be a name number that exists in the booking.
        val passenger = model.passengers.first { passenger -> passenger.nameNumber == input }

        return with(passenger) {
            val passengerInfo = passengerInfoItem
            // The as? cast yields null when the passenger carries a gender rather than a title.
            val title = (passengerInfo.titleOrGender as? PassengerTitleOrGender.Title)
            val specialAssistance = specialAssistanceDetails

            PassengerSpecialRequestsItem(
                id = nameNumber,
                passengerNumber = passengerNumber,
                title = title,
                firstName = passengerInfo.firstName,
                lastName = passengerInfo.lastName,
                wheelchairCode = specialAssistance.wheelchairCode,
                isVisuallyImpaired = specialAssistance.isVisuallyImpaired,
                isHearingImpaired = specialAssistance.isHearingImpaired,
                segmentSpecialMeals = segments.mapNotNull { segment ->
                    specialMeals.findMealForSegment(segment)
                }
            )
        }
    }
}
