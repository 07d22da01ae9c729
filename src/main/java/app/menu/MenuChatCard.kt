/*
 * Draws a full-width rounded card with a semibold header and a button below it, and both texts
 * come from string resources. The button passes clicks straight to onChatClick, so the caller
 * decides what the chat action does. All colours, sizes and spacing are fixed here and not taken
 * from the theme.
 */
package app.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import pl.droidsonroids.quatavel.base.R

@Composable
fun MenuChatCard(onChatClick: () -> Unit) {
    // The card has fixed 8 dp corners and 4 dp elevation, and its container colour is a hard-coded
    // value.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFE3DEDB)),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        // Padding of 24 dp on every side keeps the header and button away from the card edges.
        Column(modifier = Modifier.padding(24.dp)) {
            Text(
                text = stringResource(R.string.menu_chat_box_header),
                style = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                ),
            )
            // A fixed 12 dp gap separates the header from the button.
            Spacer(modifier = Modifier.height(12.dp))
            Button(
                onClick = onChatClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF00948F),
                ),
            ) {
                Text(
                    text = stringResource(R.string.menu_chat_box_button),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                    ),
                )
            }
        }
    }
}
