/*
 * Describes one passenger's booked meal on one segment and compares it with a PassengerMeal
 * choice, which is null, NoMeal or Meal. acceptsSelection, matchesMeal and isChangeRequired each
 * branch on those three cases. The class also writes its ten fields to a Parcel and reads them
 * back in the same fixed order.
 */
package app.meals

import android.os.Parcel
import android.os.Parcelable
import preorder.meal.PassengerMeal

data class PassengerPreselectedSegmentMeal internal constructor(
    val isChangeable: Boolean,
    val segmentNumber: Int,
    val mealTitle: String?,
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val normalizedTitle: String?,
    val providerPassengerId: String,
    val operatingCarrier: String,
    val providerServiceId: String?,
    val isFake: Boolean
) : Parcelable {

    fun acceptsSelection(meal: PassengerMeal?): Boolean {
        return when (meal) {
            // With no choice, the entry is accepted only if it is fake or has no
            // providerServiceId. NoMeal is always accepted and Meal never.
            null -> isFake || providerServiceId == null
            is PassengerMeal.NoMeal -> true
            is PassengerMeal.Meal -> false
        }
    }

    fun matchesMeal(meal: PassengerMeal?, segmentMeal: SegmentPreselectedMeal): Boolean {
        return when (meal) {
            // A null normalizedTitle here never matches, because
            // SegmentPreselectedMeal.normalizedTitle is non-null.
            null -> this.normalizedTitle == segmentMeal.normalizedTitle
            is PassengerMeal.NoMeal -> false
            is PassengerMeal.Meal -> meal.normalizedText == segmentMeal.normalizedTitle
        }
    }

    fun isChangeRequired(meal: PassengerMeal?): Boolean {
        return when (meal) {
            // With no choice, a change is needed only for a fake entry. NoMeal needs one whenever
            // a normalized title is booked. Meal needs one when its normalizedText differs.
            null -> isFake
            is PassengerMeal.NoMeal -> normalizedTitle != null
            is PassengerMeal.Meal -> meal.normalizedText != normalizedTitle
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isChangeable) 1 else 0)
        parcel.writeInt(segmentNumber)
        // writeString accepts null, so the nullable mealTitle, normalizedTitle and
        // providerServiceId survive the round trip as null.
        parcel.writeString(mealTitle)
        parcel.writeString(originAirportIataCode)
        parcel.writeString(destinationAirportIataCode)
        parcel.writeString(normalizedTitle)
        parcel.writeString(providerPassengerId)
        parcel.writeString(operatingCarrier)
        parcel.writeString(providerServiceId)
        parcel.writeInt(if (isFake) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PassengerPreselectedSegmentMeal> {

        override fun createFromParcel(parcel: Parcel): PassengerPreselectedSegmentMeal {
            // The reads follow the write order exactly. The non-null fields use !!, which throws
            // if the order gets out of step and a null lands there.
            return PassengerPreselectedSegmentMeal(
                isChangeable = parcel.readInt() != 0,
                segmentNumber = parcel.readInt(),
                mealTitle = parcel.readString(),
                originAirportIataCode = parcel.readString()!!,
                destinationAirportIataCode = parcel.readString()!!,
                normalizedTitle = parcel.readString(),
                providerPassengerId = parcel.readString()!!,
                operatingCarrier = parcel.readString()!!,
                providerServiceId = parcel.readString(),
                isFake = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PassengerPreselectedSegmentMeal?> {
            return arrayOfNulls(size)
        }
    }
}
