/*
 * Standard meal with its text and description as string-to-string maps.
 */
package booking2

data class StandardSegmentApiMeal(
    val text: Map<String, String>,
    val description: Map<String, String>,
)
