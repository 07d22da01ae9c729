/*
 * Holds one origin-to-destination baggage allowance and carries it across Android Parcels with
 * hand-written code. fromApiModel builds it from the API model. writeToParcel writes the fields in
 * a fixed order, and BaggageAllowanceItemCreator reads them back in that same order, so the two
 * must always change together. Each nullable field is written as an int flag (0 for null, 1 for
 * present), followed by the value only when it is present.
 */
package app.baggage3

import android.os.Parcel
import android.os.Parcelable
import app.preorder.ApiBaggageAllowance
import app.pricing2.QuantityUnit

data class BaggageAllowanceItem(
        val originAirportIataCode: String,
        val destinationAirportIataCode: String,
        val baggageQuantity: Int,
        val baggageQuantityUnit: QuantityUnit,
        val extraBaggageQuantity: Int?,
        val extraBaggageQuantityUnit: QuantityUnit?,
        val incrementStep: Int,
        val maxCount: Int,
        val isNewWeightConceptBaggageActive: Boolean
) : Parcelable {

  /**
   * Returning 0 declares that the parcel holds no special objects such as file descriptors.
   */
  override fun describeContents(): Int = 0

  class BaggageAllowanceItemCreator : Parcelable.Creator<BaggageAllowanceItem> {
    /**
     * A flag of 0 yields null without reading a value, so the next read lands on the following
     * field. For example, a null extraBaggageQuantity was written as just 0, and the next int read
     * is the unit's flag. The !! throws if a string was written as null, and valueOf throws for an
     * unknown enum name.
     */
    override fun createFromParcel(parcel: Parcel): BaggageAllowanceItem =
        BaggageAllowanceItem(
                originAirportIataCode = parcel.readString()!!,
                destinationAirportIataCode = parcel.readString()!!,
                baggageQuantity = parcel.readInt(),
                baggageQuantityUnit = QuantityUnit.valueOf(parcel.readString()!!),
                extraBaggageQuantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                extraBaggageQuantityUnit = if (parcel.readInt() == 0) null else QuantityUnit.valueOf(parcel.readString()!!),
                incrementStep = parcel.readInt(),
                maxCount = parcel.readInt(),
                isNewWeightConceptBaggageActive = parcel.readInt() != 0
        )


    override fun newArray(size: Int): Array<BaggageAllowanceItem?> = arrayOfNulls(size)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(originAirportIataCode)
    dest.writeString(destinationAirportIataCode)
    dest.writeInt(baggageQuantity)
    // Units travel as enum names so that QuantityUnit.valueOf can restore them on the reading
    // side.
    dest.writeString(baggageQuantityUnit.name)
    extraBaggageQuantity.also {
      if (it == null) dest.writeInt(0)
      else {
        dest.writeInt(1)
        dest.writeInt(it)
      }
    }
    extraBaggageQuantityUnit.also {
      if (it == null) dest.writeInt(0)
      else {
        dest.writeInt(1)
        dest.writeString(it.name)
      }
    }
    dest.writeInt(incrementStep)
    dest.writeInt(maxCount)
    // The Boolean is stored as 1 or 0; the reader treats any non-zero value as true.
    dest.writeInt(if (isNewWeightConceptBaggageActive) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BaggageAllowanceItem> = BaggageAllowanceItemCreator()

    /**
     * A missing value becomes 0, but a missing unit makes the !! throw. extraBaggageValue is
     * copied as it is, even when hasExtraBaggage is false.
     */
    fun fromApiModel(
            apiModel: ApiBaggageAllowance
    ): BaggageAllowanceItem = BaggageAllowanceItem(
            originAirportIataCode = apiModel.origin,
            destinationAirportIataCode = apiModel.destination,
            baggageQuantity = apiModel.value ?: 0,
            baggageQuantityUnit = QuantityUnit.fromCode(apiModel.unit!!),
            extraBaggageQuantity = apiModel.extraBaggageValue,
            // The extra unit is only taken when the API reports extra baggage
            extraBaggageQuantityUnit = when {
              // Even with extra baggage reported, a null extraBaggageUnit still gives a null unit.
              apiModel.hasExtraBaggage -> apiModel.extraBaggageUnit?.let { QuantityUnit.fromCode(it) }
              else -> null
            },
            incrementStep = apiModel.incrementStep,
            maxCount = apiModel.maxCount,
            isNewWeightConceptBaggageActive = apiModel.isNewWeightConceptBaggageActive
    )
  }

}
