/*
 * Holds one passenger's special-assistance flags and per-segment meal data, and converts the
 * assistance part to the API model.
 */
package specialrequests

import api.model.ApiSpecialAssistance
import app.passenger3.PassengerTitleOrGender

data class PassengerSpecialRequestsItem(
    private val id: String,
    private val passengerNumber: Int,
    val title: PassengerTitleOrGender.Title?,
    val firstName: String,
    val lastName: String,
    val wheelchairCode: String?,
    val isVisuallyImpaired: Boolean,
    val isHearingImpaired: Boolean,
    val segmentSpecialMeals: List<SegmentWelsaTroItem>
){
    /**
     * The booleans become the strings "true" or "false", and a null wheelchairCode becomes an
     * empty string. Title, names and segmentSpecialMeals are not carried over.
     */
    fun toModel(): ApiSpecialAssistance{
        return ApiSpecialAssistance(
            hearingImpaired = this.isHearingImpaired.toString(),
            passengerNumber = this.passengerNumber,
            providerPassengerId = this.id,
            visuallyImpaired = this.isVisuallyImpaired.toString(),
            wheelchair = this.wheelchairCode ?: ""
        )
    }
}
