/*
 * Runs one collection-editor action on a CollectionViewModel, chosen by an integer variant, so one
 * class can serve as many zero-argument UI callbacks. Each branch reads the view model's state
 * flow, then either rewrites it through update with a copied state or launches a suspend call in
 * viewModelScope. Failed input checks write an error message into state instead of starting work.
 * Saving the edited folder (13) and building TMDB sources (23 and the fallback branch) carry most
 * of the logic; the other branches reset state, open dialogs or clear fields.
 */
package app.catalog

import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.TmdbCollectionFilters
import com.teltavan.tv.domain.model.TmdbCollectionMediaType
import com.teltavan.tv.domain.model.TmdbCollectionSort
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionSourceType

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * variant is checked again on every invoke; any value other than 0 to 23 falls through to the
 * discover-source branch at the end.
 */
class EditorActionLambda(val viewModel: CollectionViewModel, val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> viewModel.resetAll()
            1 -> viewModel.resetFilters()
            2 -> viewModel.resetSelection()
            3 -> {
                // The input is trimmed before the blank check, so whitespace-only input counts as
                // empty and the import gets the id or URL without surrounding spaces.
                val input = viewModel.state.value.traktInput.trim()
                if (input.isBlank()) {
                    viewModel.state.update { it.copy(errorMessage = viewModel.getLocalizedString(R.string.collections_editor_error_trakt_list_name_id_or_url)) }
                } else {
                    // importTraktList suspends, so it runs in viewModelScope and is cancelled if
                    // the view model is cleared first.
                    viewModel.viewModelScope.launch { viewModel.importTraktList(input) }
                }
            }
            4 -> {
                // Unlike variant 3, the input is not trimmed here, and the whole state snapshot
                // from the moment of the click goes to fetchTraktList.
                val current = viewModel.state.value
                if (current.traktInput.isBlank()) {
                    viewModel.state.update { it.copy(errorMessage = viewModel.getLocalizedString(R.string.collections_editor_error_trakt_list_id_or_url)) }
                } else {
                    viewModel.viewModelScope.launch { viewModel.fetchTraktList(current) }
                }
            }
            5 -> viewModel.resetSelection()
            6 -> viewModel.resetSort()
            7 -> viewModel.resetSort()
            8 -> viewModel.resetPaging()
            9 -> viewModel.resetPaging()
            10 -> viewModel.resetFilters()
            11 -> viewModel.resetFlags()
            12 -> viewModel.resetFlags()
            13 -> {
                // Each return here leaves invoke at once, so nothing is saved without a folder in
                // the editor, and a folder with no sources is not saved and the editor stays open.
                val folder = viewModel.state.value.editingFolder ?: return
                if (folder.sources.isEmpty()) return
                // A blank title becomes the localized untitled label, and blank URLs become null
                // so an empty string is never saved as a URL; a URL that is already null stays
                // null.
                val saved = folder.copy(
                    title = folder.title.ifBlank { viewModel.getLocalizedString(R.string.collection_editor_untitled_folder) },
                    coverImageUrl = folder.coverImageUrl?.ifBlank { null },
                    heroBackdropUrl = folder.heroBackdropUrl?.ifBlank { null },
                    heroVideoUrl = folder.heroVideoUrl?.ifBlank { null },
                    titleLogoUrl = folder.titleLogoUrl?.ifBlank { null }
                )
                // The lookup runs inside update against the latest state rather than the snapshot
                // read above, so the folder list it replaces into is the current one.
                viewModel.state.update { current ->
                    // Replace the folder with the same id, or append it when it is new.
                    val index = current.folders.indexOfFirst { it.id == saved.id }
                    val folders = if (index >= 0) {
                        // The list is copied before the write, so the old state's list is never
                        // changed in place. Example: folders [A, B] and saved has B's id gives
                        // index 1 and [A, saved]; a new id gives -1 and [A, B, saved].
                        current.folders.toMutableList().also { it[index] = saved }
                    } else {
                        current.folders + saved
                    }
                    // All editor dialogs close together with editingFolder = null, so none stays
                    // open for a folder that is no longer being edited.
                    current.copy(
                        folders = folders,
                        editingFolder = null,
                        showSourcePicker = false,
                        showHeroPreview = false,
                        showTmdbBuilder = false,
                        showTraktImport = false
                    )
                }
            }
            14 -> viewModel.resetAll()
            15 -> {
                val input = viewModel.state.value.tmdbInput.trim()
                // Blank input is ignored without an error, unlike the Trakt branches.
                if (input.isNotBlank()) viewModel.viewModelScope.launch { viewModel.resolveTmdbInput(input, preferLogo = false) }
            }
            // The safe call makes this a no-op when no folder is being edited; both cover fields
            // end up null.
            16 -> viewModel.state.update { it.copy(editingFolder = it.editingFolder?.copy(coverImageUrl = null, coverEmoji = null)) }
            17 -> {
                val input = viewModel.state.value.tmdbInput.trim()
                // Same resolution as variant 15, but with preferLogo = true.
                if (input.isNotBlank()) viewModel.viewModelScope.launch { viewModel.resolveTmdbInput(input, preferLogo = true) }
            }
            18 -> viewModel.state.update { it.copy(logoFolderPickerVisible = true) }
            19 -> viewModel.state.update {
                // An existing cover URL is kept, and a missing one becomes an empty string rather
                // than null, while the emoji is cleared; variant 16 instead sets both to null.
                it.copy(editingFolder = it.editingFolder?.let { folder -> folder.copy(coverImageUrl = folder.coverImageUrl ?: "", coverEmoji = null) })
            }
            20 -> viewModel.state.update { it.copy(showHeroPreview = true) }
            21 -> viewModel.state.update {
                // Every builder field is reset, so a reopened builder starts on presets, movies,
                // popular-descending sort, default filters, and no items, genres, preview or
                // error.
                it.copy(
                    showTmdbBuilder = true,
                    tmdbPreview = null,
                    tmdbBuilderMode = EditorSourceType.PRESETS,
                    tmdbInput = "",
                    tmdbTitleInput = "",
                    tmdbMediaType = TmdbCollectionMediaType.MOVIE,
                    tmdbAllMediaTypes = false,
                    tmdbSortBy = TmdbCollectionSort.POPULAR_DESC.value,
                    tmdbFilters = TmdbCollectionFilters(),
                    tmdbItems = emptyList(),
                    tmdbGenres = emptyList(),
                    tmdbError = null
                )
            }
            22 -> {
                viewModel.state.update {
                    // Trakt import defaults differ from the TMDB builder: all media types are on
                    // and sorting is by rank, ascending.
                    it.copy(
                        showTraktImport = true,
                        traktPreview = null,
                        traktInput = "",
                        traktTitleInput = "",
                        traktMediaType = TmdbCollectionMediaType.MOVIE,
                        traktAllMediaTypes = true,
                        traktSortBy = "rank",
                        traktSortDirection = "asc",
                        traktItems = emptyList(),
                        errorMessage = null,
                        traktSelectedList = null
                    )
                }
                // The lists load only after the reset above has been applied, so loaded results
                // land in a dialog whose fields are already cleared.
                viewModel.viewModelScope.launch { viewModel.loadTraktLists() }
            }
            23 -> {
                val currentState = viewModel.state
                val state = currentState.value
                // Both the default title and the source kind are chosen by mode.ordinal, so the
                // order of the EditorSourceType constants matters; ordinal 0 and anything above 6
                // map to discover.
                val mode = state.tmdbBuilderMode
                val normalizedInput = state.tmdbInput.trim()
                // Accepts a bare id, an id in a TMDB url path or an id query parameter.
                val parsedId = normalizedInput.toIntOrNull()
                    ?: a_2.u("(?:list|collection|company|network|person)/(\\d+)", normalizedInput, 0, 2, null)?.groupValues?.getOrNull(1)?.toIntOrNull()
                    ?: a_2.u("[?&]id=(\\d+)", normalizedInput, 0, 2, null)?.groupValues?.getOrNull(1)?.toIntOrNull()
                // Example: mode ordinal 1 with a parsed id of 42 gives the localized list label
                // followed by " 42"; with no id, trim drops the trailing space and only the label
                // remains.
                val title = state.tmdbTitleInput.ifBlank {
                    when (mode.ordinal) {
                        1 -> "${viewModel.getLocalizedString(R.string.collections_editor_tmdb_default_list)} ${parsedId ?: ""}".trim()
                        2 -> "${viewModel.getLocalizedString(R.string.collections_editor_tmdb_default_production)} ${parsedId ?: ""}".trim()
                        3 -> "${viewModel.getLocalizedString(R.string.collections_editor_tmdb_default_network)} ${parsedId ?: ""}".trim()
                        4 -> "${viewModel.getLocalizedString(R.string.collections_editor_tmdb_collection)} ${parsedId ?: ""}".trim()
                        5 -> "${viewModel.getLocalizedString(R.string.collections_editor_tmdb_person_credits)} ${parsedId ?: ""}".trim()
                        6 -> "${viewModel.getLocalizedString(R.string.collections_editor_tmdb_director_credits)} ${parsedId ?: ""}".trim()
                        else -> viewModel.getLocalizedString(R.string.collections_editor_tmdb_default_discover)
                    }
                }
                val kind = when (mode.ordinal) {
                    1 -> TmdbCollectionSourceType.LIST
                    2 -> TmdbCollectionSourceType.COMPANY
                    3 -> TmdbCollectionSourceType.NETWORK
                    4 -> TmdbCollectionSourceType.COLLECTION
                    5 -> TmdbCollectionSourceType.PERSON
                    6 -> TmdbCollectionSourceType.DIRECTOR
                    else -> TmdbCollectionSourceType.DISCOVER
                }
                // Every kind except discover needs an id. The error goes to tmdbError rather than
                // errorMessage, and the early return leaves the builder open with its input
                // intact.
                if (kind != TmdbCollectionSourceType.DISCOVER && parsedId == null) {
                    currentState.update { it.copy(tmdbError = viewModel.getLocalizedString(R.string.collections_editor_error_valid_tmdb_id_or_url)) }
                    return
                }
                // Lists default to TV, companies and networks to movies, and the other kinds keep
                // the media type picked in the builder. The when covers each enum constant with no
                // else, so a new kind will not compile until it is added here.
                val defaultMediaType = when (kind) {
                    TmdbCollectionSourceType.LIST -> TmdbCollectionMediaType.TV
                    TmdbCollectionSourceType.COMPANY, TmdbCollectionSourceType.NETWORK -> TmdbCollectionMediaType.MOVIE
                    TmdbCollectionSourceType.COLLECTION, TmdbCollectionSourceType.PERSON, TmdbCollectionSourceType.DIRECTOR, TmdbCollectionSourceType.DISCOVER -> state.tmdbMediaType
                }
                val types = CollectionViewModel.mediaTypesFor(state, kind)
                // Lists and collections are added through the suspending addTmdbListSources with
                // the single default media type, and the return keeps handleSources from also
                // running for them.
                if (kind == TmdbCollectionSourceType.LIST || kind == TmdbCollectionSourceType.COLLECTION) {
                    viewModel.viewModelScope.launch {
                        viewModel.addTmdbListSources(kind, state, parsedId, defaultMediaType, title)
                    }
                    return
                }
                // One source is built per media type, and each shares the same id, sort and
                // filters. Example: two types give two sources, and labelWithMediaType is told
                // that there is more than one.
                viewModel.handleSources(types.map { type ->
                    TmdbCollectionSource(
                        type = kind,
                        title = viewModel.labelWithMediaType(title, type, types.size > 1),
                        sourceId = parsedId,
                        mediaType = type,
                        sortBy = state.tmdbSortBy,
                        filters = state.tmdbFilters
                    )
                })
            }
            else -> {
                // The fallback path builds discover sources without parsing or checking an id, and
                // passes a null folderId to addSourcesToFolder.
                val state = viewModel.state.value
                val title = state.tmdbTitleInput.ifBlank { viewModel.getLocalizedString(R.string.collections_editor_tmdb_default_discover) }
                val types = CollectionViewModel.mediaTypesFor(state, TmdbCollectionSourceType.DISCOVER)
                viewModel.addSourcesToFolder(
                    folderId = null,
                    sources = types.map { type ->
                        TmdbCollectionSource(
                            type = TmdbCollectionSourceType.DISCOVER,
                            title = viewModel.labelWithMediaType(title, type, types.size > 1),
                            mediaType = type,
                            sortBy = state.tmdbSortBy,
                            filters = state.tmdbFilters
                        )
                    }
                )
            }
        }
    }
}
