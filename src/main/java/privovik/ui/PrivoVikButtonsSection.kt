/*
 * Lays out the profile action buttons: one full-width redeem button, then three rows of two icon
 * tiles built by PrivoVikButton. Every label is read from the settings object and every click goes
 * straight to its matching callback, so the section holds no state of its own. Its children are
 * emitted without a wrapping container, so the caller's layout decides how they stack; the height
 * spacers only separate them when that layout is vertical.
 */
package privovik.ui

import app.flyer.model.PrivoVikProfileUiSettings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.main.R
import theme.appFontFamily

/**
 * Each callback drives exactly one button; uiSettings supplies all seven labels, while the icons
 * are fixed drawable resources.
 */
@Composable
fun PrivoVikButtonsSection(
    onRedeemFlightsClick: () -> Unit,
    onBuyMilesClick: () -> Unit,
    onClaimMilesClick: () -> Unit,
    onTransferMilesClick: () -> Unit,
    onMileageCalculatorClick: () -> Unit,
    onMyActivityClick: () -> Unit,
    onInviteAndEarnClick: () -> Unit,
    uiSettings: PrivoVikProfileUiSettings
) {
    // Leading gap before the redeem button; the 36 dp spacer at the end sets the matching gap
    // below the section.
    Spacer(modifier = Modifier.height(8.dp))

    // Its 20 dp horizontal padding matches the rows below, so this button lines up with the outer
    // edges of the tiles. Unlike the tiles, it keeps the Button's default content padding and uses
    // a 5 dp corner.
    Button(
        onClick = onRedeemFlightsClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 6.dp),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFA18F63)),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp)
    ) {
        // Centred, with no line limit, so a long redeem label wraps and makes the button taller
        // instead of being cut off.
        Text(
            text = uiSettings.buttonLabelRedeem,
            style = TextStyle(
                color = Color.White,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                fontSize = 16.sp,
                lineHeight = 22.sp,
                textAlign = TextAlign.Center
            )
        )
    }

    Spacer(modifier = Modifier.height(36.dp))

    // Top row: Buy Miles | Claim Miles
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both tiles in a row carry weight(1f), so they split the width left after the 20 dp side
        // padding and the 20 dp gap equally. In a row 400 dp wide, each tile gets (400 − 40 − 20)
        // / 2 = 170 dp.
        PrivoVikButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_buy_miles,
            label = uiSettings.buttonLabelBuyMiles,
            onClick = onBuyMilesClick
        )

        Spacer(modifier = Modifier.width(20.dp))

        PrivoVikButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_claim_miles,
            label = uiSettings.buttonLabelClaimMiles,
            onClick = onClaimMilesClick
        )
    }

    // Same 20 dp as the gap between tiles within a row, so the grid is spaced evenly in both
    // directions.
    Spacer(modifier = Modifier.height(20.dp))

    // Second row: Transfer Miles | Mileage Calculator
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        PrivoVikButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_transfer_miles,
            label = uiSettings.buttonLabelTransferMiles,
            onClick = onTransferMilesClick
        )

        Spacer(modifier = Modifier.width(20.dp))

        PrivoVikButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_mileage_calculator,
            label = uiSettings.buttonLabelMilesCalculator,
            onClick = onMileageCalculatorClick
        )
    }

    Spacer(modifier = Modifier.height(20.dp))

    // Third row: My Activity | Invite & Earn
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        PrivoVikButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_my_activity,
            label = uiSettings.buttonLabelMyActivity,
            onClick = onMyActivityClick
        )

        Spacer(modifier = Modifier.width(20.dp))

        PrivoVikButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_invite_and_earn,
            label = uiSettings.buttonLabelInvite,
            onClick = onInviteAndEarnClick
        )
    }

    // Closing gap below the last row of tiles.
    Spacer(modifier = Modifier.height(36.dp))
}
