package app.settings

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.HomeLayout
import settings.HomeViewModel2
import theme.AppDimens

/**
 * The layout category: the sidebar, discover and home-row rows of the layout card (the order and
 * conditions of LayoutSettingsSectionContent's section 0), over [HomeViewModel2], which writes the
 * layout store; the shell, home and the catalogues read the store, and the rows show what it reads back.
 */
@Composable
fun LayoutSettingsContent(focusRequester: FocusRequester?, isEssential: Boolean, viewModel: HomeViewModel2 = hiltViewModel()) {
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    var choosingDiscover by remember { mutableStateOf(false) }
    var restoreFocus by remember { mutableStateOf(false) }
    val ownFocus = remember { FocusRequester() }
    // The hub's requester while the pane is open, so opening the category lands on the first row.
    val listFocus = focusRequester ?: ownFocus
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        SettingsDetailHeader(stringResource(R.string.settings_layout), stringResource(R.string.settings_layout_subtitle))
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
            if (choosingDiscover) {
                SettingsChoiceList(
                    stringResource(R.string.discover_title), DiscoverLocation.entries, state.discoverLocation,
                    { it.choiceLabel() }, { viewModel.onEvent(SetDiscoverLocation(it)) },
                ) { choosingDiscover = false; restoreFocus = true }
            } else LazyColumn(modifier = Modifier.focusRequester(listFocus), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // The collapse option only applies to the classic sidebar.
                if (!state.modernSidebarEnabled) item {
                    LayoutToggleRow(R.string.layout_collapse_sidebar, R.string.layout_collapse_sidebar_sub, state.modernSidebarCollapsed) {
                        viewModel.onEvent(SetSidebarCollapsedAction(it))
                    }
                }
                item {
                    LayoutToggleRow(R.string.layout_modern_sidebar, R.string.layout_modern_sidebar_sub, state.modernSidebarEnabled) {
                        viewModel.onEvent(SetModernSidebarEnabled(it))
                    }
                }
                if (state.modernSidebarEnabled && Build.VERSION.SDK_INT >= 31) item {
                    LayoutToggleRow(R.string.layout_modern_sidebar_blur, R.string.layout_modern_sidebar_blur_sub, state.modernSidebarBlurEnabled) {
                        viewModel.onEvent(SetModernSidebarBlurEnabled(it))
                    }
                }
                item {
                    AdvancedToggleRow(stringResource(R.string.discover_title), state.discoverLocation.choiceLabel(), null, Modifier) {
                        choosingDiscover = true
                    }
                }
                // The hero, poster-label and add-on name rows are for the layouts other than modern.
                if (state.layout != HomeLayout.MODERN) {
                    item {
                        LayoutToggleRow(R.string.layout_show_hero, R.string.layout_show_hero_sub, state.heroSectionEnabled) {
                            viewModel.onEvent(SetHeroSectionEnabled(it))
                        }
                    }
                    item {
                        LayoutToggleRow(R.string.layout_poster_labels, R.string.layout_poster_labels_sub, state.posterLabelsEnabled) {
                            viewModel.onEvent(SetPosterLabelsEnabled(it))
                        }
                    }
                    item {
                        LayoutToggleRow(R.string.layout_addon_name, R.string.layout_addon_name_sub, state.catalogAddonNameEnabled) {
                            viewModel.onEvent(SetCatalogAddonNameEnabled(it))
                        }
                    }
                }
                item {
                    LayoutToggleRow(R.string.layout_catalog_type, R.string.layout_catalog_type_sub, state.catalogTypeSuffixEnabled) {
                        viewModel.onEvent(SetCatalogTypeSuffixEnabled(it))
                    }
                }
                item {
                    LayoutToggleRow(R.string.layout_cw_enabled, R.string.layout_cw_enabled_sub, state.continueWatchingEnabled) {
                        viewModel.onEvent(SetContinueWatchingEnabled(it))
                    }
                }
                // The layout cards (LayoutSettingsSectionContent's section 1, in its order): the one chosen is stored
                // (SelectLayout) and home draws in it; the rows above that belong to a layout come and go with it.
                items(listOf(HomeLayout.MODERN, HomeLayout.GRID, HomeLayout.CLASSIC), key = { it.name }) { layout ->
                    SettingsChoiceRow(stringResource(layout.label()), state.layout == layout, Modifier) { viewModel.onEvent(SelectLayout(layout)) }
                }
            }
        }
    }
    // The collapse row comes and goes with the sidebar's style (the first state, before the store's
    // values, is the classic sidebar's): focus goes back to the rows' first, as on entry.
    LaunchedEffect(state.modernSidebarEnabled) {
        if (focusRequester != null && !choosingDiscover) runCatching { listFocus.requestFocus() }
    }
    LaunchedEffect(restoreFocus) {
        if (restoreFocus) {
            restoreFocus = false
            runCatching { listFocus.requestFocus() }
        }
    }
}

/** A layout card's name (HomeLayoutCard's labels). */
private fun HomeLayout.label() = when (this) {
    HomeLayout.CLASSIC -> R.string.layout_classic
    HomeLayout.GRID -> R.string.layout_grid
    HomeLayout.MODERN -> R.string.layout_modern
}

/** A switch row of the layout card: select writes the other value. */
@Composable
private fun LayoutToggleRow(title: Int, subtitle: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    AdvancedToggleRow(stringResource(title), stringResource(subtitle), checked, Modifier) { onCheckedChange(!checked) }
