package app.composable

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.binding.LoadingLayoutBinding

/**
 * Wraps the XML loading layout so Compose screens can show it at full size. (Compose's
 * AndroidViewBinding, from ui-viewbinding, is not in the build; AndroidView inflates the binding.)
 */
@Composable
fun Loader() = AndroidView(
    factory = { LoadingLayoutBinding.inflate(LayoutInflater.from(it), null, false).root },
    modifier = Modifier.fillMaxSize()
)
