/*
 * Describes the home screen as either loading, or loaded with a feed, an optional error, login
 * status and optional ElvaNo and PrivoVik card data, all storable in a Parcel. Loading gets its
 * parceling from @Parcelize, while Loaded writes its fields by hand and reads them back through
 * its Parcel constructor.
 */
package app.flyer.model

import android.os.Parcel
import android.os.Parcelable
import app.flight.ElvaNoUiItem
import app.home.cards.PrivoVikHomeCardDetails
import app.home.ui.ErrorState
import kotlinx.parcelize.Parcelize

sealed interface HomeViewState : Parcelable {

    @Parcelize
    data object Loading : HomeViewState

    data class Loaded(
        val feed: FlyerFeed,
        val errorType: ErrorState?,
        val isUserLoggedIn: Boolean,
        val elvaNo: ElvaNoUiItem?,
        val privoVikHomeCardDetails: PrivoVikHomeCardDetails?,
    ) : HomeViewState, Parcelable {

        /**
         * Reads must follow writeToParcel's order: feed, errorType, isUserLoggedIn,
         * elvaNo, privoVikHomeCardDetails.
         */
        constructor(source: Parcel) : this(
            feed = FlyerFeed.CREATOR.createFromParcel(source),
            errorType = when (source.readInt()) {
                // Flag 0 means no error; otherwise the enum's name follows, and valueOf throws if
                // that name matches no ErrorState constant.
                0 -> null
                else -> ErrorState.valueOf(source.readString()!!)
            },
            isUserLoggedIn = source.readInt() != 0,
            elvaNo = source.readParcelable(Loaded::class.java.classLoader),
            privoVikHomeCardDetails = when (source.readInt()) {
                0 -> null
                else -> PrivoVikHomeCardDetails.CREATOR.createFromParcel(source)
            },
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // The feed is written first with no presence flag because it is never null.
            feed.writeToParcel(this, flags)
            if (errorType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(errorType.name)
            }
            // Stored as 1 or 0; the reader treats any nonzero value as true.
            writeInt(if (isUserLoggedIn) 1 else 0)
            // writeParcelable records the value's class along with its data and also accepts null,
            // so the reader needs only a class loader.
            writeParcelable(elvaNo, flags)
            // Same 0/1 presence flag scheme as errorType, so the constructor can return null
            // without reading a payload.
            if (privoVikHomeCardDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                privoVikHomeCardDetails.writeToParcel(dest, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Loaded> {
                override fun createFromParcel(source: Parcel): Loaded {
                    return Loaded(source)
                }

                override fun newArray(size: Int): Array<Loaded?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
