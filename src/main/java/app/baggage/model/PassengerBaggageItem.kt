package app.baggage.model

import android.os.Parcelable
import app.baggage3.BaggageAllowanceItem
import baggage.select.BaggageSelectApiPassenger
import kotlinx.parcelize.Parcelize

/**
 * A passenger with the baggage details used for the BaggageSelect request.
 */
@Parcelize
data class PassengerBaggageItem(
    val title: String?,
    val firstName: String,
    val lastName: String,
    val baggageItem: BookableBaggageItem,
    val passengerNumber: String,
    val offerInternalId: String,
    val purchasedBaggage: List<BaggageAllowanceItem>
) : Parcelable {

    /**
     * Read-only access to the private baggage item.
     */
    fun getBaggageItemDetails(): BookableBaggageItem = baggageItem

    // TODO do the baggage request based on a more complex object, this will loose information related to the baggage order
    fun toBaggageRequest(): BaggageSelectApiPassenger {
        // Sends the quantity in steps rather than raw count: a count of 46 with step 23 gives 2.
        return BaggageSelectApiPassenger(
            offerInternalId,
            passengerNumber,
            baggageItem.count / baggageItem.step,
            baggageItem.baggageQuantityUnit.code
        )
    }
}
