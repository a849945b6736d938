package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.teltavan.tv.R

/**
 * The content discovery category's rows: the ways to the add-ons (their manager, where add-ons are
 * installed, removed and their catalogues ordered) and to the catalogue order. [uiState] is the
 * view model's discovery filter, which has no row of its own in this version.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ContentDiscoveryOptions(
    viewModel: ContentDiscoveryViewModel,
    uiState: Boolean,
    focusRequester: FocusRequester?,
    onOpenCatalogs: () -> Unit,
    onOpenAddons: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        AdvancedToggleRow(
            stringResource(R.string.addon_title),
            stringResource(R.string.addon_reorder_subtitle),
            null,
            if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
            onClick = onOpenAddons,
        )
        AdvancedToggleRow(stringResource(R.string.catalog_order_title), stringResource(R.string.catalog_order_subtitle), null, Modifier, onClick = onOpenCatalogs)
    }
}
