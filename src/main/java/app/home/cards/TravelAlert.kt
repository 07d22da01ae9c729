/*
 * Parcelable travel alert made of a headline, optional sub-headline and optional Cta, with value
 * equality over all three. The parcel holds two strings followed by an int presence flag and, when
 * the flag is 1, the Cta's own two strings.
 */
package app.home.cards

import android.os.Parcel
import android.os.Parcelable

class TravelAlert(
    val headline: String,
    val subHeadline: String?,
    val cta: Cta?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravelAlert) return false
        if (headline != other.headline) return false
        if (subHeadline != other.subHeadline) return false
        if (cta != other.cta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = headline.hashCode()
        result = 31 * result + (subHeadline?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TravelAlert(headline=$headline, subHeadline=$subHeadline, cta=$cta)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headline)
        dest.writeString(subHeadline)

        // The flag is needed because Cta writes no marker of its own; the creator reads it before
        // deciding to parse a nested Cta.
        if (cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TravelAlert> = TravelAlertCreator()

    }

    class TravelAlertCreator : Parcelable.Creator<TravelAlert> {

        override fun createFromParcel(source: Parcel): TravelAlert {
            // Reads follow write order; a null headline throws via !!, while a null sub-headline
            // is kept.
            return TravelAlert(
                source.readString()!!,
                source.readString(),
                if (source.readInt() == 0) null else Cta.CREATOR.createFromParcel(source),
            )
        }

        override fun newArray(size: Int): Array<TravelAlert?> {
            return arrayOfNulls(size)
        }

    }

}
