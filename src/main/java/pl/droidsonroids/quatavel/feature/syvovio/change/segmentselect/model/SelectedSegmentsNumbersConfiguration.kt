/*
 * Wraps a list of selected segment numbers so it can travel in a Parcel. writeToParcel writes the
 * count followed by each number. The private parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.segmentselect.model

import android.os.Parcel
import android.os.Parcelable

data class SelectedSegmentsNumbersConfiguration(val selectedSegmentsNumbers: List<Int>) : Parcelable {
    /**
     * Reads the count first, then exactly that many ints, so the list [3, 5] is written as 2, 3, 5
     * and rebuilt with size 2.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt().let { size ->
        MutableList(size) {
            parcel.readInt()
        }
    })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(selectedSegmentsNumbers.size)
            selectedSegmentsNumbers.forEach { segmentNo ->
                writeInt(segmentNo)
            }
        }
    }

    override fun describeContents() = 0
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedSegmentsNumbersConfiguration> {
            override fun createFromParcel(parcel: Parcel) = SelectedSegmentsNumbersConfiguration(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SelectedSegmentsNumbersConfiguration?>(size)
        }
    }
}
