/*
 * Holds the state of a collection editor and applies its edits to it. The init block loads the
 * stored collection and the catalogs of the enabled add-ons into one MutableStateFlow. Every edit
 * method then replaces that state through update with a copied CollectionEditorUiState. Folder
 * edits go to editingFolder first, commitFolder moves that folder into folders, and save writes
 * the whole collection list through the data store's validate-and-replace path before it syncs.
 * TMDB and Trakt sources enter a folder through addSourcesToFolder and addTraktSourcesToFolder,
 * which skip duplicates, can replace the source at the picker's index, and can set the folder's
 * cover.
 */
package app.catalog

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.R
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.FolderViewMode
import com.teltavan.tv.domain.model.TmdbCollectionFilters
import com.teltavan.tv.domain.model.TmdbCollectionMediaType
import com.teltavan.tv.domain.model.TmdbCollectionSort
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionSourceType
import com.teltavan.tv.domain.model.TraktCollectionSource
import com.teltavan.tv.domain.model.enabledAddons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import app.sync2.CollectionSyncService
import app.trakt.AddonRepository
import tmdb.CompanyNetworkLoader
import tmdb.DetailsLoader
import tmdb.TmdbCollectionRepository
import tmdb.TmdbSourceImportMetadata
import trakt.artwork.TraktPublicListSourceResolver

/**
 * The constructor keeps the data store, add-on repository, TMDB and Trakt resolvers and sync
 * service as public properties for the methods below.
 */
class CollectionViewModel(
    val appContext: Context,
    savedStateHandle: SavedStateHandle,
    val collectionsDataStore: CollectionsDataStore,
    val addonRepository: AddonRepository,
    val tmdbCollectionSourceResolver: TmdbCollectionRepository,
    val traktPublicListSourceResolver: TraktPublicListSourceResolver,
    val collectionSyncService: CollectionSyncService
) : ViewModel() {
    /**
     * A missing argument becomes the empty string, which matches no stored collection in init and
     * makes save create a fresh UUID.
     */
    val collectionId: String = savedStateHandle["collectionId"] ?: ""

    /**
     * The positional arguments are the starting values until init replaces them. Each change goes
     * through update, which reruns its lambda if another update races it, so every lambda works
     * from the value it is handed.
     */
    val state = MutableStateFlow(
        CollectionEditorUiState(
            true, "", "", "", false, true, FolderViewMode.TABBED_GRID, true,
            emptyList(), true, emptyList(), emptyMap(), null, false, false,
            false, false, null, null, EditorSourceType.PRESETS, "", "", TmdbCollectionMediaType.MOVIE, false,
            TmdbCollectionSort.POPULAR_DESC.value, TmdbCollectionFilters(), emptyList(), emptyList(), null,
            "", "", TmdbCollectionMediaType.MOVIE, true, "rank", "asc", emptyList(), emptyList(),
            emptyList(), null, null, false
        )
    )

    /**
     * Read-only view of the same flow for the UI to collect.
     */
    val uiState: StateFlow<CollectionEditorUiState> = state.asStateFlow()

    init {
        // The initial load: the stored collection (an unknown id keeps the new-collection
        // defaults) and the catalogs of the enabled add-ons, which addon sources are picked from.
        viewModelScope.launch {
            // first() takes only the current emission, so add-ons enabled later do not reach
            // availableCatalogs while this view model lives.
            val addons = addonRepository.installedAddons.first().enabledAddons()
            // A catalog that needs more than a genre (a search) has nothing to list in a folder.
            val catalogs = addons.flatMap { addon -> addon.catalogs.filter { c -> c.extra.none { it.isRequired && it.name != "genre" } }.map { addon to it } }
            // This is a one-time snapshot of the stored collections, not a subscription.
            val collection = collectionsDataStore.collections.first().firstOrNull { it.id == collectionId }
            // The update merges into the current state, so any field not set below keeps the value
            // it already holds.
            state.update { current ->
                val loaded = current.copy(
                    collectionId = collectionId,
                    isLoading = false,
                    availableCatalogs = catalogs.map { (addon, catalog) ->
                        val genre = catalog.extra.firstOrNull { it.name == "genre" }
                        // Genre options come from the catalog's "genre" extra. Without that extra,
                        // the options are empty and genreRequired is false, so pickSourceId gives
                        // null for that catalog.
                        AvailableCatalog(addon.id, addon.displayName, catalog.apiType, catalog.id, catalog.name, genre?.options.orEmpty(), genre?.isRequired == true)
                    },
                    addonCatalogInfoByKey = catalogs.associate { (addon, catalog) -> "${addon.id}|${catalog.apiType}|${catalog.id}" to catalog }
                )
                // An unknown id keeps isNew and the defaults. A stored null backdrop becomes the
                // empty string, which save turns back into null.
                if (collection == null) loaded else loaded.copy(
                    isNew = false, title = collection.title, backdropImageUrl = collection.backdropImageUrl.orEmpty(),
                    pinToTop = collection.pinToTop, focusGlowEnabled = collection.focusGlowEnabled, viewMode = collection.viewMode,
                    showAllTab = collection.showAllTab, folders = collection.folders
                )
            }
        }
    }

    /**
     * A source of one of these types triggers the metadata lookup in handleSources and allows a
     * cover in addSourcesToFolder. PRODUCTION and LIST are handled by resolveSource but are not in
     * this set.
     */
    val supportedSourceTypes = setOf(
        TmdbCollectionSourceType.COLLECTION,
        TmdbCollectionSourceType.COMPANY,
        TmdbCollectionSourceType.NETWORK,
        TmdbCollectionSourceType.PERSON,
        TmdbCollectionSourceType.DIRECTOR
    )

    /**
     * Looks up import metadata on Dispatchers.IO. PERSON and DIRECTOR share one loader; discover
     * and branch sources have nothing to look up and return null.
     */
    internal suspend fun resolveSource(
        type: TmdbCollectionSourceType,
        tmdbId: Int
    ): TmdbSourceImportMetadata? = withContext(Dispatchers.IO) {
        when (type) {
            // COMPANY and PRODUCTION share loadCompany, and each branch builds a new loader for
            // the call.
            TmdbCollectionSourceType.COMPANY, TmdbCollectionSourceType.PRODUCTION -> CompanyNetworkLoader().loadCompany(tmdbCollectionSourceResolver, tmdbId)
            TmdbCollectionSourceType.NETWORK -> CompanyNetworkLoader().loadNetwork(tmdbCollectionSourceResolver, tmdbId)
            TmdbCollectionSourceType.PERSON, TmdbCollectionSourceType.DIRECTOR -> DetailsLoader().loadPerson(tmdbCollectionSourceResolver, tmdbId)
            TmdbCollectionSourceType.COLLECTION -> DetailsLoader().loadCollection(tmdbCollectionSourceResolver, tmdbId)
            TmdbCollectionSourceType.LIST -> DetailsLoader().loadList(tmdbCollectionSourceResolver, tmdbId)
            TmdbCollectionSourceType.DISCOVER, TmdbCollectionSourceType.SERIES_BRANCHES, TmdbCollectionSourceType.MOVIE_BRANCHES -> null
        }
    }

    /**
     * Only the first source that has a sourceId and a supported type is looked up, but every
     * source in the list is added. For [DISCOVER, COMPANY 3], company 3 is looked up. With no such
     * source, the list is added at once and without a cover.
     */
    fun handleSources(sources: List<TmdbCollectionSource>) {
        val source = sources.firstOrNull { it.sourceId != null && it.type in supportedSourceTypes }
        if (source != null) {
            viewModelScope.launch {
                // A failed lookup still adds the sources, only without a cover.
                val metadata = runCatching { resolveSource(source.type, source.sourceId!!) }.getOrNull()
                addSourcesToFolder(metadata?.coverImageUrl, sources)
            }
            // Returning here adds the list only once, after the lookup finishes.
            return
        }
        addSourcesToFolder(null, sources)
    }

    /**
     * Nothing changes when no folder is being edited or when every source is already present, so
     * in those cases the picker also stays open.
     */
    internal fun addSourcesToFolder(coverUrl: String?, list: List<TmdbCollectionSource>) {
        state.update { current ->
            val folder = current.editingFolder ?: return@update current
            val replaceIndex = current.editingTmdbSourceIndex
            // Skip sources already in the folder; the first new source may equal the one it replaces.
            val filtered = list.withIndex().filter { (index, source) ->
                folder.sources.withIndex().none { (existingIndex, existing) ->
                    existing == source && (replaceIndex == null || !(existingIndex == replaceIndex && index <= 0))
                }
            }.map { it.value }
            if (filtered.isEmpty()) return@update current
            // A cover is set only when a new source has a supported type, the URL is not blank and
            // the folder has no cover yet.
            val shouldSetCover = filtered.any { it.type in supportedSourceTypes } &&
                !coverUrl.isNullOrBlank() && folder.coverImageUrl.isNullOrBlank()
            // A source is replaced only when the index is in range and points at a TMDB source,
            // and the new sources are inserted at that spot. The earlier trace gives [A, B, C].
            // Any other index appends the sources.
            val newSources = if (replaceIndex != null && replaceIndex >= 0 && replaceIndex < folder.sources.size && folder.sources[replaceIndex] is TmdbCollectionSource) {
                val updated = folder.sources.toMutableList()
                updated.removeAt(replaceIndex)
                updated.addAll(replaceIndex, filtered)
                updated
            } else {
                folder.sources + filtered
            }
            val newFolder = if (shouldSetCover) {
                // The emoji is cleared so the image becomes the folder cover.
                folder.copy(coverImageUrl = coverUrl, coverEmoji = null, sources = newSources)
            } else folder.copy(sources = newSources)
            // On success the picker closes and its index, inputs and error are cleared, so the
            // next pick starts empty.
            current.copy(
                editingFolder = newFolder,
                showTmdbSourcePicker = false,
                editingTmdbSourceIndex = null,
                tmdbInput = "",
                tmdbTitleInput = "",
                tmdbSearchError = null
            )
        }
    }

    /**
     * Works the same way as addSourcesToFolder, but it uses editingTraktSourceIndex, replaces only
     * a TraktCollectionSource and resets the Trakt picker fields.
     */
    internal fun addTraktSourcesToFolder(coverUrl: String?, list: ArrayList<TraktCollectionSource>) {
        state.update { current ->
            val folder = current.editingFolder ?: return@update current
            val replaceIndex = current.editingTraktSourceIndex
            // Skip sources already in the folder; the first new source may equal the one it replaces.
            val filtered = list.withIndex().filter { (index, source) ->
                folder.sources.withIndex().none { (existingIndex, existing) ->
                    existing == source && (replaceIndex == null || !(existingIndex == replaceIndex && index <= 0))
                }
            }.map { it.value }
            if (filtered.isEmpty()) return@update current
            // Unlike the TMDB path, any non-blank cover URL is used when the folder has none,
            // whatever the source type.
            val shouldSetCover = !coverUrl.isNullOrBlank() && folder.coverImageUrl.isNullOrBlank()
            val newSources = if (replaceIndex != null && replaceIndex >= 0 && replaceIndex < folder.sources.size && folder.sources[replaceIndex] is TraktCollectionSource) {
                val updated = folder.sources.toMutableList()
                updated.removeAt(replaceIndex)
                updated.addAll(replaceIndex, filtered)
                updated
            } else {
                folder.sources + filtered
            }
            val newFolder = if (shouldSetCover) {
                folder.copy(coverImageUrl = coverUrl, coverEmoji = null, sources = newSources)
            } else folder.copy(sources = newSources)
            current.copy(
                editingFolder = newFolder,
                showTraktSourcePicker = false,
                editingTraktSourceIndex = null,
                traktInput = "",
                traktTitleInput = "",
                traktSearchError = null
            )
        }
    }

    /**
     * Drops editingFolder and closes the folder editor and every picker. A folder that has not
     * gone through commitFolder is lost here.
     */
    fun resetFlags() {
        state.update {
            it.copy(
                editingFolder = null,
                showFolderEditor = false,
                showCatalogPicker = false,
                showTmdbSourcePicker = false,
                showTraktSourcePicker = false,
                genrePickerSourceIndex = null,
                showEmojiPicker = false
            )
        }
    }
    /**
     * Closes only the catalog picker.
     */
    fun resetFilters() { state.update { it.copy(showCatalogPicker = false) } }
    /**
     * Closes only the emoji picker.
     */
    fun resetSort() { state.update { it.copy(showEmojiPicker = false) } }
    /**
     * Clears only the genre picker's source index.
     */
    fun resetPaging() { state.update { it.copy(genrePickerSourceIndex = null) } }
    /**
     * Closes the TMDB picker and clears its index and error, but keeps its inputs.
     */
    fun resetAll() { state.update { it.copy(showTmdbSourcePicker = false, editingTmdbSourceIndex = null, tmdbSearchError = null) } }
    /**
     * Does the same for the Trakt picker.
     */
    fun resetSelection() { state.update { it.copy(showTraktSourcePicker = false, editingTraktSourceIndex = null, traktSearchError = null) } }

    /**
     * Each of these three setters writes a collection-level flag that save later stores:
     * focusGlowEnabled, pinToTop and showAllTab.
     */
    fun setAutoPlay(enabled: Boolean) { state.update { it.copy(focusGlowEnabled = enabled) } }
    fun setSearchEnabled(enabled: Boolean) { state.update { it.copy(pinToTop = enabled) } }
    fun setSyncEnabled(enabled: Boolean) { state.update { it.copy(showAllTab = enabled) } }

    /**
     * Resolves the string through the application context given to the constructor.
     */
    fun getLocalizedString(resId: Int): String = appContext.getString(resId)

    // The plain editor's edits (CollectionEditorScreen): the first commit's editor composables are in no file.
    fun setTitle(title: String) { state.update { it.copy(title = title) } }
    /**
     * With no folder being edited, editingFolder stays null and the title is dropped.
     */
    fun setFolderTitle(title: String) { state.update { it.copy(editingFolder = it.editingFolder?.copy(title = title)) } }
    /**
     * Edits apply to this copy and reach folders only through commitFolder.
     */
    fun editFolder(folder: CollectionFolder) { state.update { it.copy(editingFolder = folder, showFolderEditor = true) } }
    /**
     * An index out of range leaves the list unchanged.
     */
    fun removeFolder(index: Int) { state.update { it.copy(folders = it.folders.filterIndexed { i, _ -> i != index }) } }

    /** Adds the catalogue to the folder being edited (its genre as pickSourceId chooses), or takes it out again. */
    fun toggleCatalog(catalog: AvailableCatalog) {
        state.update { current ->
            val folder = current.editingFolder ?: return@update current
            // Matches on addon id, type and catalog id but not on genre, so a catalog added with
            // any genre counts as present, and every match is removed together.
            val present = folder.sources.filter { it is AddonCatalogCollectionSource && it.addonId == catalog.addonId && it.type == catalog.type && it.catalogId == catalog.catalogId }
            val sources = if (present.isNotEmpty()) folder.sources - present.toSet()
                else folder.sources + AddonCatalogCollectionSource(catalog.addonId, catalog.type, catalog.catalogId, pickSourceId(catalog, null))
            current.copy(editingFolder = folder.copy(sources = sources))
        }
    }

    /** Puts the edited folder in the collection (in place of the one with its id) and leaves folder editing. */
    fun commitFolder() {
        state.update { current ->
            val folder = current.editingFolder ?: return@update current
            // A folder with the same id is replaced at its position, and a folder with a new id is
            // appended.
            val at = current.folders.indexOfFirst { it.id == folder.id }
            current.copy(folders = if (at >= 0) current.folders.toMutableList().also { it[at] = folder } else current.folders + folder)
        }
        // Runs after the update so the committed folder is already in folders when editing closes.
        resetFlags()
    }

    /**
     * Stores the collection (a new one under a fresh id) in place of the stored one with its id, through the
     * store's own check and write as an import goes (a blank name is refused with its message), then pushes it.
     */
    fun save(onSaved: () -> Unit, onError: (String) -> Unit) {
        // The state is read before launch, so edits made during the save are not included in it.
        val current = state.value
        viewModelScope.launch {
            // A blank id, as a new collection has, gets a fresh UUID.
            val id = current.collectionId.ifBlank { UUID.randomUUID().toString() }
            val stored = collectionsDataStore.collections.first()
            // Starting from the stored collection keeps any fields not set here. A new collection
            // starts from Collection(id, "").
            val collection = (stored.firstOrNull { it.id == id } ?: Collection(id, "")).copy(
                title = current.title, backdropImageUrl = current.backdropImageUrl.ifBlank { null }, pinToTop = current.pinToTop,
                focusGlowEnabled = current.focusGlowEnabled, viewMode = current.viewMode, showAllTab = current.showAllTab, folders = current.folders,
            )
            // Keeps the stored order, replacing the collection in place or appending it.
            val all = if (stored.any { it.id == id }) stored.map { if (it.id == id) collection else it } else stored + collection
            // The full list is serialized and checked the way an imported file is.
            val result = collectionsDataStore.validateCollectionsJson(collectionsDataStore.jsonCodec.toJson(all))
            // When the check fails, onError gets the message, or an empty one if there is none,
            // and nothing is written or synced.
            if (!result.isValid) return@launch onError(result.errorMessage.orEmpty())
            collectionsDataStore.replaceAllFromImport(result)
            // Sync runs only after the write, and onSaved runs only after sync returns.
            collectionSyncService.sync()
            onSaved()
        }
    }


    /**
     * With appendType false the label comes back unchanged. Otherwise the label is followed by a
     * space and the localized movies or series word, for example "Marvel" plus that word for TV.
     */
    fun labelWithMediaType(label: String?, type: TmdbCollectionMediaType, appendType: Boolean): String? {
        if (!appendType) return label
        val typeSuffix = when (type) {
            TmdbCollectionMediaType.MOVIE -> getLocalizedString(R.string.type_movies)
            TmdbCollectionMediaType.TV -> getLocalizedString(R.string.type_series_plural)
        }
        return label + " " + typeSuffix
    }

    /**
     * Does nothing to the state when no folder is being edited.
     */
    fun setFocusGifEnabled(enabled: Boolean) {
        state.update { current ->
            current.copy(editingFolder = current.editingFolder?.copy(focusGifEnabled = enabled))
        }
    }

    /**
     * Does nothing to the state when no folder is being edited.
     */
    fun setHideTitle(enabled: Boolean) {
        state.update { current ->
            current.copy(editingFolder = current.editingFolder?.copy(hideTitle = enabled))
        }
    }

    companion object {
        /**
         * Company sources and collections map to MOVIE and network sources to TV. Other types follow the
         * editor choice, giving both types when tmdbMediaBoth is set.
         */
        fun mediaTypesFor(uiState: CollectionEditorUiState, type: TmdbCollectionSourceType): List<TmdbCollectionMediaType> = when (type) {
            TmdbCollectionSourceType.COMPANY, TmdbCollectionSourceType.PRODUCTION, TmdbCollectionSourceType.COLLECTION -> listOf(TmdbCollectionMediaType.MOVIE)
            TmdbCollectionSourceType.NETWORK -> listOf(TmdbCollectionMediaType.TV)
            // The when has no else, so any new source type must be given a branch here.
            TmdbCollectionSourceType.LIST, TmdbCollectionSourceType.DISCOVER, TmdbCollectionSourceType.PERSON, TmdbCollectionSourceType.DIRECTOR, TmdbCollectionSourceType.SERIES_BRANCHES, TmdbCollectionSourceType.MOVIE_BRANCHES -> {
                if (uiState.tmdbMediaBoth) listOf(TmdbCollectionMediaType.MOVIE, TmdbCollectionMediaType.TV)
                else listOf(uiState.tmdbMediaType)
            }
        }

        /**
         * A selection is kept only if it is one of the options. With options [Action, Drama] and
         * "Comedy" selected, the result is "Action" when the genre is required and null when it is
         * not. With no options, the result is always null.
         */
        fun pickSourceId(catalog: AvailableCatalog, selected: String?): String? {
            val options = catalog.genreOptions.takeIf { it.isNotEmpty() } ?: return null
            return if (selected != null && options.contains(selected)) selected else if (catalog.genreRequired) options.firstOrNull() else null
        }
    }
}
