/*
 * Parcelable is implemented by hand. writeToParcel writes the three strings in a fixed order, and
 * the CREATOR companion reads them back positionally, turning any null it reads into an empty
 * string. fromApi builds an item from an ApiPhone, putting its useType into numberType.
 * toPhoneDetails does not send numberType: the caller's contactType becomes the useType, so the
 * two types can differ.
 */
package app.flight

import android.os.Parcel
import android.os.Parcelable
import app.contact.ApiPhoneDetails
import api.contact.ApiPhone

/**
 * One contact phone: its type (for example mobile or home), the calling-code prefix such as "+974",
 * and the national number.
 */
data class PhoneNumberItem(
    val numberType: String,
    val countryCode: String,
    val nationalNumber: String
) : Parcelable {

    /**
     * The phone as a PNR update sends it, under the given contact type (the use type). No meta is
     * sent.
     */
    fun toPhoneDetails(contactType: String): ApiPhoneDetails = ApiPhoneDetails(
        country = countryCode,
        meta = null,
        number = nationalNumber,
        useType = contactType
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the three fields back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Swapping two of these writes without swapping the matching reads would load each value
        // into the wrong field, since nothing in the parcel names the fields.
        dest.writeString(numberType)
        dest.writeString(countryCode)
        dest.writeString(nationalNumber)
    }

    companion object CREATOR : Parcelable.Creator<PhoneNumberItem> {

        override fun createFromParcel(parcel: Parcel): PhoneNumberItem {
            // orEmpty keeps the non-null properties valid when a slot reads back null; for
            // example, a missing country code becomes "".
            return PhoneNumberItem(
                numberType = parcel.readString().orEmpty(),
                countryCode = parcel.readString().orEmpty(),
                nationalNumber = parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<PhoneNumberItem?> {
            // The array starts filled with nulls; Parcel fills it when it reads a typed array.
            return arrayOfNulls(size)
        }

        /**
         * The use type becomes the number type; a missing field becomes an empty string.
         */
        fun fromApi(apiPhone: ApiPhone): PhoneNumberItem {
            // Example: an ApiPhone with useType "mobile", country "+974" and no number gives
            // numberType "mobile", countryCode "+974" and nationalNumber "".
            return PhoneNumberItem(
                numberType = apiPhone.useType.orEmpty(),
                countryCode = apiPhone.country.orEmpty(),
                nationalNumber = apiPhone.number.orEmpty()
            )
        }
    }
}
