/*
 * Holds a country's ISO code and flag URL and lets Android pass it through a Parcel, writing and
 * reading both strings in the same order.
 */
package app.flyer.model

import android.os.Parcel
import android.os.Parcelable

data class CountryFlag(
        val isoCode: String,
        val flagUrl: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isoCode)
        parcel.writeString(flagUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryFlag> = object : Parcelable.Creator<CountryFlag> {
            override fun createFromParcel(parcel: Parcel): CountryFlag {
                // Reads in the order writeToParcel wrote; a null string in the parcel fails the !!
                // check with a NullPointerException.
                return CountryFlag(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CountryFlag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
