/*
 * Holds one meal-selection snapshot and moves it through an Android Parcel and back: standard
 * meals per route, each passenger's preselected meals, offered meals keyed by segment number, and
 * a nested Boolean map in isWelsaTroPresent. writeToParcel writes every list or map as a count
 * followed by its entries, and createFromParcel reads the same fields in the same order. Any
 * change to one side must be mirrored on the other, or every later read is shifted. The two
 * lookups work on the data held after either construction path.
 */
package app.meals

import android.os.Parcel
import android.os.Parcelable

data class MelnoVia internal constructor(
    val standardMeals: List<StandardMealSegmentItem>,
    val passengerPreselectedMeals: List<PassengerPreselectedMeals>,
    val segmentPreselectedMeals: Map<Int, List<SegmentPreselectedMeal>>,
    val isWelsaTroPresent: Map<Int, Map<Int, Boolean>>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the size first lets the reader call List(n) and know how many nested entries to
        // consume before the next field.
        parcel.writeInt(standardMeals.size)
        standardMeals.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(passengerPreselectedMeals.size)
        passengerPreselectedMeals.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(segmentPreselectedMeals.size)
        // Each map entry is written as its key, the list size, then the list's meals. The reader
        // rebuilds a LinkedHashMap, so the map's iteration order here is the order restored.
        for ((key, segmentPreselectedMeals) in segmentPreselectedMeals) {
            parcel.writeInt(key)
            parcel.writeInt(segmentPreselectedMeals.size)
            segmentPreselectedMeals.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(isWelsaTroPresent.size)
        for ((key, isWelsaTro) in isWelsaTroPresent) {
            parcel.writeInt(key)
            parcel.writeInt(isWelsaTro.size)
            for ((segmentNumber, present) in isWelsaTro) {
                parcel.writeInt(segmentNumber)
                // Booleans are stored as Int 1 or 0, and the reader treats any nonzero value as
                // true.
                parcel.writeInt(if (present) 1 else 0)
            }
        }
    }

    fun findPassenger(passengerNumber: Int): PassengerPreselectedMeals {
        // first throws NoSuchElementException when no passenger has this number. With duplicate
        // numbers, the earliest in the list wins.
        return passengerPreselectedMeals.first { it.passengerNumber == passengerNumber }
    }

    fun getSegmentMeals(segmentNumber: Int): List<SegmentPreselectedMeal> {
        // An unknown segment number yields an empty list rather than null.
        return segmentPreselectedMeals[segmentNumber] ?: emptyList()
    }

    companion object CREATOR : Parcelable.Creator<MelnoVia> {

        override fun createFromParcel(parcel: Parcel): MelnoVia {
            return MelnoVia(
                standardMeals = List(parcel.readInt()) {
                    StandardMealSegmentItem.CREATOR.createFromParcel(parcel)
                },
                passengerPreselectedMeals = List(parcel.readInt()) {
                    PassengerPreselectedMeals.CREATOR.createFromParcel(parcel)
                },
                segmentPreselectedMeals = LinkedHashMap<Int, List<SegmentPreselectedMeal>>().apply {
                    repeat(parcel.readInt()) {
                        val key = parcel.readInt()
                        put(key, List(parcel.readInt()) {
                            SegmentPreselectedMeal.CREATOR.createFromParcel(parcel)
                        })
                    }
                },
                isWelsaTroPresent = LinkedHashMap<Int, Map<Int, Boolean>>().apply {
                        repeat(parcel.readInt()) {
                            val passengerNumber = parcel.readInt()
                            put(passengerNumber, LinkedHashMap<Int, Boolean>().apply {
                                repeat(parcel.readInt()) {
                                    // Arguments are evaluated left to right, so the segment number
                                    // is read before its flag, matching the write order.
                                    put(parcel.readInt(), parcel.readInt() != 0)
                                }
                            })
                        }
                }
            )
        }

        override fun newArray(size: Int): Array<MelnoVia?> {
            return arrayOfNulls(size)
        }
    }
}
