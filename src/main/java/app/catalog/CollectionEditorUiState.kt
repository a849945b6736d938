/*
 * Holds one immutable snapshot of what a collection editor shows: the collection's own settings
 * and folders, which editors and pickers are open, and the inputs, options and search results for
 * building TMDB and Trakt sources. Because every field is a val, each change means a new instance,
 * for example made with the generated copy, and equality compares all fields.
 */
package app.catalog

import com.teltavan.tv.data.remote.api.TmdbCollectionSearchResult
import com.teltavan.tv.data.remote.api.TmdbCompanySearchResult
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.FolderViewMode
import com.teltavan.tv.domain.model.TmdbCollectionFilters
import com.teltavan.tv.domain.model.TmdbCollectionMediaType
import trakt.artwork.RemoteSearchItem

/**
 * Only the index fields, the editing folder and the error strings can be null. Every list and map
 * is non-null, so empty stands for no entries. The TMDB and Trakt groups each have their own media
 * type, both-types flag and sort field; Trakt adds a sort direction and TMDB adds filters.
 */
data class CollectionEditorUiState(
    val isNew: Boolean,
    val collectionId: String,
    val title: String,
    val backdropImageUrl: String,
    val pinToTop: Boolean,
    val focusGlowEnabled: Boolean,
    val viewMode: FolderViewMode,
    val showAllTab: Boolean,
    val folders: List<CollectionFolder>,
    val isLoading: Boolean,
    val availableCatalogs: List<AvailableCatalog>,
    val addonCatalogInfoByKey: Map<String, CatalogDescriptor>,
    val editingFolder: CollectionFolder?,
    val showFolderEditor: Boolean,
    val showCatalogPicker: Boolean,
    val showTmdbSourcePicker: Boolean,
    val showTraktSourcePicker: Boolean,
    val editingTmdbSourceIndex: Int?,
    val editingTraktSourceIndex: Int?,
    val tmdbBuilderMode: EditorSourceType,
    val tmdbInput: String,
    val tmdbTitleInput: String,
    val tmdbMediaType: TmdbCollectionMediaType,
    val tmdbMediaBoth: Boolean,
    val tmdbSortBy: String,
    val tmdbFilters: TmdbCollectionFilters,
    val tmdbCompanyResults: List<TmdbCompanySearchResult>,
    val tmdbCollectionResults: List<TmdbCollectionSearchResult>,
    val tmdbSearchError: String?,
    val traktInput: String,
    val traktTitleInput: String,
    val traktMediaType: TmdbCollectionMediaType,
    val traktMediaBoth: Boolean,
    val traktSortBy: String,
    val traktSortHow: String,
    val traktSearchResults: List<RemoteSearchItem>,
    val traktTrendingResults: List<RemoteSearchItem>,
    val traktPopularResults: List<RemoteSearchItem>,
    val traktSearchError: String?,
    val genrePickerSourceIndex: Int?,
    val showEmojiPicker: Boolean
)
