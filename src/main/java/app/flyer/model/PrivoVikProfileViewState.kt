/*
 * Holds the PrivoVik profile screen's loading flag, optional error, optional card details, offer
 * list and optional UI settings, and parcels them by hand. writeToParcel and the Parcel
 * constructor share one layout: a 1/0 loading Int, then a presence flag before each nullable
 * field, the error stored as its enum name, and the offer list as a count followed by its items.
 * Both sides must change together, because one mismatched read shifts every later one.
 */
package app.flyer.model

import android.os.Parcel
import android.os.Parcelable
import app.home.cards.PrivoVikHomeCardDetails
import app.home.ui.ErrorState

data class PrivoVikProfileViewState(
    val isLoading: Boolean,
    val error: ErrorState?,
    val details: PrivoVikHomeCardDetails?,
    val feed: List<PrivoVikProfileOffer>,
    val uiSettings: PrivoVikProfileUiSettings?,
) : Parcelable {

    constructor(source: Parcel) : this(
        isLoading = source.readInt() != 0,
        error = when (source.readInt()) {
            // For example, a null error writes 0, so this yields null and the next Int read is the
            // details flag.
            0 -> null
            else -> ErrorState.valueOf(source.readString()!!)
        },
        details = when (source.readInt()) {
            0 -> null
            else -> PrivoVikHomeCardDetails.CREATOR.createFromParcel(source)
        },
        feed = buildList {
            // Count prefix: with 3 offers the writer wrote 3 followed by three offer payloads, and
            // 0 gives an empty list.
            val size = source.readInt()
            for (i in 0 until size) {
                add(PrivoVikProfileOffer.CREATOR.createFromParcel(source))
            }
        },
        uiSettings = when (source.readInt()) {
            0 -> null
            else -> PrivoVikProfileUiSettings.CREATOR.createFromParcel(source)
        },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Encoded as 1 or 0; the reader treats any nonzero value as loading.
        writeInt(if (isLoading) 1 else 0)
        if (error == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(error.name)
        }
        if (details == null) {
            writeInt(0)
        } else {
            writeInt(1)
            details.writeToParcel(dest, flags)
        }

        writeInt(feed.size)
        feed.forEach { at ->
            at.writeToParcel(dest, flags)
        }

        if (uiSettings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            uiSettings.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PrivoVikProfileViewState> {
            override fun createFromParcel(source: Parcel): PrivoVikProfileViewState {
                return PrivoVikProfileViewState(source)
            }

            override fun newArray(size: Int): Array<PrivoVikProfileViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
