/*
 * Shows a vertically scrollable success screen. A white, rounded card sits 120dp below the top and
 * holds a title greeting firstName, a message, a Lottie animation loaded from a raw resource, and
 * a continue button. The screen itself holds no state beyond the scroll position and the loaded
 * animation composition. Pressing the button only calls onContinueClick, so the caller decides
 * what happens next.
 */
package login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import pl.droidsonroids.gulfair.base.R.string
import pl.droidsonroids.gulfair.main.R.raw
import theme.bodyFontFamily
import theme.HeadlineFontFamily

@Composable
fun LoginSuccessScreen(firstName: String, onContinueClick: () -> Unit) {

    // verticalScroll lets the stacked content grow past the screen height on small devices, and
    // rememberScrollState keeps the scroll offset across recompositions.
    val modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
    Column(
        modifier = modifier
    ) {

        Spacer(modifier = Modifier.height(120.dp))

        // Order matters here: the 20dp padding insets the card first, then clip rounds it, and
        // only then is the background drawn, so the white fill follows the 5dp corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // firstName is passed as the format argument of the title string resource, so the
            // resource must contain a placeholder for it.
            Text(
                text = stringResource(id = string.privovik_login_success_dialog_title, firstName),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = HeadlineFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 34.sp
                )
            )

            Text(
                text = stringResource(id = string.privovik_login_success_dialog_message),
                modifier = Modifier
                    .fillMaxWidth(),
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W300,
                    fontFamily = bodyFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )

            // The composition loads asynchronously, and the delegate yields null until loading
            // finishes; LottieAnimation accepts that null and draws nothing until the composition
            // is ready.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(raw.login_success)
            )

            // The 70dp vertical padding spaces the animation away from the message above and the
            // button below.
            LottieAnimation(
                composition,
                modifier = Modifier
                    .padding(vertical = 70.dp),
            )

            // The first positional argument of buttonColors is the container colour, so only the
            // button background is overridden here.
            Button(
                onClick = onContinueClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(Color(0xFFA18F63))
            ){
                    // The button content is handed off along with the button's own RowScope
                    // receiver.
                    LoginSuccessSingletons.composable(this)
            }
            // This spacer sits inside the card, so it leaves 42dp of white below the button.
            Spacer(modifier = Modifier.height(42.dp))
        }
    }
}
