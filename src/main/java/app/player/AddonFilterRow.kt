package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

/**
 * The sources sheet's add-on filter: the reload button ([focusRequesters]' first target), then a chip for each of
 * [options] (option i the target i + 2), the chosen filter's marked. CENTER on a chip chooses it as the user's own
 * change; [rowFocused] follows whether the row holds focus, and UP leads to [upFocusRequester].
 */
@Composable
internal fun AddonFilterRow(
    uiState: PlayerUiState,
    onReload: () -> Unit,
    onAddonFilterSelected: (String) -> Unit,
    focusRequesters: List<FocusRequester>,
    options: List<String>,
    selectionChangedByUser: MutableState<Boolean>,
    rowFocused: MutableState<Boolean>,
    upFocusRequester: FocusRequester,
) {
    Row(
        modifier = Modifier
            .focusProperties { up = upFocusRequester }
            .onFocusChanged { rowFocused.value = it.hasFocus },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onReload, modifier = Modifier.focusRequester(focusRequesters[0])) {
            Icon(Icons.Filled.Refresh, contentDescription = null)
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            itemsIndexed(options, key = { _, option -> option }) { index, option ->
                Surface(
                    selected = option == uiState.selectedAddonFilter,
                    onClick = {
                        selectionChangedByUser.value = true
                        onAddonFilterSelected(option)
                    },
                    modifier = Modifier.focusRequester(focusRequesters[index + 2]),
                ) {
                    Text(option, maxLines = 1, modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp))
                }
            }
        }
    }
}
