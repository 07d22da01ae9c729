/*
 * Holds a price in cents with its currency and makes it Parcelable, so it can be built from the
 * API price model or read back from a parcel.
 */
package app.pricing

import android.os.Parcel
import android.os.Parcelable
import app.price.PriceCentsCurrency

data class PriceCentsWithCurrency(
    val cents: Int,
    val currency: String
) : Parcelable {

    companion object Factory {

        fun fromApiModel(apiModel: PriceCentsCurrency) =
            PriceCentsWithCurrency(apiModel.cents, apiModel.currency)

        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceCentsWithCurrency> {

            // Reads the fields in the order writeToParcel writes them, int then string; the !!
            // throws if the string read back is null.
            override fun createFromParcel(parcel: Parcel) =
                PriceCentsWithCurrency(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<PriceCentsWithCurrency?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(cents)
            writeString(currency)
        }
    }
}
