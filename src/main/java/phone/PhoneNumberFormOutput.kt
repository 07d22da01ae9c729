/*
 * Carries a phone number's type, national number and country ISO code as a Parcelable so it can
 * pass between Android components; writeToParcel and CREATOR must write and read the three strings
 * in the same order.
 */
package phone

import android.os.Parcel
import android.os.Parcelable

data class PhoneNumberFormOutput(
        val numberType: String,
        val quataVelNationalNumber: String,
        val countryIsoCode: String
                                ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(numberType)
            writeString(quataVelNationalNumber)
            writeString(countryIsoCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumberFormOutput> =
            object : Parcelable.Creator<PhoneNumberFormOutput> {
                override fun createFromParcel(source: Parcel): PhoneNumberFormOutput {
                    return PhoneNumberFormOutput(
                        source.readString() as String,
                        source.readString() as String,
                        source.readString() as String
                                                )
                }

                override fun newArray(size: Int): Array<PhoneNumberFormOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
