/*
 * A parcelable My Trips card model whose two derived properties just return pnr and the check-in
 * flag. Parcelling is written by hand, with each ZonedDateTime carried as text and the flag
 * carried as an int.
 */
package app.trips.model

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

/**
 * One booking as a card of My Trips: where it goes, when, and whether check-in is open.
 * [endDate] is set only when the booking spans more than one day of travel.
 *
 * Hand-written Parcelable (TripsViewState reads it through [CREATOR]); writeToParcel and
 * createFromParcel must keep the same field order.
 */
data class Trip(
    val pnr: String,
    val airportName: String,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime?,
    val imageUrl: String?,
    val isCheckInAvailable: Boolean,
) : Parcelable {

    /** The PNR, as the card labels it. */
    val bookingReference: String
        get() = pnr

    /** Whether the card's check-in button is enabled. */
    val canCheckIn: Boolean
        get() = isCheckInAvailable

    /**
     * Zero, because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Dates travel as ISO strings with their zone; a null end date is written as null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pnr)
        dest.writeString(airportName)
        // ZonedDateTime.toString and parse round-trip the offset and the zone id, so the restored
        // value equals the written one.
        dest.writeString(startDate.toString())
        dest.writeString(endDate?.toString())
        dest.writeString(imageUrl)
        // The flag is written as 1 or 0, and reading treats any non-zero value as true.
        dest.writeInt(if (isCheckInAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Trip> {
            // The !! reads hold for parcels written by writeToParcel, which writes them from
            // non-null properties.
            override fun createFromParcel(parcel: Parcel): Trip = Trip(
                pnr = parcel.readString()!!,
                airportName = parcel.readString()!!,
                startDate = ZonedDateTime.parse(parcel.readString()!!),
                endDate = parcel.readString()?.let(ZonedDateTime::parse),
                imageUrl = parcel.readString(),
                isCheckInAvailable = parcel.readInt() != 0,
            )

            // Creates the empty typed array that the Parcelable framework needs for arrays of
            // Trip.
            override fun newArray(size: Int): Array<Trip?> = arrayOfNulls(size)
        }
    }
}
