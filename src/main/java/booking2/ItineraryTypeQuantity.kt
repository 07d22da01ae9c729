/*
 * Pairs an optional passenger type, read from JSON key code, with a count, and parcels both for
 * Android components.
 */
package booking2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItineraryTypeQuantity(
    @SerializedName("code") val passengerType: PassengerType?,
    @SerializedName("quantity") val quantity: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (passengerType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by constant name such as Adult, not by the JSON code adt, because valueOf on
            // read needs that same name.
            parcel.writeString(passengerType.name)
        }
        // Quantity always comes after the optional type fields, so the reader takes it last.
        parcel.writeInt(quantity)
    }

    companion object CREATOR : Parcelable.Creator<ItineraryTypeQuantity> {
        override fun createFromParcel(parcel: Parcel): ItineraryTypeQuantity {
            return ItineraryTypeQuantity(
                passengerType = if (parcel.readInt() == 0) {
                    null
                } else {
                    PassengerType.valueOf(parcel.readString()!!)
                },
                quantity = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ItineraryTypeQuantity?> {
            return arrayOfNulls(size)
        }
    }
}
