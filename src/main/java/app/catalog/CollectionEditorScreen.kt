package app.catalog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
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
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource

/**
 * Route collection_editor?collectionId= (NavActionHandler kind 2; a blank id makes a new collection): its name, its
 * folders, and each folder's add-on catalogues. Save stores it with the profile's collections, which home shows as
 * rows. A plain editor: the first commit's own editor composables (CollectionEditorComponents) are in no file.
 */
@Composable
fun CollectionEditorScreen(onBack: () -> Unit, viewModel: CollectionViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val colors = ThemeWrapper.ColorsLocal.current
    val titleFocus = remember { FocusRequester() }
    val folderFocus = remember { FocusRequester() }
    // ToggleAndAddFolderAction marks here that it added a folder.
    val pending = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val editing = state.editingFolder.takeIf { state.showFolderEditor }
    // The name field takes focus once loaded, a folder's name field while it is edited, the name again after.
    LaunchedEffect(state.isLoading, editing?.id) {
        if (!state.isLoading) runCatching { (if (editing != null) folderFocus else titleFocus).requestFocus() }
    }
    // BACK in a folder drops its edits; else it leaves the editor.
    BackHandler(editing != null) { viewModel.resetFlags() }
    Column(
        Modifier.fillMaxSize().background(colors.background).padding(horizontal = 48.dp, vertical = 27.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.collections_editor_edit_collection), color = colors.textPrimary, style = MaterialTheme.typography.headlineSmall)
        EditorField(state.title, viewModel::setTitle, "collection_title", titleFocus)
        if (editing == null) {
            LazyColumn(Modifier.weight(1f, fill = false), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                itemsIndexed(state.folders, key = { _, it -> it.id }) { index, folder ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Focus lifts a row onto the hover colour, under its own light text.
                        Surface(onClick = { viewModel.editFolder(folder) }, modifier = Modifier.weight(1f), colors = ClickableSurfaceDefaults.colors(focusedContainerColor = colors.hover)) {
                            Text(
                                folder.title.ifBlank { stringResource(R.string.collection_editor_untitled_folder) } + " · " +
                                    stringResource(R.string.collections_editor_source_count, folder.sources.size),
                                Modifier.padding(16.dp), color = colors.textPrimary,
                            )
                        }
                        Button(onClick = { viewModel.removeFolder(index) }) { Text(stringResource(R.string.collection_editor_remove_cd)) }
                    }
                }
            }
            // One under the other, so DOWN from the name (or the last folder) goes to Add folder, then to Save.
            Button(onClick = { ToggleAndAddFolderAction(3, pending, viewModel)() }) { Text(stringResource(R.string.collections_editor_add_folder)) }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Button(onClick = { viewModel.save(onBack) { error.value = it } }) { Text(stringResource(R.string.collections_editor_save)) }
                error.value?.let { Text(it, color = colors.error) }
            }
        } else {
            EditorField(editing.title, viewModel::setFolderTitle, "collection_folder_title", folderFocus)
            LazyColumn(Modifier.weight(1f, fill = false), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                itemsIndexed(state.availableCatalogs) { _, catalog ->
                    val added = editing.sources.any { it is AddonCatalogCollectionSource && it.addonId == catalog.addonId && it.type == catalog.type && it.catalogId == catalog.catalogId }
                    Surface(onClick = { viewModel.toggleCatalog(catalog) }, modifier = Modifier.fillMaxWidth(), colors = ClickableSurfaceDefaults.colors(focusedContainerColor = colors.hover)) {
                        Text(
                            (if (added) "✓ " else "") + catalog.catalogName + " · " + catalog.addonName,
                            Modifier.padding(16.dp), color = if (added) colors.textPrimary else colors.textSecondary,
                        )
                    }
                }
            }
            Button(onClick = viewModel::commitFolder) { Text(stringResource(R.string.collections_editor_save_source)) }
        }
    }
}

// A one-line field: Down leaves it for what follows.
@Composable
private fun EditorField(value: String, onChange: (String) -> Unit, tag: String, focus: FocusRequester) {
    val colors = ThemeWrapper.ColorsLocal.current
    val focusManager = LocalFocusManager.current
    BasicTextField(
        value = value, onValueChange = onChange, singleLine = true,
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = colors.textPrimary),
        cursorBrush = SolidColor(colors.focus),
        modifier = Modifier.fillMaxWidth().testTag(tag).focusRequester(focus)
            .border(1.dp, colors.border, RoundedCornerShape(8.dp)).padding(16.dp)
            .onPreviewKeyEvent { it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown && focusManager.moveFocus(FocusDirection.Down) },
    )
}
