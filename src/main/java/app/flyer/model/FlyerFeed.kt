/*
 * Holds the home feed's content lists and optional UI settings, and copies them to and from an
 * Android Parcel by hand. writeToParcel emits six sections in a fixed order (travel alerts,
 * banners, a uiSettings presence flag with its payload, offers, country flags, info cards), and
 * the Parcel constructor reads them back in that same order through each element type's CREATOR.
 * Each list is written as an Int count followed by that many elements, so both sides must stay in
 * lockstep: reordering or adding a field on one side only shifts every later read. CREATOR is what
 * Android calls to rebuild instances.
 */
package app.flyer.model

import android.os.Parcel
import android.os.Parcelable
import app.home.cards.HomeHeroBanner
import app.home.cards.TravelAlert

data class FlyerFeed(
    val travelAlerts: List<TravelAlert>,
    val banners: List<HomeHeroBanner>,
    val uiSettings: PrivoVikProfileUiSettings?,
    val ffpOffers: List<PrivoVikProfileOffer>,
    val countryFlags: List<CountryFlag>,
    val infoCards: List<InfoCard>,
) : Parcelable {

    constructor(source: Parcel) : this(
        travelAlerts = buildList {
            // The count written by writeToParcel decides how many elements to read; a count of 0
            // adds nothing and reading moves straight on to the next section.
            val size = source.readInt()
            for (i in 0 until size) {
                add(TravelAlert.CREATOR.createFromParcel(source))
            }
        },
        banners = buildList {
            val size = source.readInt()
            for (i in 0 until size) {
                add(HomeHeroBanner.CREATOR.createFromParcel(source))
            }
        },
        uiSettings = when (source.readInt()) {
            // Flag 0 means uiSettings was written as null and no payload follows; any other value
            // means a settings payload comes next.
            0 -> null
            else -> PrivoVikProfileUiSettings.CREATOR.createFromParcel(source)
        },
        ffpOffers = buildList {
            val size = source.readInt()
            for (i in 0 until size) {
                add(PrivoVikProfileOffer.CREATOR.createFromParcel(source))
            }
        },
        countryFlags = buildList {
            val size = source.readInt()
            for (i in 0 until size) {
                add(CountryFlag.CREATOR.createFromParcel(source))
            }
        },
        infoCards = buildList {
            val size = source.readInt()
            for (i in 0 until size) {
                add(InfoCard.CREATOR.createFromParcel(source))
            }
        },
    )

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "Feed(travelAlerts=$travelAlerts, banners=$banners, uiSettings=$uiSettings, ffpOffers=$ffpOffers, " +
            "countryFlags=$countryFlags, infoCards=$infoCards)"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The size prefix tells the reader how many alerts to rebuild, e.g. two alerts write 2 and
        // then both alerts in list order.
        dest.writeInt(travelAlerts.size)
        travelAlerts.forEach { at ->
            at.writeToParcel(dest, flags)
        }

        writeInt(banners.size)
        banners.forEach { at ->
            at.writeToParcel(dest, flags)
        }

        // Writes 0 for null, or 1 followed by the settings, matching the 0/else check in the
        // Parcel constructor.
        if (uiSettings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            uiSettings.writeToParcel(dest, flags)
        }

        writeInt(ffpOffers.size)
        ffpOffers.forEach { at ->
            at.writeToParcel(dest, flags)
        }

        writeInt(countryFlags.size)
        countryFlags.forEach { at ->
            at.writeToParcel(dest, flags)
        }

        writeInt(infoCards.size)
        infoCards.forEach { at ->
            at.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FlyerFeed> {
            override fun createFromParcel(source: Parcel): FlyerFeed {
                return FlyerFeed(source)
            }

            override fun newArray(size: Int): Array<FlyerFeed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
