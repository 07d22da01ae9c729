/*
 * Singleton enrollment configuration with no fields that still implements Parcelable, so it can
 * travel in a Parcel like the configurations that carry data; reading it back yields the same
 * instance.
 */
package payment2

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data object ApmEnrollmentConfiguration : EnrollmentConfiguration {

	override fun describeContents(): Int = 0

	@SuppressLint("MissingSuperCall")
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(1) // indicate data object
	}

	@JvmField
	val CREATOR: Parcelable.Creator<ApmEnrollmentConfiguration> = object : Parcelable.Creator<ApmEnrollmentConfiguration> {
		override fun createFromParcel(source: Parcel): ApmEnrollmentConfiguration {
			// Consumes the marker int so the parcel position matches what writeToParcel wrote.
			source.readInt()
			return ApmEnrollmentConfiguration
		}

		override fun newArray(size: Int): Array<ApmEnrollmentConfiguration?> = arrayOfNulls(size)
	}
}
