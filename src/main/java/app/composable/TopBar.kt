/*
 * Draws a Material 3 top app bar whose title is marked as a heading for accessibility services,
 * with a fixed text style and container colour. The back arrow and close buttons are optional:
 * each is drawn only when its click callback is passed, so callers choose which controls appear by
 * passing or omitting lambdas. The caller's modifier applies to the whole bar, while the title
 * keeps its own semantics modifier.
 */
package app.composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.DefaultFont

/**
 * Callers must opt in to the experimental Material 3 API, because TopAppBar is marked with it.
 */
@ExperimentalMaterial3Api
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.semantics { heading() },
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFont
                ),
                textAlign = TextAlign.Start,
            )
        },
        modifier = modifier,
        navigationIcon = {
            onBackClick?.let { action ->
                IconButton(onClick = action) {
                    // No content description is set, so screen readers get no label for this
                    // button.
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        },
        actions = {
            onActionClick?.let { action ->
                IconButton(onClick = action) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFFF3F3F3))
    )
}
