/*
 * Hosts two Compose navigation destinations that share one view state: the "main" screen and a
 * segments screen whose route carries a passenger number. Tapping a passenger on main pushes the
 * segments route, and its close action pops back with navigateUp. Every other callback and the
 * view state go straight through to the screens.
 */
package melnovia.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import preorder.meal.MelnoViaViewState
import preorder.meal.PassengerMeal

@Composable
fun MelnoViaNavHost(
    onBackPress: () -> Unit,
    onSegmentClick: (Int) -> Unit,
    onBottomSheetHidden: () -> Unit,
    onErrorDialogDismissed: () -> Unit,
    onBackToHomeClick: () -> Unit,
    onWelsaTroLinkClick: () -> Unit,
    onWelsaTroDeleteDialogDismissed: () -> Unit,
    onSaveClick: (PassengerMeal, Int, Boolean) -> Unit,
    onMealSelected: (PassengerMeal) -> Unit,
    onSendFeedbackClick: () -> Unit,
    viewState: MelnoViaViewState
) {
    // rememberNavController keeps the same controller across recompositions, so the back stack is
    // not lost each time this function redraws.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = "main"
    ) {
        composable("main") {
            MelnoViaScreen(
                onBackPress,
                {
                    // Builds the concrete route by filling the placeholder with the tapped Int;
                    // for example passenger 2 gives "segments/2", which matches the pattern
                    // declared below.
                    navController.navigate(
                        "segments/{passengerNumber}".replace(
                            oldValue = "{passengerNumber}",
                            newValue = "$it"
                        )
                    )
                },
                viewState
            )
        }

        composable(
            "segments/{passengerNumber}",
            arguments = listOf(navArgument("passengerNumber") { type = NavType.IntType })
        ) { backStackEntry ->
            val passengerNumber = requireNotNull(backStackEntry.arguments?.getInt("passengerNumber"))
            // The passenger number from the route is passed on as segmentNumber, alongside the
            // shared view state.
            SegmentsScreen(
                onCloseClick = {
                    navController.navigateUp()
                },
                onWelsaTroLinkClick,
                onBottomSheetHidden,
                onErrorDialogDismissed,
                onBackToHomeClick,
                onWelsaTroDeleteDialogDismissed,
                onSaveClick,
                onMealSelected,
                onSegmentClick,
                segmentNumber = passengerNumber,
                onSendFeedbackClick = onSendFeedbackClick,
                viewState
            )
        }
    }
}
