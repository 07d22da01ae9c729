/*
 * Wraps a StandardSegmentApiMeal's text and description maps in an app model. fromApiModel renames
 * text to texts and passes both maps through unchanged.
 */
package app.booking.model

import booking2.StandardSegmentApiMeal

data class StandardMealItem(
    val texts: Map<String, String>,
    val descriptions: Map<String, String>
) {
    companion object {
        fun fromApiModel(standardSegmentApiMeal: StandardSegmentApiMeal): StandardMealItem {
            return StandardMealItem(
                texts = standardSegmentApiMeal.text,
                descriptions = standardSegmentApiMeal.description
            )
        }
    }
}
