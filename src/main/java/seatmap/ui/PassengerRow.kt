/*
 * Draws one passenger's row in the seat map change sheet. The row holds a loyalty-tier initials
 * badge, the name and price text in a weighted column, and an outlined button styled by a
 * SeatSelectionButtonType. The price line comes from formatPrice, which turns a missing price into
 * a complimentary label chosen by tier. The button only forwards to onButtonClick, so the caller
 * decides what pressing it does.
 */
package seatmap.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ffp2.LoyaltyTier
import app.pricing.PriceCentsWithCurrency
import app.pricing.PriceFormatter
import pl.droidsonroids.quatavel.base.R
import theme.appFontFamily

/**
 * Holds no state of its own; the row is rebuilt from its parameters on each recomposition.
 */
@Composable
fun PassengerRow(
    modifier: Modifier = Modifier,
    firstName: String,
    lastName: String,
    onButtonClick: () -> Unit,
    loyaltyTier: LoyaltyTier?,
    priceCentsWithCurrency: PriceCentsWithCurrency?,
    seatSelectionButtonType: SeatSelectionButtonType,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PriceBreakdownPassengerInitials(
            tier = loyaltyTier,
            firstName = firstName,
            lastName = lastName,
        )

        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives this column the width left after the initials, spacers and button are
        // measured, so long text narrows the column instead of pushing the button out.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // The name comes from a format resource that takes firstName then lastName, so their
            // layout is set by the string resource.
            Text(
                text = stringResource(
                    R.string.seat_map_change_sheet_passenger_name,
                    firstName,
                    lastName
                ),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    lineHeight = 20.8.sp,
                ),
            )

            Spacer(modifier = Modifier.height(4.dp))

            // A null price marks the complimentary case: the text switches to the tier label, and
            // the style becomes bold in a different color from the normal-weight priced line.
            Text(
                text = formatPrice(priceCentsWithCurrency, loyaltyTier),
                style = TextStyle(
                    color = if (priceCentsWithCurrency == null) {
                        Color(0xFF676767)
                    } else {
                        Color(0xFF14141F)
                    },
                    fontSize = 16.sp,
                    fontWeight = if (priceCentsWithCurrency == null) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    },
                    fontFamily = appFontFamily,
                    lineHeight = 20.8.sp,
                ),
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Border color, label resource and text color all come from seatSelectionButtonType, so
        // the caller sets the button's look by choosing the type.
        OutlinedButton(
            onClick = onButtonClick,
            shape = RoundedCornerShape(23.dp),
            border = BorderStroke(
                width = 1.dp,
                color = seatSelectionButtonType.borderColor(),
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(seatSelectionButtonType.textRes()),
                style = TextStyle(
                    color = seatSelectionButtonType.textColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    lineHeight = 20.8.sp,
                ),
            )
        }
    }
}

@Composable
private fun formatPrice(priceCentsWithCurrency: PriceCentsWithCurrency?, loyaltyTier: LoyaltyTier?): String {
    return priceCentsWithCurrency?.let {
        stringResource(
            R.string.seat_map_change_sheet_price_regular,
            PriceFormatter.format(
                priceCents = priceCentsWithCurrency.cents,
                currencyToDisplay = priceCentsWithCurrency.currency,
            ),
            priceCentsWithCurrency.currency,
        )
    } ?: stringResource(
        when (loyaltyTier) {
            LoyaltyTier.BLACK -> R.string.seat_map_change_sheet_price_complimentary_black
            LoyaltyTier.GOLD -> R.string.seat_map_change_sheet_price_complimentary_gold
            else -> R.string.seat_map_change_sheet_price_complimentary
        }
    )
}
