/*
 * Carries a price across Android parcels; writeToParcel and CREATOR must keep the int-then-string
 * order in step.
 */
package money

import android.os.Parcel
import android.os.Parcelable

/**
 * An amount in the currency's minor unit (cents, fils) with its ISO currency code, as the API
 * sends prices: `{"cents": 12500, "currency": "BHD"}`.
 */
data class Money(
    val cents: Int,
    val currency: String
) : Parcelable {

    /**
     * Zero, because the parcel holds only an int and a string and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Cents first, then the currency; createFromParcel reads them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cents)
        parcel.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<Money> {
        // The currency is written from a non-null property, so the !! read holds.
        override fun createFromParcel(parcel: Parcel): Money =
            Money(parcel.readInt(), parcel.readString()!!)

        /**
         * Parcel uses this for typed arrays; every slot starts out null.
         */
        override fun newArray(size: Int): Array<Money?> = arrayOfNulls(size)
    }
}
