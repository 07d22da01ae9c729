/*
 * Draws a white bottom bar with one evenly spaced tab per BottomNavDestination entry and
 * highlights the one held in navigationDestination. Reading the State's value inside the
 * composable subscribes to it, so a change recomposes the bar. The bar never writes that state
 * itself: it only reports taps through onDestinationChanged, and the caller must update the state
 * for the highlight to move.
 */
package ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun BottomNavigationBar(
    modifier: Modifier = Modifier,
    navigationDestination: State<BottomNavDestination>,
    onDestinationChanged: (BottomNavDestination) -> Unit
) {
    // Read once so every tab compares against the same value during this composition.
    val destination = navigationDestination.value
    Row(
        modifier = modifier
            .background(color = Color.White)
            .padding(horizontal = 20.dp)
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tabs appear in the enum's declaration order.
        BottomNavDestination.entries.forEach { tab ->
            NavigationBarTabItem(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {
                        // Tells accessibility services which tab is selected, and merging
                        // descendants makes the icon and label one node.
                        selected = destination == tab
                    }
                    .clickable(
                        role = Role.Tab,
                        onClick = {
                            // Re-selecting the current tab does not navigate again
                            if (destination != tab) onDestinationChanged(tab)
                        }
                    ),
                tab = tab,
                selected = destination == tab
            )
        }
    }
}
