package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.DefaultFont
import pl.droidsonroids.quatavel.base.R
import java.util.Locale

/**
 * Singleton object for error section lambdas
 */
object ErrorSectionLambdas {

    /**
     * Lambda for the error button content (text).
     */
    private val errorButtonLambda: @Composable RowScope.() -> Unit = {
        val tryAgainText = stringResource(R.string.try_again).uppercase(Locale.ROOT)
        Text(
            text = tryAgainText,
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = DefaultFont
            )
        )
    }

    /**
     * Get the error button lambda.
     */
    fun getErrorButtonLambda(): @Composable RowScope.() -> Unit = errorButtonLambda
}
