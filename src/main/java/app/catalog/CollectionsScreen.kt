package app.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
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
 * Route collections (the add-on manager's collections link, SettingsNavAction 23): the profile's collections, each
 * opening its editor (where Save renames it), New for a blank one, and a delete that asks once more. A plain screen:
 * the first commit's own collections screen composable is in no file (its labels are EditorLambda's 15-18).
 */
@Composable
fun CollectionsScreen(onOpen: (String) -> Unit, viewModel: CollectionsImportViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val colors = ThemeWrapper.ColorsLocal.current
    val newFocus = remember { FocusRequester() }
    val confirmFocus = remember { FocusRequester() }
    // The id whose delete waits for its confirmation.
    val deleting = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { runCatching { newFocus.requestFocus() } }
    LaunchedEffect(deleting.value) { if (deleting.value != null) runCatching { confirmFocus.requestFocus() } }
    Column(
        Modifier.fillMaxSize().background(colors.background).padding(horizontal = 48.dp, vertical = 27.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.collections_card_title), color = colors.textPrimary, style = MaterialTheme.typography.headlineSmall)
        Button(onClick = { onOpen("") }, modifier = Modifier.focusRequester(newFocus)) { Text(stringResource(R.string.collections_new)) }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.collections, key = { it.id }) { collection ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Focus lifts the row onto the hover colour, under its own light text.
                    Surface(onClick = { onOpen(collection.id) }, modifier = Modifier.weight(1f), colors = ClickableSurfaceDefaults.colors(focusedContainerColor = colors.hover)) {
                        Text(
                            collection.title + " · " + stringResource(R.string.collections_folder_count, collection.folders.size),
                            Modifier.padding(16.dp), color = colors.textPrimary,
                        )
                    }
                    if (deleting.value == collection.id) {
                        Button(onClick = { deleting.value = null; viewModel.deleteCollection(collection.id) }, modifier = Modifier.focusRequester(confirmFocus)) {
                            Text(stringResource(R.string.collections_delete_confirm))
                        }
                        Button(onClick = { deleting.value = null }) { Text(stringResource(R.string.collections_cancel)) }
                    } else {
                        Button(onClick = { deleting.value = collection.id }) { Text(stringResource(R.string.collection_editor_remove_cd)) }
                    }
                }
            }
        }
    }
}
