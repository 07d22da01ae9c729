/*
 * Holds one passenger's details and writes them to, and reads them from, an Android Parcel by
 * hand. writeToParcel and PassengerInfoCreator.createFromParcel must keep the same field order and
 * encoding, because the parcel stores values by position and not by name.
 */
package app.booking.passengers

import android.os.Parcel
import android.os.Parcelable
import app.passenger3.PassengerTitleOrGender
import java.time.LocalDate
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

data class PassengerInfoItem(
    val passengerId: String,
    val titleOrGender: PassengerTitleOrGender?,
    val ageGroup: AgeGroup?,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: LocalDate?,
    val gender: String? = null,
    val type: String? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeParcelable(titleOrGender, flags)
        // The nullable enum is written as a 0/1 flag, followed by its name only when the flag is
        // 1. The reader checks the flag before calling AgeGroup.valueOf.
        if (ageGroup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(ageGroup.name)
        }
        dest.writeString(firstName)
        dest.writeString(lastName)
        // LocalDate is Serializable, so the nullable date goes through writeSerializable and is
        // cast back on read.
        dest.writeSerializable(dateOfBirth)
        dest.writeString(gender)
        dest.writeString(type)
    }

    class PassengerInfoCreator : Parcelable.Creator<PassengerInfoItem> {
        override fun createFromParcel(parcel: Parcel): PassengerInfoItem {
            // The !! reads rely on the writer having stored the non-null id and names as strings.
            return PassengerInfoItem(
                passengerId = parcel.readString()!!,
                titleOrGender = parcel.readParcelable(PassengerInfoItem::class.java.classLoader),
                ageGroup = if (parcel.readInt() == 0) null else AgeGroup.valueOf(parcel.readString()!!),
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                dateOfBirth = parcel.readSerializable() as LocalDate?,
                gender = parcel.readString(),
                type = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PassengerInfoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerInfoItem> = PassengerInfoCreator()
    }
}
