package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper
import com.teltavan.tv.R

/**
 * Route catalog_order: the add-ons' catalogs (and collections) in home's order. A row's click hides
 * it on home or shows it again; its Up and Down buttons move it one place.
 */
@Composable
fun CatalogOrderScreen(viewModel: CatalogOrderViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val colors = ThemeWrapper.ColorsLocal.current
    val firstRow = remember { FocusRequester() }
    // The first row takes focus once the rows have come.
    LaunchedEffect(state.items.isNotEmpty()) { if (state.items.isNotEmpty()) runCatching { firstRow.requestFocus() } }
    Column(
        Modifier.fillMaxSize().background(colors.background).padding(horizontal = 48.dp, vertical = 27.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.catalog_order_title), color = colors.textPrimary, style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.catalog_order_subtitle), color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
        if (!state.isLoading && state.items.isEmpty()) {
            Text(stringResource(R.string.catalog_order_empty), color = colors.textSecondary)
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.items, key = { it.key }) { item ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    val focus = if (item.key == state.items.first().key) Modifier.focusRequester(firstRow) else Modifier
                    // Focus lifts the row onto the hover colour, under its own light text.
                    Surface(onClick = { viewModel.toggleHomeVisibility(item.disableKey) },
                        modifier = Modifier.weight(1f).testTag("catalog_${item.key}").then(focus),
                        colors = ClickableSurfaceDefaults.colors(focusedContainerColor = colors.hover)) {
                        Column(Modifier.fillMaxWidth().padding(16.dp)) {
                            Text(item.name, color = if (item.isDisabledOnHome) colors.textSecondary else colors.textPrimary,
                                style = MaterialTheme.typography.titleMedium)
                            Text(
                                if (item.isDisabledOnHome) stringResource(R.string.catalog_order_disabled_on_home)
                                else listOf(item.addonName, item.type).filter { it.isNotBlank() }.joinToString(" · "),
                                color = colors.textSecondary, style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    // A collection row moves past a whole add-on's rows, as home groups them.
                    val move = { delta: Int ->
                        if (state.followAddonsOrder) viewModel.moveCollectionItem(delta, item.key) else viewModel.moveCatalog(delta, item.key)
                    }
                    Button(onClick = { move(-1) }) { Text("Up") }
                    Button(onClick = { move(1) }) { Text("Down") }
                }
            }
        }
    }
}
