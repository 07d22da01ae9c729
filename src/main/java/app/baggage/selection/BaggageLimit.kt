/*
 * Exposes the two limits again under kilogram names: kilograms returns quantity, extraKilograms
 * returns maxValue, and noticeVisible mirrors isNewConcept.
 */
package app.baggage.selection

/**
 * How extra baggage may be bought: in steps of [quantity] up to [maxValue]. Under the weight
 * concept the amounts are kilograms and a notice tells them.
 */
data class BaggageLimit(
    val quantity: Int,
    val maxValue: Int,
    val isNewConcept: Boolean
) {
    val noticeVisible: Boolean
        get() = isNewConcept

    val kilograms: Int
        get() = quantity

    val extraKilograms: Int
        get() = maxValue
}
