/*
 * Holds one info card's image, texts, call to action and background colour, and copies it to and
 * from a Parcel field by field. Strings are read back with !!, so each must have been written
 * non-null; the Cta sits inline between subHeadline and backgroundColor, so reader and writer must
 * keep that exact order.
 */
package app.flyer.model

import android.os.Parcel
import android.os.Parcelable
import app.home.cards.Cta

data class InfoCard(
    val imageUrl: String,
    val headline: String,
    val subHeadline: String,
    val cta: Cta,
    val backgroundColor: String,
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
        imageUrl = source.readString()!!,
        headline = source.readString()!!,
        subHeadline = source.readString()!!,
        cta = Cta.CREATOR.createFromParcel(source),
        backgroundColor = source.readString()!!,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(imageUrl)
        writeString(headline)
        writeString(subHeadline)
        cta.writeToParcel(dest, flags)
        writeString(backgroundColor)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<InfoCard> {
            override fun createFromParcel(source: Parcel): InfoCard {
                return InfoCard(source)
            }

            override fun newArray(size: Int): Array<InfoCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
