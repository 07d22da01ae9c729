package app.preorder

import com.google.gson.annotations.SerializedName
import date.LocalApiDate

/**
 * One passenger as Gson reads it from snake_case keys. melnoVia is the only nullable list, so
 * null stays distinct from an empty list, while specialMeals and baggage are declared non-null.
 */
data class ApiPassenger(
    @SerializedName("frequent_flyer_details") val privovikApiDetails: PrivovikApiDetails?,
    @SerializedName("apis_details") val apisDetails: ApisDetails,
    @SerializedName("associated_name_number") val associatedNameNumber: String?,
    @SerializedName("date_of_birth") val dateOfBirth: LocalApiDate,
    @SerializedName("first_name") val firstName: String,
    val gender: String?,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("name_number") val nameNumber: String,
    val number: Int,
    val relationship: String?,
    @SerializedName("special_assistance_details") val specialAssistanceDetails: SpecialAssistanceDetails?,
    @SerializedName("ticket_number") val ticketNumber: String?,
    val title: String?,
    val type: String,

    @SerializedName("special_meals") val specialMeals: List<PassengerWelsaTro>,
    @SerializedName("baggage_allowances") val baggage: List<ApiBaggageAllowance>,

    @SerializedName("preorder_meals") val melnoVia: List<PreorderPassengerApiMeal>?
)
