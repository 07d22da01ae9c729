/*
 * Parcelable hero banner of an image URL, headline, optional sub-headline and optional Cta,
 * compared by all four fields. writeToParcel and HomeHeroBannerCreator share one positional
 * layout: three strings, then a presence flag followed by the nested Cta only when present.
 */
package app.home.cards

import android.os.Parcel
import android.os.Parcelable

class HomeHeroBanner(
    val imageUrl: String,
    val headline: String,
    val subHeadline: String?,
    val cta: Cta?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeHeroBanner) return false
        if (imageUrl != other.imageUrl) return false
        if (headline != other.headline) return false
        if (subHeadline != other.subHeadline) return false
        if (cta != other.cta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + headline.hashCode()
        // Null optional fields contribute 0, so a banner without a sub-headline or Cta still
        // hashes consistently with equals.
        result = 31 * result + (subHeadline?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeHeroBanner(imageUrl=$imageUrl, headline=$headline, subHeadline=$subHeadline, cta=$cta)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(headline)
        dest.writeString(subHeadline)

        // Cta writes nothing to mark its absence, so this int flag tells the reader whether nested
        // Cta fields follow.
        if (cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HomeHeroBanner> = HomeHeroBannerCreator()

    }

    class HomeHeroBannerCreator : Parcelable.Creator<HomeHeroBanner> {

        override fun createFromParcel(source: Parcel): HomeHeroBanner {
            // Arguments are read in write order; only subHeadline may come back null, while the
            // two required strings throw via !! on null.
            return HomeHeroBanner(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                if (source.readInt() == 0) null else Cta.CREATOR.createFromParcel(source),
            )
        }

        override fun newArray(size: Int): Array<HomeHeroBanner?> {
            return arrayOfNulls(size)
        }

    }

}
