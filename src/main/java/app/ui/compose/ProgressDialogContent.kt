/*
 * Lays out a progress dialog body: the resolved title string above a progress indicator, separated
 * by 12dp.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ProgressDialogContent(titleRes: Int) {
    // background is applied before padding, so the white area includes the 16dp padding around the
    // title and spinner.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(titleRes))
        Spacer(modifier = Modifier.height(12.dp))
        // With no progress argument the indicator is indeterminate and keeps spinning.
        CircularProgressIndicator(
            color = Color(0xFFA18F63)
        )
    }
}
