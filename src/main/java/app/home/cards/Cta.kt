/*
 * Parcelable label and URL pair with value equality; it is written as two strings, label then url,
 * and CtaCreator reads them back in that order.
 */
package app.home.cards

import android.os.Parcel
import android.os.Parcelable

class Cta(val label: String, val url: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cta) return false
        if (label != other.label) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        // Example: label "a" (hash 97) and url "b" (hash 98) give 31 * 97 + 98 = 3105.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "Cta(label=$label, url=$url)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Cta> = CtaCreator()

    }

    class CtaCreator : Parcelable.Creator<Cta> {

        /**
         * Reads label then url; either read returning null throws via !!.
         */
        override fun createFromParcel(source: Parcel): Cta =
            Cta(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<Cta?> = arrayOfNulls(size)

    }

}
