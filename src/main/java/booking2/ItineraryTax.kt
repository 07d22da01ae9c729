/*
 * A single tax line, an amount with its code, mapped from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package booking2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import money.Money

data class ItineraryTax(
    @SerializedName("amount") val amount: Money,
    @SerializedName("code") val code: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Amount is written before code, and createFromParcel reads them in the same order, so the
        // two methods must change together.
        amount.writeToParcel(parcel, flags)
        parcel.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<ItineraryTax> {
        override fun createFromParcel(parcel: Parcel): ItineraryTax {
            return ItineraryTax(
                amount = Money.createFromParcel(parcel),
                code = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ItineraryTax?> {
            return arrayOfNulls(size)
        }
    }
}
