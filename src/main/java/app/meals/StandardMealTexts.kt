/*
 * Holds a meal's title and description, parceled as two non-null strings in that order and read
 * back the same way.
 */
package app.meals

import android.os.Parcel
import android.os.Parcelable

data class StandardMealTexts internal constructor(
    val title: String,
    val description: String
) : Parcelable {

    /**
     * Returns title unchanged, so displayTitle and title are always equal.
     */
    val displayTitle: String
        get() = title

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<StandardMealTexts> {

        override fun createFromParcel(parcel: Parcel): StandardMealTexts {
            // Title is read before description, as written.
            return StandardMealTexts(
                title = parcel.readString()!!,
                description = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StandardMealTexts?> {
            return arrayOfNulls(size)
        }
    }
}
