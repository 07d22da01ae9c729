/*
 * Represents one selectable flight solution, built from an API Solution and passed between Android
 * components as a Parcelable. writeToParcel and the creator must agree on field order: the mesh
 * string, then the leg segment count, then each segment, then the price difference.
 */
package flight.item

import android.os.Parcel
import android.os.Parcelable
import app.baggage.model.LegSegmentItem
import app.itinerary2.Solution
import app.pricing.PriceCentsWithCurrency

data class FlightSelectItem(
    val mesh: String,
    val legSegments: List<LegSegmentItem>,
    val priceDifference: PriceCentsWithCurrency
) : Parcelable {
    companion object {
        /**
         * The price difference is copied into a new PriceCentsWithCurrency from the total's cents
         * and currency.
         */
        fun fromApi(api: Solution): FlightSelectItem {
            return FlightSelectItem(
                mesh = api.mesh,
                legSegments = api.segments.map { LegSegmentItem.fromLegDto(it) },
                priceDifference = api.prices.total.priceDifference.let { PriceCentsWithCurrency(it.cents, it.currency) }
            )
        }

        @JvmField
        val CREATOR = FlightSelectItemCreator()
    }

    class FlightSelectItemCreator : Parcelable.Creator<FlightSelectItem?> {
        override fun createFromParcel(parcel: Parcel): FlightSelectItem? {
            // Reads in the exact order that writeToParcel writes; the count read first sizes the
            // list, so a count of 3 means three readParcelable calls for segments.
            return FlightSelectItem(
                parcel.readString()!!,
                parcel.readInt().let { n -> buildList(n) { repeat(n) { add(parcel.readParcelable(FlightSelectItem::class.java.classLoader)!!) } } },
                parcel.readParcelable(FlightSelectItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<FlightSelectItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mesh)
        dest.writeInt(legSegments.size)
        legSegments.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeParcelable(priceDifference, flags)
    }
}
