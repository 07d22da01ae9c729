/*
 * Draws a top app bar with an empty title, a dark blue background and a single back-arrow
 * navigation icon. A tap on the icon is passed straight to onNavigateUpClick.
 */
package app.country.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import pl.droidsonroids.quatavel.base.R

@Composable
fun selectCountryTopBar(
    modifier: Modifier = Modifier,
    onNavigateUpClick: () -> Unit
) {
    TopAppBar(
        title = {},
        navigationIcon = {
            arrowBackButton(onClick = onNavigateUpClick)
        },
        modifier = modifier,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.dark_blue)
        )
    )
}

/**
 * Wraps onClick in a lambda for IconButton. The auto-mirrored arrow flips direction automatically
 * in right-to-left layouts.
 */
@Composable
private fun arrowBackButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = { onClick() }, modifier = modifier) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }
}
