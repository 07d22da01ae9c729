/*
 * Shows one travel alert as a collapsible block. The headline's toggle flips a saved expanded
 * flag, which reveals the subheadline and call-to-action button when they are present.
 */
package app.ui.alert

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.cards.TravelAlert

@Composable
fun AlertDetails(alert: TravelAlert) {
    // rememberSaveable keeps this flag across configuration changes, and every alert starts
    // collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }

    Column {
        Spacer(modifier = Modifier.height(20.dp))
        AlertHeadline(alert = alert,
            checked = expanded,
            onCheckedChange = { expanded = !expanded })
        // Each optional part needs both its own value and the expanded flag, while the footer
        // below is always shown.
        if (alert.subHeadline != null && expanded)  {
            Spacer(modifier = Modifier.height(16.dp))
            SubHeadline(subHeadline = alert.subHeadline)
        }
        if (alert.cta != null && expanded) {
            Spacer(modifier = Modifier.height(20.dp))
            CtaButton(cta = alert.cta)
        }
        Spacer(modifier = Modifier.height(32.dp))
        AlertFooter()
    }
}
