/*
 * Renders the profile screen from HomeViewModel state inside a scaffold that has a snackbar host.
 * State is collected with lifecycle awareness. A scrolling column shows the loaded content once
 * uiSettings is set, and an error section whenever an error is present. A progress dialog is added
 * while isLoading is true. Every click callback goes unchanged to the loaded content.
 */
package privovik.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose.ErrorSection
import app.ui.compose.ProgressDialog
import home.HomeViewModel
import pl.droidsonroids.quatavel.base.R

@Composable
internal fun PrivoVikProfileScreen(
    viewModel: HomeViewModel,
    onRedeemFlightsClick: () -> Unit,
    onBuyMilesClick: () -> Unit,
    onClaimMilesClick: () -> Unit,
    onTransferMilesClick: () -> Unit,
    onMileageCalculatorClick: () -> Unit,
    onMyActivityClick: () -> Unit,
    onInviteAndEarnClick: () -> Unit,
) {
    // The host is remembered so it survives recomposition. Both the scaffold and the loaded
    // content get it, so the loaded content can show snackbars.
    val snackbarHostState = remember { SnackbarHostState() }

    // The scaffold's innerPadding is applied to the column, keeping the content clear of the
    // scaffold's slots.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color(0xFFF3F3F3),
        content = { innerPadding ->
            val state by viewModel.state.collectAsStateWithLifecycle()

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Loaded content and the error section can appear together. Both render when
                // uiSettings is set and error is non-null.
                if (state.uiSettings != null) {
                    LoadedScreenContent(
                        state = state,
                        onRedeemFlightsClick = onRedeemFlightsClick,
                        onBuyMilesClick = onBuyMilesClick,
                        onClaimMilesClick = onClaimMilesClick,
                        onTransferMilesClick = onTransferMilesClick,
                        onMileageCalculatorClick = onMileageCalculatorClick,
                        onMyActivityClick = onMyActivityClick,
                        onInviteAndEarnClick = onInviteAndEarnClick,
                        snackbarHost = snackbarHostState,
                    )
                }

                state.error?.let {
                    ErrorSection(
                        errorState = it,
                    )
                }
            }

            if (state.isLoading) {
                // This sits outside the scrolling column, so it does not scroll with the content.
                // It stays composed for as long as isLoading remains true.
                ProgressDialog(titleRes = R.string.loading_dialog_label)
            }
        },
    )
}
