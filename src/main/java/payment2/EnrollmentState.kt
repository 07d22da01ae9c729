/*
 * Sealed set of enrollment states, each Parcelable so the current step can be saved and restored.
 * Singleton states (NotStarted, Failed) write one marker int and return themselves on reading;
 * EnrollmentInProgress nests its EnrollmentConfiguration as a Parcelable, while
 * StatusPollingInProgress and FinishedSuccessfully store only their pnr string. Each Creator must
 * read exactly what its writeToParcel wrote, in the same order.
 */
package payment2

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * State that holds information and progress for payment setting enrollment
 */
sealed interface EnrollmentState : Parcelable {
	data object NotStarted : EnrollmentState {
		override fun describeContents(): Int = 0

		@SuppressLint("MissingSuperCall")
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1) // indicate data object
		}

		@JvmField
		val CREATOR: Parcelable.Creator<NotStarted> = object : Parcelable.Creator<NotStarted> {
			override fun createFromParcel(source: Parcel): NotStarted {
				source.readInt()
				return NotStarted
			}

			override fun newArray(size: Int): Array<NotStarted?> = arrayOfNulls(size)
		}
	}

	/**
	 * Holds the configuration the enrollment started with; writeParcelable records its class name
	 * before its data, so reading can find the matching CREATOR for whichever configuration type
	 * was stored.
	 */
	data class EnrollmentInProgress(val initialEnrollmentConfiguration: EnrollmentConfiguration) : EnrollmentState {
		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeParcelable(initialEnrollmentConfiguration, flags)
		}

		companion object {

			@JvmField
			val CREATOR: Parcelable.Creator<EnrollmentInProgress> = object : Parcelable.Creator<EnrollmentInProgress> {
				override fun createFromParcel(source: Parcel): EnrollmentInProgress = EnrollmentInProgress(
					initialEnrollmentConfiguration = source.readParcelable(EnrollmentInProgress::class.java.classLoader)!!
				)

				override fun newArray(size: Int): Array<EnrollmentInProgress?> = arrayOfNulls(size)
			}
		}
	}

	data class StatusPollingInProgress(
		val pnr: String,
	) : EnrollmentState {

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
			writeString(pnr)
		}

		companion object {

			@JvmField
			val CREATOR: Parcelable.Creator<StatusPollingInProgress> = object : Parcelable.Creator<StatusPollingInProgress> {
				override fun createFromParcel(source: Parcel): StatusPollingInProgress = StatusPollingInProgress(
					pnr = source.readString()!!
				)

				override fun newArray(size: Int): Array<StatusPollingInProgress?> = arrayOfNulls(size)
			}
		}
	}

	/**
	 * Singleton failure state; it round-trips through the marker int exactly like NotStarted.
	 */
	data object Failed : EnrollmentState {
		override fun describeContents(): Int = 0

		@SuppressLint("MissingSuperCall")
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1) // indicate data object
		}

		@JvmField
		val CREATOR: Parcelable.Creator<Failed> = object : Parcelable.Creator<Failed> {
			override fun createFromParcel(source: Parcel): Failed {
				source.readInt()
				return Failed
			}

			override fun newArray(size: Int): Array<Failed?> = arrayOfNulls(size)
		}
	}

	/**
	 * Terminal success state carrying the pnr, parceled as a single string in the same way as
	 * StatusPollingInProgress.
	 */
	data class FinishedSuccessfully(val pnr: String) : EnrollmentState {
		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(pnr)
		}

		companion object {

			@JvmField
			val CREATOR = object : Parcelable.Creator<FinishedSuccessfully> {

				override fun createFromParcel(source: Parcel): FinishedSuccessfully {
					return FinishedSuccessfully(
						pnr = source.readString()!!
					)
				}

				override fun newArray(size: Int): Array<FinishedSuccessfully?> {
					return arrayOfNulls(size)
				}
			}

		}
	}
}
