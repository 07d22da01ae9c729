/*
 * Parcelable holder for one fare rule's title and paragraph, written and read by hand in the same
 * field order.
 */
package app.fare.model

import android.os.Parcel
import android.os.Parcelable

data class FareRuleUiItem(
    val title: String,
    val paragraph: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(paragraph)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FareRuleUiItem> = FareRuleCreator()
    }

    class FareRuleCreator : Parcelable.Creator<FareRuleUiItem> {

        /**
         * Reads fields in the order writeToParcel wrote them; the !! holds because both were
         * written from non-null Strings.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            FareRuleUiItem(
                title = readString()!!,
                paragraph = readString()!!,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FareRuleUiItem?>(size)
    }
}
