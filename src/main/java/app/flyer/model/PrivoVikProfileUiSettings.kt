/*
 * Bundles fourteen display strings for the profile screen: welcome message, miles and points card
 * texts, seven button labels, and the current offers header and background value. All of them are
 * made Parcelable. writeToParcel emits the strings in declaration order, and createFromParcel
 * passes them back to the constructor by position. Both lists must stay aligned field for field,
 * or values land in the wrong properties.
 */
package app.flyer.model

import android.os.Parcel
import android.os.Parcelable

data class PrivoVikProfileUiSettings(
        val welcomeMessage: String,
        val cardMilesHeader: String,
        val cardMilesExpiry: String,
        val cardPointsHeader: String,
        val cardPointsExpiry: String,
        val buttonLabelRedeem: String,
        val buttonLabelBuyMiles: String,
        val buttonLabelClaimMiles: String,
        val buttonLabelTransferMiles: String,
        val buttonLabelMilesCalculator: String,
        val buttonLabelMyActivity: String,
        val buttonLabelInvite: String,
        val headerCurrentOffers: String,
        val backgroundColorCurrentOffers: String
) : Parcelable {

    /**
     * This order defines the parcel layout, so any new field needs a write here and a read at the
     * same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(welcomeMessage)
        parcel.writeString(cardMilesHeader)
        parcel.writeString(cardMilesExpiry)
        parcel.writeString(cardPointsHeader)
        parcel.writeString(cardPointsExpiry)
        parcel.writeString(buttonLabelRedeem)
        parcel.writeString(buttonLabelBuyMiles)
        parcel.writeString(buttonLabelClaimMiles)
        parcel.writeString(buttonLabelTransferMiles)
        parcel.writeString(buttonLabelMilesCalculator)
        parcel.writeString(buttonLabelMyActivity)
        parcel.writeString(buttonLabelInvite)
        parcel.writeString(headerCurrentOffers)
        parcel.writeString(backgroundColorCurrentOffers)
    }

    /**
     * Zero signals that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivoVikProfileUiSettings> = object : Parcelable.Creator<PrivoVikProfileUiSettings> {
            // Every read uses !!, so a null string anywhere in the parcel aborts the whole object
            // with a NullPointerException.
            override fun createFromParcel(parcel: Parcel): PrivoVikProfileUiSettings {
                return PrivoVikProfileUiSettings(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            // Returns an array of the requested size with every slot null, which the platform uses
            // when unparcelling arrays of this type.
            override fun newArray(size: Int): Array<PrivoVikProfileUiSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
