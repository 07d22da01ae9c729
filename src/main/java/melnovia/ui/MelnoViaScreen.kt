/*
 * Draws the main meals screen: a scaffold with a back-enabled top bar around a vertically
 * scrolling column holding a header, a remote image, the standard meals section and a footer. Its
 * data comes only from the view state's image URL and meal list, and that one list feeds both the
 * section and the footer. Passenger taps in the footer reach onPassengerClick with an Int, which
 * the nav host turns into navigation to that passenger's segments.
 */
package melnovia.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import app.composable.TopBar
import preorder.meal.MelnoViaViewState
import pl.droidsonroids.quatavel.base.R
import theme.DefaultFont

@Composable
fun MelnoViaScreen(
    onBackPress: () -> Unit,
    onPassengerClick: (Int) -> Unit,
    viewState: MelnoViaViewState
) {
    // The scaffold supplies padding for its top bar; the column applies it before filling and
    // scrolling, so content starts below the bar instead of under it.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.main_meals_screen_title),
                onBackClick = onBackPress
            )
        },
        containerColor = Color(0xFFF3F3F3),
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The two padding calls stack, giving 16dp on both sides and 16dp below the header
                // before the image.
                Text(
                    text = stringResource(R.string.standard_meals_header),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    style = TextStyle(
                        color = Color(0xFF14141F),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = DefaultFont,
                        lineHeight = 21.sp,
                    )
                )

                // The image always takes a full-width, 207dp slot clipped to 10dp corners and
                // cropped to fill it; while loading or after a failure an empty Box fills that
                // slot, so the space stays reserved. A null content description leaves it out of
                // accessibility services.
                SubcomposeAsyncImage(
                    model = viewState.melnoViaImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(207.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    loading = {
                        Box(modifier = Modifier.fillMaxSize())
                    },
                    error = {
                        Box(modifier = Modifier.fillMaxSize())
                    },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )

                // The section receives the meal list under the parameter name melnoVia.
                StandardMealsSection(
                    melnoVia = viewState.meals
                )

                // The footer gets the same meal list and reports the chosen passenger through
                // onPassengerClick.
                MealsFooter(
                    meals = viewState.meals,
                    onPassengerSelected = onPassengerClick
                )
            }
        }
    )
}
