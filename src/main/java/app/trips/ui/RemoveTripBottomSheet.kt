/*
 * Emits the remove-trip sheet body in order: a header with a close action, a 1dp divider, a
 * full-width dark remove button, and trailing spacing. These children are emitted directly with no
 * wrapping layout, so the caller's container decides how they stack. Both callbacks are passed
 * straight through.
 */
package app.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.droidsonroids.quatavel.base.R

@Composable
internal fun RemoveTripBottomSheet(
    modifier: Modifier = Modifier,
    onRemoveButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit
) {
    BottomSheetHeader(
        modifier = modifier,
        onCloseButtonClick = onCloseButtonClick,
        titleRes = R.string.my_trips_remove_bottom_sheet_title
    )

    HorizontalDivider(
        thickness = 1f.dp,
        color = Color(0xFFE3DEDB)
    )

    Spacer(modifier = Modifier.height(10f.dp))

    // Padding comes after fillMaxWidth, so the button's surface is inset 24dp on each side; in a
    // 360dp-wide parent it is 312dp wide. Its height is 12 + 22.4 + 12, about 46.4dp at the
    // default font scale.
    Button(
        onClick = onRemoveButtonClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24f.dp),
        shape = RoundedCornerShape(3f.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF14141F)
        ),
        contentPadding = PaddingValues(
            horizontal = 16f.dp,
            vertical = 12f.dp
        ),
        content = RemoveTripBottomSheetComposables.buttonLambda
    )

    Spacer(
        modifier = Modifier.height(24f.dp)
    )
}
