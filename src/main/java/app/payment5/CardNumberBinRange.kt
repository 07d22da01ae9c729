/*
 * Holds a card BIN range as min and max ints and makes it Parcelable by hand, writing min then
 * max.
 */
package app.payment5

import android.os.Parcel
import android.os.Parcelable

data class CardNumberBinRange(
    val min: Int,
    val max: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(min)
        dest.writeInt(max)
    }

    class CardNumberBinRangeCreator : Parcelable.Creator<CardNumberBinRange> {
        /**
         * Constructor arguments are evaluated left to right, so the first int read becomes min,
         * matching the write order.
         */
        override fun createFromParcel(parcel: Parcel) = CardNumberBinRange(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<CardNumberBinRange?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR = CardNumberBinRangeCreator()
    }
}
