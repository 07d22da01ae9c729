/*
 * Enrollment configuration with three nullable strings, paymentId, hmac and url, that can be
 * written to and rebuilt from a Parcel; url is readable only inside the class.
 */
package payment2

import android.os.Parcel
import android.os.Parcelable

data class CreditCardEnrollmentConfiguration(
	val paymentId: String?,
	val hmac: String?,
	private val url: String?
) : EnrollmentConfiguration {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(paymentId)
		dest.writeString(hmac)
		dest.writeString(url)
	}

	class Creator : Parcelable.Creator<CreditCardEnrollmentConfiguration> {
		/**
		 * Reads in the same order writeToParcel wrote paymentId, hmac, url; any reordering would
		 * swap field values.
		 */
		override fun createFromParcel(source: Parcel): CreditCardEnrollmentConfiguration = CreditCardEnrollmentConfiguration(
			paymentId = source.readString(),
			hmac = source.readString(),
			url = source.readString()
		)

		override fun newArray(size: Int): Array<CreditCardEnrollmentConfiguration?> = arrayOfNulls(size)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<CreditCardEnrollmentConfiguration> = Creator()
	}
}
