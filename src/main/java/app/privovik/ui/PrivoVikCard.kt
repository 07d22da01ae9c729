/*
 * Composes the loyalty card as a rounded card with a gradient background. Inside it, rows are
 * stacked top to bottom: name, copyable member id, miles counter, points counter with a thin line
 * between the miles and points sections, then tier. Labels come from uiSettings and values come
 * from details. Each expiration row appears only when its expiration value is non-null. The
 * snackbar host state is passed unchanged to the member id row.
 */
package app.privovik.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.flyer.model.PrivoVikProfileUiSettings
import app.home.cards.PrivoVikHomeCardDetails

@Composable
fun PrivoVikCard(
    modifier: Modifier = Modifier,
    details: PrivoVikHomeCardDetails,
    uiSettings: PrivoVikProfileUiSettings,
    snackbarHostState: SnackbarHostState
) {
    Card(
        modifier = modifier
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(10.dp)
    ) {
        // remember keeps the same brush across recompositions instead of building a new gradient
        // each time.
        val backgroundBrush = remember {
            Brush.horizontalGradient(
                listOf(Color(0xDE362636), Color(0xFF362636))
            )
        }
        Column(modifier = Modifier.background(backgroundBrush)) {
            // No resolver is passed here, so NameRow falls back to its service-locator default.
            NameRow(privoVikHomeCardDetails = details)
            MemberIdRow(
                memberId = details.memberId,
                snackbarHostState = snackbarHostState
            )
            Spacer(modifier = Modifier.height(12.dp))
            CounterRow(
                label = uiSettings.cardMilesHeader,
                value = details.miles
            )
            // When there is no miles expiration, this row is left out entirely, so nothing is
            // drawn between the miles counter and the separator.
            if (details.milesExpiration != null) {
                ExpirationRow(
                    uiSettings.cardMilesExpiry,
                    details.milesExpiration
                )
            }
            // Thin separator line between the miles and points sections
            Box(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .background(Color(0xFF717172))
            )
            CounterRow(
                label = uiSettings.cardPointsHeader,
                value = details.loyaltyPoints
            )
            // Likewise, a null points expiration leaves nothing between the points counter and the
            // spacer above the tier row.
            if (details.loyaltyPointsExpiration != null) {
                ExpirationRow(
                    uiSettings.cardPointsExpiry,
                    details.loyaltyPointsExpiration
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            TierRow(tier = details.tier)
        }
    }
}
