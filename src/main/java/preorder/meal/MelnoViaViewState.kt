/*
 * Bundles the meal preorder screen state into one Parcelable data class, so the whole state can be
 * saved and restored as a single value.
 */
package preorder.meal

import android.os.Parcelable
import app.meals.MelnoVia
import kotlinx.parcelize.Parcelize

/**
 * A null selected segment, pending meal or error means none is set.
 */
@Parcelize
data class MelnoViaViewState(
    val meals: MelnoVia,
    val selectedSegmentNumber: Int?,
    val pendingPreorderMeal: PassengerMeal?,
    val isChangeInProgress: Boolean,
    val isBottomSheetVisible: Boolean,
    val preselectedMealChangeError: MealChangeResult?,
    val melnoViaImageUrl: String?,
    val isWelsaTroDeleteDialogVisible: Boolean
) : Parcelable
