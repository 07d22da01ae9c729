/*
 * Holds one origin-to-destination baggage allowance read by Gson from snake_case keys, plus two
 * flags derived from its nullable unit fields.
 */
package app.preorder

import com.google.gson.annotations.SerializedName

data class ApiBaggageAllowance(
    val origin: String,
    val destination: String,

    val unit: String?,
    val value: Int?,
    @SerializedName("extra_baggage_unit") val extraBaggageUnit: String?,
    @SerializedName("extra_baggage_value") val extraBaggageValue: Int?,
    @SerializedName("increment_step") val incrementStep: Int,
    @SerializedName("max_count") val maxCount: Int,
    @SerializedName("new_weight_concept_baggage_active") val isNewWeightConceptBaggageActive: Boolean
) {
    val hasUnit: Boolean
        get() = unit != null

    /**
     * True also when extraBaggageUnit is null, since only the exact value "none" makes it false.
     */
    val hasExtraBaggage: Boolean
        get() = extraBaggageUnit != "none"
}
