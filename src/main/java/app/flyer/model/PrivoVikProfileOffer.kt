/*
 * Carries a profile offer's image URL, texts and call-to-action, and flattens it into a Parcel as
 * four strings followed by the Cta's own data. createFromParcel reads them back in exactly that
 * order, so changing the order in one method without the other misassigns the fields.
 */
package app.flyer.model

import android.os.Parcel
import android.os.Parcelable
import app.home.cards.Cta

data class PrivoVikProfileOffer(
        val imageUrl: String,
        val subHeadline: String,
        val summary: String,
        val headline: String,
        val cta: Cta
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(subHeadline)
        parcel.writeString(summary)
        parcel.writeString(headline)
        // Cta is written inline, not as a nested Parcelable, so Cta.CREATOR later reads it from
        // the same position.
        cta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivoVikProfileOffer> = object : Parcelable.Creator<PrivoVikProfileOffer> {
            override fun createFromParcel(parcel: Parcel): PrivoVikProfileOffer {
                return PrivoVikProfileOffer(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Cta.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PrivoVikProfileOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
