/*
 * Holds one passenger's name, optional wheelchair code, impairment flags and per-segment meal
 * entries.
 */
package app.ui.model

public data class PassengerSpecialRequestsUiItem(
    val fullName: String,
    val wheelchairCode: String?,
    val isVisuallyImpaired: Boolean,
    val isHearingImpaired: Boolean,
    val segmentSpecialMeals: List<SegmentWelsaTroUiItem>,
)
