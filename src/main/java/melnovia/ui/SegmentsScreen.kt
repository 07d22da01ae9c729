/*
 * Shows one passenger's preselected meals, segment by segment, and layers a meal bottom sheet, an
 * error dialog, a WelsaTro delete confirmation and a blocking progress dialog on top, each driven
 * by fields of MelnoViaViewState. The view state's isBottomSheetVisible flag opens and closes the
 * sheet. A dismissal from the user hides the sheet first and only then calls onBottomSheetHidden.
 * Saves from the sheet and from the delete confirmation both go through selectMeal. It turns a
 * missing pending meal into NoMeal before calling onSaveClick.
 */
package melnovia.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.composable.TopBar
import app.meals.PassengerPreselectedMeals
import kotlinx.coroutines.launch
import pl.droidsonroids.quatavel.base.R
import preorder.meal.MealChangeResult
import preorder.meal.PassengerMeal
import preorder.meal.MelnoViaViewState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SegmentsScreen(
    onCloseClick: () -> Unit,
    onWelsaTroLinkClick: () -> Unit,
    onBottomSheetHidden: () -> Unit,
    onErrorDialogDismissed: () -> Unit,
    onBackToHomeClick: () -> Unit,
    onWelsaTroDeleteDialogDismissed: () -> Unit,
    onSaveClick: (PassengerMeal, Int, Boolean) -> Unit,
    onMealSelected: (PassengerMeal) -> Unit,
    onSegmentClick: (Int) -> Unit,
    segmentNumber: Int,
    onSendFeedbackClick: () -> Unit,
    viewState: MelnoViaViewState
) {
    // The segmentNumber parameter is the lookup key for the passenger here and is passed as
    // passengerIndex to the sheet. The segment being edited comes from selectedSegmentNumber
    // instead.
    val passengerPreselectedMeals = viewState
        .meals
        .findPassenger(segmentNumber)

    // With skipPartiallyExpanded set, the sheet moves only between hidden and fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val bottomSheetScope = rememberCoroutineScope()

    val isBottomSheetVisible = viewState.isBottomSheetVisible

    // The effect is keyed on the flag, so show or hide runs again only when the flag changes. If
    // the flag flips during an animation, the running coroutine is cancelled and the new call
    // starts.
    LaunchedEffect(isBottomSheetVisible) {
        when {
            viewState.isBottomSheetVisible -> {
                modalBottomSheetState.show()
            }

            else -> {
                modalBottomSheetState.hide()
            }
        }
    }

    // Hides the sheet first and reports it as hidden once the animation has finished
    val onBottomSheetDismiss: () -> Unit = {
        bottomSheetScope.launch {
            // invokeOnCompletion also runs when the job is cancelled, so onBottomSheetHidden is
            // called even if the hide animation is interrupted.
            modalBottomSheetState.hide()
        }.invokeOnCompletion { onBottomSheetHidden() }
    }

    val selectedSegmentNumber = viewState.selectedSegmentNumber

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.main_meals_screen_title),
                onActionClick = onCloseClick
            )
        },
        containerColor = Color(0xFFF3F3F3),
        content = { innerPadding ->
            Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {

                PreselectedMealSegmentList(
                    passengerMeal = passengerPreselectedMeals,
                    onSegmentClick = onSegmentClick,
                    onWelsaTroLinkClick = onWelsaTroLinkClick
                )
            }

            when {
                // This checks the sheet state rather than the view-state flag, so the sheet stays
                // composed until its hide animation has settled.
                modalBottomSheetState.isVisible -> {
                    ModalBottomSheet(
                        onDismissRequest = onBottomSheetDismiss,
                        sheetState = modalBottomSheetState,
                        sheetMaxWidth = Dp.Unspecified,
                        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                        containerColor = Color.White,
                        dragHandle = null,
                        content = {
                            selectedSegmentNumber?.let {
                                // When no segment is selected the sheet has no content. Otherwise
                                // the selected segment number becomes segmentIndex.
                                PreselectedMealBottomSheet(
                                    viewState = viewState,
                                    passengerIndex = segmentNumber,
                                    onCloseClick = onBottomSheetDismiss,
                                    onSaveClick = {
                                        selectMeal(it, passengerPreselectedMeals, onSaveClick, viewState, false)
                                    },
                                    onMealSelected = onMealSelected,
                                    segmentIndex = it
                                )
                            }

                        }
                    )
                }

                else -> Unit
            }
        }
    )

    // The error dialog is driven purely by preselectedMealChangeError and closes only when that
    // error is cleared.
    SegmentsScreenErrorDialog(viewState.preselectedMealChangeError,
        onErrorDialogDismissed,
        onBackToHomeClick,
        onSendFeedbackClick)

    when {
        viewState.isWelsaTroDeleteDialogVisible -> {
            // Confirming the WelsaTro deletion saves through the same path as the sheet's save,
            // but passes true as the last onSaveClick argument.
            ConfirmDeleteWelsaTroDialog(
                onConfirmClick = { selectMeal(selectedSegmentNumber, passengerPreselectedMeals, onSaveClick, viewState, true) },
                onDismissClick = onWelsaTroDeleteDialogDismissed
            )
        }

        else -> Unit
    }

    // Blocks interaction while a meal change is being saved
    when {
        viewState.isChangeInProgress -> {
            // The empty onDismissRequest means a back press or an outside tap cannot close the
            // dialog. It goes away only when isChangeInProgress becomes false.
            Dialog(onDismissRequest = {}) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Does nothing when no segment is selected. For example, with segment 2 selected and no pending
 * meal, it calls onSaveClick with NoMeal built from the passenger number and segment 2's
 * providerPassengerId and operatingCarrier, then 2, then isLoyaltyCard.
 */
private fun selectMeal(
    selectedSegmentNumber: Int?,
    passengerPreselectedMeals: PassengerPreselectedMeals,
    onSaveClick: (PassengerMeal, Int, Boolean) -> Unit,
    viewState: MelnoViaViewState,
    isLoyaltyCard: Boolean
) {
    selectedSegmentNumber?.let { segmentNumber ->
        val segment = passengerPreselectedMeals.findSegment(segmentNumber)

        // Without a pending meal the segment is saved with no meal
        val selectedMeal = when {
            viewState.pendingPreorderMeal == null -> {
                PassengerMeal.NoMeal(
                    passengerPreselectedMeals.passengerNumber,
                    segment.providerPassengerId,
                    segment.operatingCarrier
                )

            }
            else -> viewState.pendingPreorderMeal
        }

        onSaveClick(selectedMeal, segmentNumber, isLoyaltyCard)
    }
}

/**
 * Composes ErrorDialog only for a non-null error. The dialog's session-expired action is routed to
 * onBackToHomeClick.
 */
@Composable
private fun SegmentsScreenErrorDialog(
    mealChangeError: MealChangeResult?,
    onErrorDialogDismissed: () -> Unit,
    onBackToHomeClick: () -> Unit,
    onSendFeedbackClick: () -> Unit
) {
    when {
        mealChangeError != null -> {
            ErrorDialog(
                error = mealChangeError,
                onErrorDialogDismissed = onErrorDialogDismissed,
                onSendFeedback = onSendFeedbackClick,
                onSessionExpired = onBackToHomeClick,
            )
        }

        else -> Unit
    }
}
