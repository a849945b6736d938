/*
 * Takes an untyped value from the collection editor and applies it to the view model, with the
 * integer kind fixed at construction choosing which field or action the value feeds. Most kinds
 * cast the value and write one state field through state.update, which derives the new state from
 * the current one. A few kinds call view model methods instead, and kinds 8 and 21 build sources
 * to add to the folder. Each instance handles one kind, so the caller must pass a value of the
 * type that kind casts to.
 */
package app.catalog

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.CollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionFilters
import com.teltavan.tv.domain.model.TmdbCollectionMediaType
import com.teltavan.tv.domain.model.TmdbCollectionSort
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TraktCollectionSource
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import trakt.artwork.RemoteSearchItem

/** Routes an editor input, selected by [kind], to an update of the [viewModel] state. */
class CollectionStateUpdater(val viewModel: CollectionViewModel, val kind: Int) : (Any?) -> Unit {
  /**
   * Each branch casts obj and throws ClassCastException on a mismatched type; any kind not listed,
   * including negative ones, falls through to setHideTitle.
   */
  override fun invoke(obj: Any?) {
    when (kind) {
      0 -> {
        val value = obj as String
        viewModel.state.update { it.copy(traktUserInput = value) }
      }
      1 -> {
        val value = obj as String
        viewModel.state.update { it.copy(traktTitleInput = value) }
      }
      2 -> {
        val mediaType = obj as TmdbCollectionMediaType
        // Picking a single media type clears the both flag; kind 3 instead forces the type back to
        // MOVIE whenever it sets both, and kind 6 does the same for the TMDB fields.
        viewModel.state.update { it.copy(traktMediaType = mediaType, traktMediaBoth = false) }
      }
      3 -> {
        val both = obj as Boolean
        viewModel.state.update { it.copy(traktMediaType = TmdbCollectionMediaType.MOVIE, traktMediaBoth = both) }
      }
      4 -> {
        val sortBy = obj as String
        viewModel.state.update { it.copy(traktSortBy = sortBy) }
      }
      5 -> {
        val sortHow = obj as String
        viewModel.state.update { it.copy(traktSortHow = sortHow) }
      }
      6 -> {
        val both = obj as Boolean
        viewModel.state.update { it.copy(tmdbMediaType = TmdbCollectionMediaType.MOVIE, tmdbMediaBoth = both) }
      }
      7 -> {
        val catalog = obj as AvailableCatalog
        viewModel.state.update { current ->
          val editing = current.editingFolder
          if (editing != null) {
            // indexOfFirst gives -1 when no addon source matches all three of addonId, type and
            // catalogId, which selects the append branch.
            val idx = editing.sources.indexOfFirst {
              it is AddonCatalogCollectionSource &&
                  it.addonId == catalog.addonId &&
                  it.type == catalog.type &&
                  it.catalogId == catalog.catalogId
            }
            // Selecting an already added catalog removes it, otherwise it is appended
            val newSources = if (idx >= 0) {
              editing.sources.toMutableList().also { it.removeAt(idx) }
            } else {
              editing.sources + AddonCatalogCollectionSource(
                catalog.addonId,
                catalog.type,
                catalog.catalogId,
                viewModel.pickSourceId(catalog, null)
              )
            }
            // genrePickerSourceIndex points into the sources list, so it must follow a removal: it
            // is cleared if the removed source was the picked one, and shifted down if an earlier
            // source was removed. For example, with the picker at 3, removing index 1 gives 2 and
            // removing index 5 leaves 3. On append idx is -1, which is never in 0 until
            // pickerIndex, so the index stays. With no folder being edited the state is returned
            // unchanged.
            val pickerIndex = current.genrePickerSourceIndex
            current.copy(
              editingFolder = editing.copy(sources = newSources),
              genrePickerSourceIndex = if (pickerIndex == null || pickerIndex == idx) null
              else if (idx in 0 until pickerIndex) pickerIndex - 1 else pickerIndex
            )
          } else current
        }
      }
      8 -> {
        val result = obj as RemoteSearchItem
        // Reads a snapshot of the state instead of updating it, since this kind only builds
        // sources; a blank title input falls back to the search result's title.
        val current = viewModel.state.value
        val both = current.traktMediaBoth
        val input = current.traktTitleInput.ifBlank { result.title }
        // With both set, two sources are built from one result, one for movies and one for TV, and
        // the both flag is passed to labelWithMediaType for each label.
        val types = if (both) listOf(TmdbCollectionMediaType.MOVIE, TmdbCollectionMediaType.TV)
        else listOf(current.traktMediaType)
        viewModel.addTraktSourcesToFolder(result.imageUrl, types.map { mediaType ->
          TraktCollectionSource(
            viewModel.labelWithMediaType(input, mediaType, both),
            result.username,
            mediaType,
            current.traktSortBy,
            current.traktSortHow
          )
        })
      }
      9 -> {
        val emoji = obj as String
        // Emoji and cover image exclude each other: setting the emoji clears the cover URL, and
        // kind 19 does the reverse. onFolderChanged runs only after the update has been applied.
        viewModel.state.update { it.copy(editingFolder = it.editingFolder?.copy(coverImageUrl = null, coverEmoji = emoji)) }
        viewModel.onFolderChanged()
      }
      10 -> {
        val sortBy = obj as String
        viewModel.state.update { it.copy(tmdbSortBy = sortBy) }
      }
      11 -> {
        val filters = obj as TmdbCollectionFilters
        viewModel.state.update { it.copy(tmdbCollectionFilters = filters) }
      }
      12 -> {
        val mode = obj as EditorSourceType
        viewModel.state.update {
          // TV_SHOW maps to the TV media type and every other mode maps to MOVIE.
          val mediaType = when (mode) {
            EditorSourceType.TV_SHOW -> TmdbCollectionMediaType.TV
            else -> TmdbCollectionMediaType.MOVIE
          }
          // The modes at ordinal 1 and 4 keep the original order of their results
          val sortBy = when (mode.ordinal) {
            1, 4 -> TmdbCollectionSort.ORIGINAL.value
            else -> TmdbCollectionSort.POPULAR_DESC.value
          }
          // Switching mode clears both queries, results, candidates and the error, so nothing from
          // the previous mode carries over.
          it.copy(
            selectedSourceType = mode,
            tmdbQuery = "",
            tmdbListQuery = "",
            tmdbMediaType = mediaType,
            tmdbMediaBoth = false,
            tmdbSortBy = sortBy,
            tmdbSearchResults = emptyList(),
            tmdbCandidates = emptyList(),
            tmdbError = null
          )
        }
      }
      13 -> {
        val value = obj as String
        viewModel.state.update { it.copy(tmdbQuery = value) }
      }
      14 -> {
        val value = obj as String
        viewModel.state.update { it.copy(tmdbListQuery = value) }
      }
      15 -> {
        val mediaType = obj as TmdbCollectionMediaType
        viewModel.state.update { it.copy(tmdbMediaType = mediaType, tmdbMediaBoth = false) }
      }
      16 -> {
        val url = obj as String
        // A blank URL is stored as null here and for logo, focus GIF and backdrop; kind 19 stores
        // the cover URL as given, even when blank.
        viewModel.state.update { it.copy(editingFolder = it.editingFolder?.copy(heroImageUrl = if (url.isBlank()) null else url)) }
      }
      17 -> {
        val url = obj as String
        viewModel.state.update { it.copy(editingFolder = it.editingFolder?.copy(logoUrl = if (url.isBlank()) null else url)) }
      }
      18 -> {
        val url = obj as String
        viewModel.state.update { it.copy(editingFolder = it.editingFolder?.copy(focusGifUrl = if (url.isBlank()) null else url)) }
      }
      19 -> {
        val url = obj as String
        viewModel.state.update { it.copy(editingFolder = it.editingFolder?.copy(coverImageUrl = url, coverEmoji = null)) }
      }
      20 -> {
        val url = obj as String
        viewModel.state.update { it.copy(editingFolder = it.editingFolder?.copy(backdropUrl = if (url.isBlank()) null else url)) }
      }
      21 -> {
        val source = obj as TmdbCollectionSource
        // A source with a tmdbId and a supported type is resolved asynchronously in
        // viewModelScope; any other source is added at once with no image URL.
        if (source.tmdbId != null && viewModel.supportedSourceTypes.contains(source.sourceType)) {
          viewModel.viewModelScope.launch {
            viewModel.resolveTmdbSource(source)
          }
        } else {
          viewModel.addSourcesToFolder(null, listOf(source))
        }
      }
      22 -> {
        val title = obj as String
        viewModel.state.update { it.copy(editingFolder = it.editingFolder?.copy(title = title)) }
      }
      23 -> viewModel.setSyncEnabled(obj as Boolean)
      24 -> {
        // The cast only checks that obj is a List at runtime; its element types are not verified.
        @Suppress("UNCHECKED_CAST")
        viewModel.setSources(obj as List<CollectionSource>)
      }
      25 -> viewModel.setFocusGifEnabled(obj as Boolean)
      26 -> {
        val url = obj as String
        viewModel.state.update { it.copy(urlInput = url) }
      }
      27 -> {
        val title = obj as String
        viewModel.state.update { it.copy(folderTitleInput = title) }
      }
      else -> viewModel.setHideTitle(obj as Boolean)
    }
  }
}
