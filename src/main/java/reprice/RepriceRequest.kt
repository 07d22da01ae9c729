package reprice

import com.google.gson.annotations.SerializedName

/**
 * The segments to reprice and why ("change" or "cancel", see ChangeReason.code).
 */
data class RepriceRequest(
    @SerializedName("repricing_items")
    private val repricingItems: List<RepriceItem>,

    @SerializedName("change_reason")
    private val changeReason: String,
)
