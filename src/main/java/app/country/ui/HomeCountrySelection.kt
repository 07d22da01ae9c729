/*
 * Builds the home-country selection screen in Compose, plus a factory that wraps it in a
 * ComposeView for view-based hosts. The composable reads the view model's loading and homeCountry
 * state. While loading is true it shows only Loader. Otherwise it shows a Scaffold with the top
 * bar, a title, a subtitle, CountrySelector and a done button. The code here only reads view model
 * state and passes every user action out through callbacks. The factory sets a disposal strategy
 * before setContent so that the composition follows the hosting view tree's lifecycle.
 */
package app.country.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import android.view.View
import app.composable.Loader
import theme.appFontFamily
import home2.HomeCountryViewModel
import pl.droidsonroids.quatavel.base.R

/**
 * The modifier argument reaches only the Scaffold, so it has no effect while the Loader is shown.
 */
@Composable
fun homeCountrySelection(
    modifier: Modifier = Modifier,
    viewModel: HomeCountryViewModel,
    onCountrySelectClick: () -> Unit,
    onDoneClick: () -> Unit,
    onNavigateUpClick: () -> Unit
) {
    // collectAsState subscribes this composable to the loading flow, so each new value triggers
    // recomposition and the branch below is checked again.
    val loading = viewModel.loading.collectAsState().value

    // Returning early means nothing else is composed during loading, not even the top bar; once
    // loading turns false, the full Scaffold appears on the next recomposition.
    if (loading) {
        Loader()
        return
    }
    // The Column applies the Scaffold's contentPadding so that content starts below the top bar
    // instead of underneath it.
    Scaffold(
        topBar = { selectCountryTopBar(onNavigateUpClick = onNavigateUpClick) },
        containerColor = colorResource(R.color.bg_creame),
        modifier = modifier
    ) { contentPadding ->
        Column(modifier = Modifier
            .padding(contentPadding)
            .fillMaxWidth()) {
            Spacer(modifier = Modifier.height(24.dp))
            // The heading semantics lets accessibility services jump to this title as a section
            // heading.
            Text(
                text = stringResource(R.string.home_country_selection_title),
                style = TextStyle(
                    fontSize = 16.sp,
                    letterSpacing = 0.25.sp,
                    color = colorResource(R.color.dark_blue),
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily
                ), modifier = Modifier
                    .semantics { heading() }
                    .padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.home_country_selection_subtitle),
                style = TextStyle(
                    fontSize = 14.sp,
                    letterSpacing = 0.25.sp,
                    color = colorResource(R.color.grey),
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = 20.sp
                ), modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(28.dp))
            // homeCountry is collected only on the non-loading path, because the early return
            // skips this line; the selector gets the current ISO code value and reports taps
            // through onCountrySelectClick.
            CountrySelector(onCountrySelectClick = onCountrySelectClick, homeCountryIsoCode = viewModel.homeCountry.collectAsState().value)
            Spacer(modifier = Modifier.height(24.dp))
            // The button fills the width minus 16dp on each side, matching the text inset above,
            // and its click only invokes onDoneClick.
            Button(
                onClick = { onDoneClick() },
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.gold)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Text(text = stringResource(R.string.home_country_selection_button))
            }
        }
    }
}

/**
 * Lets a View-based screen host the Compose UI by returning a ComposeView that is already
 * configured and given its content.
 */
fun createCountrySelectionView(
    context: Context,
    onCountrySelectClick: () -> Unit,
    onDoneClick: () -> Unit,
    onNavigateUpClick: () -> Unit,
    viewModel: HomeCountryViewModel,
): View {
    return ComposeView(context).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // No modifier is passed, so the screen uses the default Modifier.
        setContent {
            homeCountrySelection(
                viewModel = viewModel,
                onNavigateUpClick = onNavigateUpClick,
                onCountrySelectClick = onCountrySelectClick,
                onDoneClick = onDoneClick
            )
        }
    }
}
