package app.booking.ui

import android.os.Parcel
import android.os.Parcelable
import airport.Airport
import app.flight.SearchUiItem

data class AirportUiItem(
    val iataCode: String,
    val name: String
): UiItem, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * An airport has no country code here; its IATA code is both the code shown and the value a
     * pick reports.
     */
    fun toSearchUiItem(): SearchUiItem = SearchUiItem(
        title = name,
        code = iataCode,
        isoCode = iataCode
    )

    /**
     * Write order must match the read order in createFromParcel, or code and name come back
     * swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iataCode)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AirportUiItem> {
            // A null string in the parcel throws here instead of building an item.
            override fun createFromParcel(parcel: Parcel) =
                AirportUiItem(iataCode = parcel.readString()!!, name = parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AirportUiItem>(size)
        }

        fun create(airport: Airport): AirportUiItem =
        AirportUiItem(airport.iataCode, airport.name)
    }
}
