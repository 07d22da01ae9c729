/*
 * Fills all available space with the loading layout, inflated as a classic view binding inside
 * Compose.
 */
package app.composable

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.ui.binding.LoadingLayoutBinding

@Composable
fun Loader() = AndroidViewBinding(LoadingLayoutBinding::inflate, modifier = Modifier.fillMaxSize())
