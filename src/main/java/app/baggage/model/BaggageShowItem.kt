/*
 * Bundles the per-segment baggage items and the shared configuration built from one baggage show
 * API response, and parcels both. Each nullable part is written behind an int presence marker, 0
 * for null and 1 for present, and Creator reads the markers back in the same order, so the two
 * methods must change together.
 */
package app.baggage.model

import android.os.Parcel
import android.os.Parcelable
import app.baggage.showapi.BaggageShowApiResponseRoot

data class BaggageShowItem(
    val segments: List<FlightSegmentBaggageItem>?,
    val baggageShowConfiguration: BaggageShowConfiguration?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (segments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the items so the reader knows how many
            // FlightSegmentBaggageItem records to read, and an empty list writes marker 1 and then
            // size 0.
            dest.writeInt(segments.size)
            segments.forEach {
                it.writeToParcel(dest,flags)
            }
        }

        if (baggageShowConfiguration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            baggageShowConfiguration.writeToParcel(dest,flags)
        }
    }

    private class Creator : Parcelable.Creator<BaggageShowItem> {
        override fun createFromParcel(parcel: Parcel): BaggageShowItem = BaggageShowItem(
            segments = if (parcel.readInt() == 0) null
            else MutableList(parcel.readInt()) {
                FlightSegmentBaggageItem.CREATOR.createFromParcel(parcel)
            }.toList(),
            baggageShowConfiguration = if (parcel.readInt() == 0) null
            else BaggageShowConfiguration.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<BaggageShowItem?> = arrayOfNulls(size)
    }
    companion object {
        /**
         * A missing baggage block gives an item with both fields null, while a baggage block
         * without segments still yields a configuration. The incrementStep value feeds both each
         * segment's step and the configuration's step.
         */
        fun fromResponse(responseRoot: BaggageShowApiResponseRoot): BaggageShowItem {
            val baggage = responseRoot.response.baggage
            return BaggageShowItem(
                segments = baggage?.let { s ->
                    s.segments?.map {
                        FlightSegmentBaggageItem.fromApiSegment(it, s.incrementStep)
                    }
                },
                baggageShowConfiguration = baggage?.let {
                    BaggageShowConfiguration(
                        step = it.incrementStep,
                        maxCount = it.maxCount,
                        isNewWeightConceptBaggageActive = it.isNewWeightConceptBaggageActive,
                    )
                })
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BaggageShowItem> = Creator()
    }
}
