/*
 * Emits the initials box, the name section and PrivoVikCard in that order, with no layout of its
 * own, so the caller's layout decides how they are arranged. The snackbar host goes only to
 * PrivoVikCard.
 */
package privovik.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.privovik.ui.PrivoVikCard
import app.home.cards.PrivoVikHomeCardDetails
import app.flyer.model.PrivoVikProfileUiSettings

@Composable
fun PrivoVikHeader(
    details: PrivoVikHomeCardDetails,
    uiSettings: PrivoVikProfileUiSettings,
    snackbarHostState : SnackbarHostState,
) {
    PrivoVikInitials(modifier = Modifier.padding(vertical = 36.dp), details = details)
    NameSectionContent(details = details, uiSettings = uiSettings)
    PrivoVikCard(details = details, uiSettings = uiSettings, snackbarHostState = snackbarHostState)
}
