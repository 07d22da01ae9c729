/*
 * Shows one trip as a white card with rounded corners. A column stacks a cropped header image, the
 * airport section, the check-in and manage buttons, and the check-in message. A remove handle sits
 * over the column's top-right corner. The check-in and manage callbacks go through
 * TripCardButtonsRow, which calls them with the trip's booking reference. The remove callback gets
 * the whole Trip. The `enabled` flag controls only the remove handle, while check-in availability
 * comes from the trip itself.
 */
package app.trips.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.trips.model.Trip
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.trips.R as TripsR
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun TripCard(
    modifier: Modifier = Modifier,
    item: Trip,
    snackbarHostState: SnackbarHostState,
    onCheckInClick: (String) -> Unit,
    onManageClick: (String) -> Unit,
    onTripRemoveHandleClick: (Trip) -> Unit,
    enabled: Boolean
) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        // The Box lets the handle overlay the column, and the handle is drawn on top because it is
        // declared after the Column.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The image is fixed at 183dp high with Crop and TopCenter, so a taller picture
                // loses its bottom and the top edge stays visible. If loading fails, the bundled
                // default drawable is shown instead.
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = stringResource(R.string.my_trips_card_booking_reference_image_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(183.dp),
                    error = painterResource(TripsR.drawable.trip_card_default_image),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop
                )
                // The 20dp, 20dp, 20dp and 6dp spacers set the vertical rhythm between sections
                // and leave a short gap at the bottom.
                Spacer(modifier = Modifier.height(20.dp))
                // snackbarHostState is passed only to the airport section.
                TripCardAirportSection(item = item, snackbarHostState = snackbarHostState)
                Spacer(modifier = Modifier.height(20.dp))
                TripCardButtonsRow(item = item, onCheckInClick = onCheckInClick, onManageClick = onManageClick)
                Spacer(modifier = Modifier.height(20.dp))
                CheckInMessageText(item = item)
                Spacer(modifier = Modifier.height(6.dp))
            }
            // align(TopEnd) is available because this call sits in the Box's scope. The lambda
            // captures `item`, so the caller learns which trip's handle was tapped.
            TripRemoveMenuHandle(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = { onTripRemoveHandleClick(item) },
                enabled = enabled
            )
        }
    }
}
