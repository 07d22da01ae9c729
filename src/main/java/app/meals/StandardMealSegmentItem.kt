/*
 * Describes the standard meals of one route leg: a provider id, origin and destination cities, and
 * a list of StandardMealTexts. It is parceled as three strings, a count, then each meal's texts.
 * MelnoVia.standardMeals holds a list of these.
 */
package app.meals

import android.os.Parcel
import android.os.Parcelable

data class StandardMealSegmentItem internal constructor(
    val providerId: String,
    val originCity: String,
    val destinationCity: String,
    val meals: List<StandardMealTexts>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(providerId)
        parcel.writeString(originCity)
        parcel.writeString(destinationCity)
        // The count precedes the meals, so the reader's List(size) consumes exactly that many
        // nested StandardMealTexts entries before any following data.
        parcel.writeInt(meals.size)
        meals.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<StandardMealSegmentItem> {

        override fun createFromParcel(parcel: Parcel): StandardMealSegmentItem {
            // All three strings are read with !!, since they were written from non-null fields.
            return StandardMealSegmentItem(
                providerId = parcel.readString()!!,
                originCity = parcel.readString()!!,
                destinationCity = parcel.readString()!!,
                meals = List(parcel.readInt()) {
                    StandardMealTexts.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<StandardMealSegmentItem?> {
            return arrayOfNulls(size)
        }
    }
}
