package preorder.meal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PassengerMeal : Parcelable {
    val passengerNumber: Int
    /**
     * Nullable here only because NoMeal has no text; Meal overrides it as non-null.
     */
    val normalizedText: String?
    val code: String?
    val category: String?
    val providerPassengerId: String
    val operatingCarrier: String

    @Parcelize
    data class Meal(
        override val passengerNumber: Int,
        override val normalizedText: String,
        override val code: String?,
        override val category: String?,
        override val providerPassengerId: String,
        override val operatingCarrier: String
    ) : PassengerMeal

    // A passenger without a meal: text, code and category are always absent
    @Parcelize
    data class NoMeal(
        override val passengerNumber: Int,
        override val providerPassengerId: String,
        override val operatingCarrier: String
    ) : PassengerMeal {
        /**
         * Nothing? lets these overrides hold only null while still satisfying the nullable
         * interface types.
         */
        override val normalizedText: Nothing? = null
        override val code: Nothing? = null
        override val category: Nothing? = null
    }
}
