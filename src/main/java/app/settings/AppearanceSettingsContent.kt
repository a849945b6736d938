package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import theme.AppDimens
import theme.LocalAppColors

/**
 * The appearance category: the accent theme and the font. A choice goes to the view model, which
 * writes the theme store; the marks show what the store holds (the applied theme is ThemeWrapper's).
 */
@Composable
fun AppearanceSettingsContent(focusRequester: FocusRequester?, viewModel: SettingsViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val appliedTheme = ThemeWrapper.ThemeLocal.current ?: uiState.selectedTheme
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
    ) {
        SettingsDetailHeader(stringResource(R.string.appearance_title), stringResource(R.string.appearance_subtitle))
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                item { AppearanceGroupTitle(stringResource(R.string.appearance_theme)) }
                items(uiState.availableThemes, key = { "theme_" + it.name }) { theme ->
                    SettingsChoiceRow(
                        label = theme.label(),
                        selected = theme == appliedTheme,
                        // Focus enters the category on its first theme.
                        modifier = if (theme == uiState.availableThemes.first() && focusRequester != null) {
                            Modifier.focusRequester(focusRequester)
                        } else Modifier,
                        onClick = { viewModel.onEvent(SelectTheme(theme)) },
                    )
                }
                item { AppearanceGroupTitle(stringResource(R.string.appearance_font)) }
                items(uiState.availableFonts, key = { "font_" + it.name }) { font ->
                    SettingsChoiceRow(
                        label = font.label(),
                        selected = font == uiState.selectedFont,
                        modifier = Modifier,
                        onClick = { viewModel.onEvent(SelectFont(font)) },
                    )
                }
            }
        }
    }
}

@Composable
private fun AppearanceGroupTitle(title: String) {
    Text(title, color = LocalAppColors.current.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(top = 8.dp, bottom = 2.dp))
}

/** WHITE -> "White", ROSE_GOLD -> "Rose Gold". */
private fun AppTheme.label() = choiceLabel()

private fun AppFont.label() = name.split('_').joinToString(" ") { part ->
    // DM_SANS reads as "DM Sans": two-letter parts are initials.
    if (part.length <= 2) part else part.lowercase().replaceFirstChar(Char::uppercase)
}
