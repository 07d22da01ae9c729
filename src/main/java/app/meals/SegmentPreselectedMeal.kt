/*
 * Describes a meal offered on a segment. Its normalizedTitle is what
 * PassengerPreselectedSegmentMeal.matchesMeal compares passenger choices against. The class
 * parcels its five strings in a fixed order and reads them back in that order.
 */
package app.meals

import android.os.Parcel
import android.os.Parcelable

data class SegmentPreselectedMeal internal constructor(
    val normalizedTitle: String,
    val sabreCode: String?,
    val category: String?,
    val title: String,
    val description: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(normalizedTitle)
        // sabreCode and category may be null and are written as such. The other three are read
        // back with !!, so the positions must line up.
        parcel.writeString(sabreCode)
        parcel.writeString(category)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<SegmentPreselectedMeal> {

        override fun createFromParcel(parcel: Parcel): SegmentPreselectedMeal {
            // The read order mirrors the write order field by field.
            return SegmentPreselectedMeal(
                normalizedTitle = parcel.readString()!!,
                sabreCode = parcel.readString(),
                category = parcel.readString(),
                title = parcel.readString()!!,
                description = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SegmentPreselectedMeal?> {
            return arrayOfNulls(size)
        }
    }
}
