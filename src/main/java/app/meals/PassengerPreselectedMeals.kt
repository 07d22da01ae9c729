package app.meals

import android.os.Parcel
import android.os.Parcelable

data class PassengerPreselectedMeals internal constructor(
    val passengerName: String,
    val passengerNumber: Int,
    val segments: List<PassengerPreselectedSegmentMeal>
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly. The segment count goes before the
     * segments so the reader knows how many to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passengerName)
        parcel.writeInt(passengerNumber)
        parcel.writeInt(segments.size)
        segments.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Throws NoSuchElementException when no segment has this number. Callers must only pass
     * numbers taken from segments.
     */
    fun findSegment(segmentNumber: Int): PassengerPreselectedSegmentMeal {
        return segments.first { it.segmentNumber == segmentNumber }
    }

    /**
     * This passenger's meals on one segment; empty when the passenger has none there.
     */
    fun getSegmentMeals(segmentNumber: Int): List<PassengerPreselectedSegmentMeal> {
        return segments.filter { it.segmentNumber == segmentNumber }
    }

    companion object CREATOR : Parcelable.Creator<PassengerPreselectedMeals> {

        override fun createFromParcel(parcel: Parcel): PassengerPreselectedMeals {
            return PassengerPreselectedMeals(
                passengerName = parcel.readString()!!,
                passengerNumber = parcel.readInt(),
                segments = List(parcel.readInt()) {
                    PassengerPreselectedSegmentMeal.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PassengerPreselectedMeals?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The normalized titles of the meals that match a preorderable meal of their segment (fake entries,
 * booked services with no such meal, are left out).
 */
fun List<PassengerPreselectedSegmentMeal>.getStandardMeals(): List<String> =
    filterNot { it.isFake }.mapNotNull { it.normalizedTitle }
