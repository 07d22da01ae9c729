/*
 * Runs the seat-map flow as a Compose navigation graph that starts on the pre-screen and moves
 * between seat selection, a loader, a 3D seat view and an unrecoverable-error screen. Navigation
 * is driven by effects keyed on fields of the two view states, so callers steer the flow by
 * updating state rather than by holding the controller. User actions are passed to the caller's
 * callbacks, except back navigation and opening the 3D view, which are handled here. Recoverable
 * errors appear as a dialog over whichever destination is current.
 */
package seatmap.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.seatmap2.LoadState
import app.seatmap2.PreSeatMapError
import app.seatmap2.PreSeatMapViewState
import app.seatmap2.SeatMapViewState
import app.seatmap2.SeatState
import app.seatmap2.ClickedSeat
import app.seatmap2.SeatChangeMode
import app.seatmap2.SeatSelectionAction
import app.seatmap3.SeatId

@Composable
public fun SeatMapNavHost(
  onPreScreenBackClick: () -> Unit,
  preSeatMapViewState: PreSeatMapViewState,
  seatMapViewState: SeatMapViewState,
  onAlertDismissRequest: () -> Unit,
  onPreScreenDisposed: () -> Unit,
  onForwardButtonClick: (SeatChangeMode) -> Unit,
  onPreSeatMapExited: () -> Unit,
  onSendFeedbackClick: () -> Unit,
  onGoBackClick: () -> Unit,
  onExitRowSheetChanged: (ClickedSeat?) -> Unit,
  onSeatSelectionSheetChanged: (ClickedSeat?) -> Unit,
  onSeatSelectionConfirmed: (SeatSelectionAction) -> Unit,
  onUpdateSucceeded: () -> Unit,
  onConfirmButtonClick: () -> Unit,
) {
  val navController = rememberNavController()
  val error = seatMapViewState.error

  // Leave the pre-screen once seat selection becomes visible.
  LaunchedEffect(seatMapViewState.isSeatSelectionVisible) {
    // The route check stops a rerun of this effect from pushing seat selection when the user is
    // already past the pre-screen, and launchSingleTop avoids a duplicate entry on top.
    if (seatMapViewState.isSeatSelectionVisible && navController.currentDestination?.route == "pre_screen") {
      navController.navigate(
        "seat_selection",
        NavOptions.Builder().setLaunchSingleTop(true).build(),
      )
    }
  }

  // Loading and Error each push a new destination, so Loading followed by Error leaves the loader
  // beneath the error screen. Success does not navigate and instead hands control back to the
  // caller.
  LaunchedEffect(preSeatMapViewState.pnrRefreshState) {
    when (preSeatMapViewState.pnrRefreshState) {
      LoadState.Error -> navController.navigate("unrecoverable_error")
      LoadState.Loading -> navController.navigate("pnr_refresh_loader")
      LoadState.Success -> onPreSeatMapExited()
      LoadState.Idle -> Unit
    }
  }

  LaunchedEffect(seatMapViewState.seatMapSelectUpdateState) {
    when (seatMapViewState.seatMapSelectUpdateState) {
      // navigateUp pops one entry, which is normally the loader pushed while the state was
      // Updating.
      SeatState.UpdateFailed -> navController.navigateUp()
      SeatState.UpdateSucceeded -> onUpdateSucceeded()
      SeatState.Updating -> navController.navigate("pnr_refresh_loader")
      SeatState.Loaded, SeatState.Selecting -> Unit
    }
  }

  // Because this effect is keyed on the error value, the same error repeated in a row does not
  // navigate a second time.
  LaunchedEffect(error) {
    if (seatMapViewState.error == PreSeatMapError.Unrecoverable) {
      navController.navigate("unrecoverable_error")
    }
  }

  NavHost(
    navController = navController,
    startDestination = "pre_screen",
    modifier = Modifier.background(Color(0xFFF3F3F3)),
  ) {
    composable("seat_selection") {
      SeatSelectionScreen(
        onGoBackClick = navController::navigateUp,
        onConfirmButtonClick = onConfirmButtonClick,
        seatMapViewState = seatMapViewState,
        onExitRowSheetChanged = onExitRowSheetChanged,
        onSeatSelectionSheetChanged = onSeatSelectionSheetChanged,
        onSeatSelectionConfirmed = onSeatSelectionConfirmed,
      ) { seatId, layoutType ->
        val route =
          "seat_map_3d_view/{seatId}/{layoutType}"
            .replace("{seatId}", seatId.value)
            .replace("{layoutType}", layoutType)

        // Placeholders are filled with raw values, so seatId "12A" and layoutType "x" produce
        // "seat_map_3d_view/12A/x".
        navController.navigate(
          route,
          NavOptions.Builder().setLaunchSingleTop(true).build(),
        )
      }
    }
    composable("pre_screen") {
      PreSeatMapScreen(
        onBackClick = onPreScreenBackClick,
        onForwardButtonClick = onForwardButtonClick,
        preSeatMapViewState = preSeatMapViewState,
        seatMapViewState = seatMapViewState,
      )
      // Runs when the pre-screen leaves composition, for example after navigating to seat
      // selection.
      DisposableEffect(Unit) { onDispose { onPreScreenDisposed() } }
      // System back goes to the caller's callback instead of popping the start destination.
      BackHandler { onPreScreenBackClick() }
    }
    composable("pnr_refresh_loader", content = SeatMapNavHostComposables.seatMapRouteLambda1)
    composable("unrecoverable_error") {
      SeatMapUnrecoverableErrorScreen(
        onSendFeedbackClick = onSendFeedbackClick,
        onGoBackClick = onGoBackClick,
      )
    }
    // requireNotNull throws if a path argument is absent.
    composable("seat_map_3d_view/{seatId}/{layoutType}") {
      val seatId =
        requireNotNull(it.arguments?.getString("seatId")).let { seatId ->
          SeatId(seatId)
        }
      val layoutType = requireNotNull(it.arguments?.getString("layoutType"))
      SeatMap3dView(
        thumbnail = false,
        seatId = seatId.value,
        layoutType = layoutType,
        onClose = { navController.navigateUp() },
        on3dViewMaximize = { _, _ -> },
      )
    }
  }

  // Unrecoverable errors are left out here because the effect above already sends them to their
  // own screen.
  if (error != null && error != PreSeatMapError.Unrecoverable) {
    SeatMapErrorAlertDialog(error, onAlertDismissRequest)
  }
}
