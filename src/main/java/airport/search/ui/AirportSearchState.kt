/*
 * Holds the search screen's chosen origin and destination codes and the typed phrase, and writes
 * them to and reads them from a Parcel.
 */
package airport.search.ui

import android.os.Parcel
import android.os.Parcelable

internal data class AirportSearchState(
    val originAirportIataCode: String?,
    val destinationAirportIataCode: String?,
    val phrase: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order must match the read order in createFromParcel, or values end up in the
        // wrong fields. Null strings come back as null.
        dest.writeString(originAirportIataCode)
        dest.writeString(destinationAirportIataCode)
        dest.writeString(phrase)
    }

    companion object CREATOR : Parcelable.Creator<AirportSearchState> {
        override fun createFromParcel(parcel: Parcel): AirportSearchState =
            AirportSearchState(
                originAirportIataCode = parcel.readString(),
                destinationAirportIataCode = parcel.readString(),
                phrase = parcel.readString(),
            )

        override fun newArray(size: Int): Array<AirportSearchState?> = arrayOfNulls(size)
    }
}
