/*
 * Holds the baggage step size, the maximum count and a weight-concept switch, and writes them to
 * and reads them from an Android Parcel. The CREATOR must read the three ints in the same order
 * that writeToParcel writes them.
 */
package app.baggage.model

import android.os.Parcel
import android.os.Parcelable

data class BaggageShowConfiguration(
    val step: Int,
    val maxCount: Int,
    val isNewWeightConceptBaggageActive: Boolean,
) : Parcelable {
    val maxCountValue: Int
        get() = maxCount

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(step)
        dest.writeInt(maxCount)
        // The boolean travels as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        dest.writeInt(if (isNewWeightConceptBaggageActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaggageShowConfiguration> =
            object : Parcelable.Creator<BaggageShowConfiguration> {
                override fun createFromParcel(parcel: Parcel): BaggageShowConfiguration =
                    BaggageShowConfiguration(
                        step = parcel.readInt(),
                        maxCount = parcel.readInt(),
                        isNewWeightConceptBaggageActive = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<BaggageShowConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
