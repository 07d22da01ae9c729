/*
 * Maps a PreorderSegmentApiMeal into an app model. sabreCode and category stay nullable, the API's
 * text map becomes normalizedTexts and description becomes descriptions, with no filtering.
 */
package app.booking.model

import booking2.PreorderSegmentApiMeal

data class PreorderMealItem(
    val sabreCode: String?,
    val category: String?,
    val normalizedTexts: Map<String, String>,
    val descriptions: Map<String, String>
) {
    companion object {
        fun fromApiModel(preorderSegmentApiMeal: PreorderSegmentApiMeal): PreorderMealItem {
            return PreorderMealItem(
                sabreCode = preorderSegmentApiMeal.sabreCode,
                category = preorderSegmentApiMeal.category,
                normalizedTexts = preorderSegmentApiMeal.text,
                descriptions = preorderSegmentApiMeal.description
            )
        }
    }
}
