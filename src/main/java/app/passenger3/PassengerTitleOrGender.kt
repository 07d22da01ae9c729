/*
 * Models a passenger's salutation as either a title or a gender, picked by age group, with both
 * variants Parcelable.
 */
package app.passenger3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

sealed class PassengerTitleOrGender(): Parcelable {

    companion object {

        fun create(
            ageGroup: AgeGroup?,
            title: String?,
            gender: String?,
        ): PassengerTitleOrGender {
            // Only Adult yields a Title, where a null title becomes an empty string; any other age
            // group, including null, needs a gender or throws IllegalArgumentException.
            return when(ageGroup) {
                AgeGroup.Adult -> Title(title = title.orEmpty())
                else -> Gender(gender = gender ?: throw IllegalArgumentException("Gender for non-adults cannot be null"))
            }
        }
    }

    @Parcelize
    data class Title(val title: String): PassengerTitleOrGender() {
        companion object
    }

    @Parcelize
    data class Gender(private val gender: String): PassengerTitleOrGender()
}
