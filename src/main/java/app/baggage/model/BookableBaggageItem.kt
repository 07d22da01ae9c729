/*
 * Describes a bookable baggage offer for one flight leg, with its count, price, quantity unit,
 * airports and step, and makes it Parcelable by hand. The fields are written in declaration order,
 * and Creator reads them back in that same order.
 */
package app.baggage.model

import android.os.Parcel
import android.os.Parcelable
import app.pricing.PriceCentsWithCurrency
import app.pricing2.QuantityUnit

data class BookableBaggageItem(
    val count: Int,
    val centsWithCurrency: PriceCentsWithCurrency,
    val baggageQuantityUnit: QuantityUnit,
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val step: Int
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        // The price writes itself into the same parcel, and Creator reads it back at this position
        // with PriceCentsWithCurrency.CREATOR.
        centsWithCurrency.writeToParcel(dest, flags)
        // The unit travels as the name of its enum constant and comes back through valueOf, which
        // throws if the name matches no constant.
        dest.writeString(baggageQuantityUnit.name)
        dest.writeString(originAirportIataCode)
        dest.writeString(destinationAirportIataCode)
        dest.writeInt(step)
    }

    private class Creator : Parcelable.Creator<BookableBaggageItem> {
        override fun createFromParcel(parcel: Parcel): BookableBaggageItem =
            BookableBaggageItem(
                count = parcel.readInt(),
                centsWithCurrency = PriceCentsWithCurrency.CREATOR.createFromParcel(parcel),
                baggageQuantityUnit = QuantityUnit.valueOf(parcel.readString()!!),
                originAirportIataCode = parcel.readString()!!,
                destinationAirportIataCode = parcel.readString()!!,
                step = parcel.readInt()
            )

        override fun newArray(size: Int): Array<BookableBaggageItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookableBaggageItem> = Creator()
    }
}
