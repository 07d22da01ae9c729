/*
 * Parcelable value holding an airport's IATA code and name. Equality and hashing compare both
 * fields, and writeToParcel and CREATOR must handle the fields in the same order so that a parcel
 * round trip rebuilds an equal Airport.
 */
package airport

import android.os.Parcel
import android.os.Parcelable

class Airport(
        val iataCode: String,
        val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Airport) return false

        if (iataCode != other.iataCode) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iataCode.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Airport(iataCode=$iataCode, name=$name)"
    }

    /**
     * Writes iataCode before name, and createFromParcel reads them in that same order; changing
     * the order on only one side swaps the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iataCode)
        dest.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Airport> = object : Parcelable.Creator<Airport> {

            // The !! turns a null string read from the parcel into a NullPointerException, because
            // both properties are non-null.
            override fun createFromParcel(p: Parcel) = Airport(
                    p.readString()!!,
                    p.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Airport>(size)
        }
    }
}
