/*
 * Gson model of the baggage block: an optional segment list, the step and ceiling for the
 * selectable count, and a weight-concept flag.
 */
package app.baggage.showapi

import com.google.gson.annotations.SerializedName

data class BaggageShowApiBaggage(
    val segments: List<BaggageShowApiSegment>?,
    @SerializedName("increment_step") val incrementStep: Int,
    @SerializedName("max_count") val maxCount: Int,
    @SerializedName("new_weight_concept_baggage_active") val isNewWeightConceptBaggageActive: Boolean
)
