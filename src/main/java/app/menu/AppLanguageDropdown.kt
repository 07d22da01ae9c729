/*
 * Shows the preferred-language row and a dropdown of the locales from an AppLocaleManager,
 * injected through Koin by default. Tapping the label opens the menu. Picking an entry closes the
 * menu, applies that locale app-wide, then calls onLanguageChanged. The open state is one saveable
 * Boolean, read and written through small private helpers.
 */
package app.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.koin.compose.koinInject
import pl.droidsonroids.quatavel.base.R
import java.util.Locale

@Composable
fun AppLanguageDropdown(
    modifier: Modifier = Modifier,
    localeManager: AppLocaleManager = koinInject(),
    onLanguageChanged: () -> Unit,
) {
    // rememberSaveable keeps the open flag across configuration changes, such as one a locale
    // switch may cause, and the menu starts closed.
    val expanded = rememberSaveable { createExpandedState() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        SwitcherLabel(
            clickLabelRes = R.string.menu_preferred_language_click_label,
            titleRes = R.string.menu_preferred_language,
            value = localizedLanguageName(localeManager.currentLocale),
            onClick = { expanded.expand() },
        )

        DropdownMenu(
            expanded = expanded.isExpanded(),
            onDismissRequest = { expanded.collapse() }
        ) {
            // There is one item per entry, in list order, and an empty list gives an empty menu.
            localeManager.locales.forEach { locale ->
                DropdownMenuItem(
                    text = { Text(locale.languageName()) },
                    onClick = {
                        expanded.setDropdownExpanded(false)
                        localeManager.setAppLocale(locale)
                        onLanguageChanged()
                    }
                )
            }
        }
    }
}

private fun createExpandedState(): MutableState<Boolean> = mutableStateOf(false)

private fun MutableState<Boolean>.isExpanded(): Boolean = value

private fun MutableState<Boolean>.setExpanded(value: Boolean) {
    this.value = value
}

private fun MutableState<Boolean>.expand() = setExpanded(true)

private fun MutableState<Boolean>.collapse() = setExpanded(false)

private fun MutableState<Boolean>.setDropdownExpanded(value: Boolean) = setExpanded(value)

/**
 * For Locale("de") this yields "Deutsch".
 */
private fun Locale.languageName(): String = localizedLanguageName(this)

// Name of the language written in that language itself
private fun localizedLanguageName(locale: Locale): String =
    locale.getDisplayLanguage(locale)
