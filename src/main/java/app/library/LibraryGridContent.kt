@file:Suppress("UNCHECKED_CAST")

package app.library

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.tv.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cloud.progress.CloudFolder
import app.theme2.ThemeWrapper
import app.ui8.c2_2
import coil3.compose.AsyncImage
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibrarySourceMode

/**
 * The library grid's content (LibraryScreen's): a header with the screen's title and the count, then the
 * section's items: the saved titles as poster cards (CENTER opens the title's page; a watched title is marked, a
 * title picked for a bulk action shows its badge), or the cloud's folders, whose CENTER opens the file picker. An
 * empty section says so, by source. Each card keeps the key of the card focused last, so a return finds it again;
 * on a visit's start that card, or the first, takes focus once it is there.
 */
class LibraryGridContent(
    private val isScreenActive: Boolean,
    private val selectedSection: MutableState<LibrarySection>,
    private val uiState: State<LibraryUiState>,
    private val headerFocus: FocusRequester,
    private val lastFocusedKey: MutableState<String?>,
    private val viewModel: LibraryViewModel,
    private val contentFocus: FocusRequester,
    private val keyFocusRequesters: Map<String, FocusRequester>,
    private val savedFocusKey: MutableState<String?>,
    private val onNavigateToDetail: (String, String, String?) -> Unit,
    private val cardStyle: c2_2,
    private val cardBadges: State<Set<String>>,
    private val cardProgress: State<Set<String>>,
    private val openCloudFile: (Any?) -> Unit,
    private val pickerFolder: MutableState<CloudFolder?>,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        val scope = receiver as LazyGridScope
        val state = uiState.value
        val section = selectedSection.value
        val count = if (section == LibrarySection.LIBRARY) state.entries.size else state.visibleCloudItems.size
        scope.item(key = "__header__", span = { GridItemSpan(maxLineSpan) }) {
            val colors = ThemeWrapper.ColorsLocal.current
            // The section tabs (librarySectionTabs: the saved titles, the cloud), the selected one holding the header's
            // focus; the screen's title, the section and its count at the row's end.
            val title: @Composable () -> Unit = {
                Text(
                    stringResource(R.string.library_title) + "  \u2022  " + stringResource(section.titleRes) + " ($count)",
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            val onSelect = remember(selectedSection) { { picked: LibrarySection -> selectedSection.value = picked } }
            Box(Modifier.padding(bottom = 8.dp)) {
                librarySectionTabs(section, headerFocus, onSelect, title as (Composer, Int) -> Unit, currentComposer, 0)
            }
        }
        // Under the tabs, the section's filters: the cloud's search and its provider and type (cloudLibraryFilters), or the saved titles'
        // filter bar (libraryFilterBar): the list (a tracker's library), type and sort, then genre, year and watched state,
        // each a dropdown whose choice the view model's state filters by.
        scope.item(key = "__filters__", span = { GridItemSpan(maxLineSpan) }) {
            val firstFocus = remember { FocusRequester() }
            val expandedDropdown = remember { mutableStateOf<String?>(null) }
            val onExpanded = remember { { name: String, expanded: Boolean -> expandedDropdown.value = if (expanded) name else null } }
            val selects = remember(viewModel) { (0..8).map { LibraryFilterSelect(viewModel, expandedDropdown, it) } }
            if (section == LibrarySection.CLOUD) {
                // The cloud's search bar (librarySearchBar over cloudSearchQuery, which buildCloudGroups filters by) above them.
                Column(Modifier.padding(bottom = 8.dp)) {
                    librarySearchBar(state.cloudSearchQuery, selects[8], currentComposer, 0)
                    Spacer(Modifier.height(8.dp))
                    cloudLibraryFilters(
                        state.availableCloudProviders, state.availableCloudTypes, state.selectedCloudProviderId, state.selectedCloudType,
                        FocusRequester.Default, expandedDropdown.value, onExpanded, selects[6], selects[7], currentComposer, 0,
                    )
                }
            } else Column(Modifier.padding(bottom = 8.dp)) {
                libraryFilterBar(
                    state.sourceMode, state.listTabs, state.availableTypeTabs, state.availableSortOptions, state.availableGenres,
                    state.availableYears, state.selectedListKey, state.selectedTypeTab, state.selectedSortOption, state.selectedGenre,
                    state.selectedYear, state.selectedWatchedFilter, firstFocus, FocusRequester.Default, expandedDropdown.value,
                    onExpanded, selects[0], selects[1], selects[2], selects[3], selects[4], selects[5], currentComposer, 0,
                )
                // With Trakt as the source, its personal lists are managed here (manageListsDialog).
                if (state.sourceMode == LibrarySourceMode.TRAKT) {
                    Button({ viewModel.onOpenManageLists() }, Modifier.padding(top = 8.dp)) { Text(stringResource(R.string.library_manage_lists)) }
                }
            }
        }
        if (section == LibrarySection.CLOUD) {
            cloudFolders(scope, state.visibleCloudItems)
            return
        }
        if (state.entries.isEmpty() && !state.isLoading) {
            scope.item(key = "__empty__", span = { GridItemSpan(maxLineSpan) }) {
                val (title, subtitle) = when (state.sourceMode) {
                    LibrarySourceMode.LOCAL -> R.string.library_empty_local_title to R.string.library_empty_local_subtitle
                    LibrarySourceMode.TRAKT -> R.string.library_empty_trakt_title to R.string.library_empty_trakt_subtitle
                    else -> R.string.library_empty_ixrivo_title to R.string.library_empty_ixrivo_subtitle
                }
                val colors = ThemeWrapper.ColorsLocal.current
                Column(Modifier.padding(top = 24.dp)) {
                    // The title names what is empty: the type shown (all of them here).
                    Text(stringResource(title, stringResource(R.string.library_type_all)), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(subtitle), color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
                }
            }
            return
        }
        // Until a card of this visit has had focus, the card focused last (saved across a return from a title's page)
        // or else the first takes it as soon as it is composed: the titles come in after the screen's first frame.
        val keys = state.entries.map { it.type + ":" + it.id }
        val initialFocusKey = if (lastFocusedKey.value == null) savedFocusKey.value?.takeIf { it in keys } ?: keys.firstOrNull() else null
        scope.items(state.entries, key = { it.type + ":" + it.id }) { entry ->
            val key = entry.type + ":" + entry.id
            val colors = ThemeWrapper.ColorsLocal.current
            var focused by remember { mutableStateOf(false) }
            val shape = RoundedCornerShape(12.dp)
            val requester = keyFocusRequesters[key]
            if (requester != null && key == initialFocusKey) {
                LaunchedEffect(key) { awaitFocus(requester) }
            }
            Column(
                Modifier
                    .width(cardStyle.a)
                    .then(if (requester != null) Modifier.focusRequester(requester) else Modifier)
                    .onFocusChanged {
                        focused = it.isFocused
                        if (it.isFocused) {
                            lastFocusedKey.value = key
                            savedFocusKey.value = key
                        }
                    }
                    .clickable { onNavigateToDetail(entry.id, entry.type, entry.addonBaseUrl) },
            ) {
                Box {
                    AsyncImage(
                        entry.poster,
                        contentDescription = entry.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(cardStyle.b)
                            .clip(shape)
                            .background(colors.card)
                            .border(2.dp, if (focused) colors.focus else Color.Transparent, shape),
                    )
                    if (entry.id in cardProgress.value) {
                        Text(
                            "\u2713",
                            Modifier.align(Alignment.TopEnd).padding(6.dp).background(colors.primary, RoundedCornerShape(50))
                                .padding(horizontal = 6.dp),
                            color = colors.textPrimary,
                        )
                    }
                    if (key in cardBadges.value) {
                        Box(Modifier.align(Alignment.TopStart).padding(6.dp).width(12.dp).height(12.dp).background(colors.primary, RoundedCornerShape(50)))
                    }
                }
                Text(
                    entry.name,
                    Modifier.padding(top = 6.dp),
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }

    private fun cloudFolders(scope: LazyGridScope, folders: List<CloudFolder>) {
        // Each folder is the first commit's cloudFileSummary (its name, then its playable files summed up); CENTER opens the
        // file picker, none while one of its files is being resolved.
        scope.items(folders, key = { "cloud:" + it.key() }) { folder ->
            val resolving = uiState.value.selectedCloudFileId?.startsWith(folder.key() + ":") == true
            Box(Modifier.width(cardStyle.a)) {
                cloudFileSummary(folder, resolving, { pickerFolder.value = folder }, currentComposer, 0)
            }
        }
    }
}

/**
 * The cloud file picker's list (its dialog's content, bb.v_2): the folder's playable files, each a row with its name
 * and size; CENTER picks one. The file being resolved says so.
 */
internal fun cloudFileList(folder: CloudFolder, selectedFile: String?, onPick: (Any?) -> Unit): @Composable () -> Unit = {
    val colors = ThemeWrapper.ColorsLocal.current
    val videos = folder.files.filter { it.isVideo }
    if (videos.isEmpty()) {
        Text(stringResource(R.string.cloud_library_no_playable_files), color = colors.textSecondary)
    }
    Column {
        videos.forEach { file ->
            var focused by remember { mutableStateOf(false) }
            val shape = RoundedCornerShape(10.dp)
            val resolving = selectedFile == folder.key() + ":" + file.fileKey()
            Text(
                listOfNotNull(file.name, formatFileSize(file.size), if (resolving) "\u2026" else null).joinToString("  \u2022  "),
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clip(shape)
                    .background(if (focused) colors.textPrimary else colors.surface)
                    .onFocusChanged { focused = it.isFocused }
                    .clickable { onPick(file) }
                    .padding(12.dp),
                color = if (focused) colors.background else colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}


/** The cloud card's click (cloudFileSummary, kind 2): none while its file is being resolved. */
class CloudSummaryClick(private val isLoading: Boolean, private val onClick: () -> Unit, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (!isLoading) onClick()
    }
}

/** The cloud card's face (cloudFileSummary's content, bb.d0_2): the folder's name, the summary of its files under it, or the opening note. */
class CloudSummaryContent(
    private val summary: String?,
    private val isLoading: Boolean,
    @Suppress("unused") private val kind: Int,
    private val folder: CloudFolder,
) : (androidx.compose.foundation.layout.BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.layout.BoxScope, composer: Composer, changed: Int) = app.state.bridge(composer) {
        val colors = ThemeWrapper.ColorsLocal.current
        Column(Modifier.padding(10.dp)) {
            Text(folder.name, color = colors.textPrimary, style = MaterialTheme.typography.bodySmall, maxLines = 3, overflow = TextOverflow.Ellipsis)
            val line = if (isLoading) stringResource(R.string.cloud_library_opening) else summary
            if (line != null) {
                Text(line, color = colors.textSecondary, style = MaterialTheme.typography.labelSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** cloudFileSummary's restart: the same arguments again. */
class CloudFileSummaryRestart(
    private val folder: CloudFolder,
    private val isLoading: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        cloudFileSummary(folder, isLoading, onClick, composer, app.state.ComposerKt.updateChangedFlags(changed or 1))
    }
}
