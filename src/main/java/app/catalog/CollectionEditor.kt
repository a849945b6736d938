package app.catalog

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionSourceType
import com.teltavan.tv.domain.model.TraktCollectionSource
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Acts on the source or folder at [index]; the action depends on the mode.
 *
 * - case 0 (addon): sets [confirmDeleteSourceIndex] to the index if the item
 *   is an [AddonCatalogCollectionSource]
 * - case 1 (TMDB): opens the TMDB config modal pre-filled from the source
 * - case 2 (Trakt): opens the Trakt config modal pre-filled from the source,
 *   then starts a background load
 * - case 3 (MoveUp): swaps the source at [index] with the one above it
 * - case 4 (MoveDown): swaps the source at [index] with the one below it
 * - case 5 (MoveFolderUp): index > 0 → moves the folder up one slot
 * - case 6 (MoveFolderDown): index < last → moves the folder down one slot
 */
class CollectionEditor(
    private val mode: Int,
    private val owner: CollectionViewModel,
    private val index: Int,
) {
    /**
     * Any mode outside 0..5 falls through to the MoveFolderDown branch.
     */
    operator fun invoke() {
        when (mode) {
            0 -> { // addon — open delete confirmation
                owner.state.update { s ->
                    val folder = s.editingFolder
                    // An index out of range, or a source that is not an addon, leaves the state
                    // unchanged.
                    if (folder != null && index >= 0 && index < folder.sources.size) {
                        if (folder.sources[index] is AddonCatalogCollectionSource)
                            // The addon picker is closed while the delete confirmation is shown.
                            s.copy(showAddonCatalogPicker = false, confirmDeleteSourceIndex = index)
                        else s
                    } else s
                }
            }
            1 -> { // TMDB — open config modal pre-filled from the existing source
                owner.state.update { s ->
                    val folder = s.editingFolder
                    // If the index is out of range or the source is of another type, the state is
                    // returned unchanged.
                    val src = folder?.sources?.getOrNull(index) as? TmdbCollectionSource
                        ?: return@update s
                    // Earlier previews, errors and any pending delete are cleared, so the modal
                    // opens without leftovers from a prior source.
                    s.copy(
                        showTmdbConfig            = true,
                        editingTmdbSourceIndex    = index,
                        tmdbConfigMode            = when (src.sourceType) {
                            // This when has no else, so adding a TmdbCollectionSourceType value
                            // stops compilation until it is mapped here.
                            TmdbCollectionSourceType.NETWORK    -> CollectionMode.NETWORK
                            TmdbCollectionSourceType.COLLECTION -> CollectionMode.COLLECTION
                            TmdbCollectionSourceType.LIST       -> CollectionMode.LIST
                            TmdbCollectionSourceType.PERSON     -> CollectionMode.PERSON
                            TmdbCollectionSourceType.DIRECTOR   -> CollectionMode.DIRECTOR
                            TmdbCollectionSourceType.PRODUCTION -> CollectionMode.PRODUCTION
                            TmdbCollectionSourceType.DISCOVER   -> CollectionMode.DISCOVER
                        },
                        tmdbConfigTmdbId          = src.tmdbId?.toString().orEmpty(),
                        tmdbConfigTmdbTitle       = src.title,
                        tmdbConfigMediaType       = src.mediaType,
                        tmdbConfigLoading         = false,
                        tmdbConfigSortBy          = src.sortBy,
                        tmdbConfigFilters         = src.filters,
                        loadedCollectionItems     = emptyList(),
                        loadedFolderItems         = emptyList(),
                        loadError                 = null,
                        confirmDeleteSourceIndex  = null,
                    )
                }
            }
            2 -> { // Trakt — open config modal pre-filled from the existing source
                owner.state.update { s ->
                    val folder = s.editingFolder
                    // If the index is out of range or the source is not Trakt, the state is
                    // returned unchanged.
                    val src = folder?.sources?.getOrNull(index) as? TraktCollectionSource
                        ?: return@update s
                    s.copy(
                        showTraktConfig           = true,
                        editingTraktSourceIndex   = index,
                        traktConfigTraktUrl       = src.traktListId.toString(),
                        traktConfigTraktName      = src.title,
                        traktConfigMediaType      = src.mediaType,
                        traktConfigLoading        = false,
                        traktConfigSortBy         = src.sortBy,
                        traktConfigSortHow        = src.sortHow,
                        traktConfigItems          = emptyList(),
                        traktConfigError          = null,
                        confirmDeleteSourceIndex  = null,
                    )
                }
                // Launched after the update so the preview reads the pre-filled fields. It starts
                // even when the update above left the state unchanged.
                owner.viewModelScope.launch { owner.loadTraktPreview() }
            }
            3 -> { // MoveUp — case 3: only when index > 0
                if (index > 0) owner.state.update { s ->
                    s.editingFolder?.let { folder ->
                        val list = folder.sources.toMutableList()
                        // This removes the item and inserts it one slot earlier. For example, with
                        // [A,B,C] and index 2 the list becomes [A,C,B].
                        list.add(index - 1, list.removeAt(index))
                        s.copy(editingFolder = folder.copy(sources = list))
                    } ?: s
                }
            }
            4 -> { // MoveDown — case 4: only when not already last
                owner.state.update { s ->
                    s.editingFolder?.let { folder ->
                        if (index < folder.sources.size - 1) {
                            val list = folder.sources.toMutableList()
                            // With [A,B,C] and index 0, this gives [B,A,C].
                            list.add(index + 1, list.removeAt(index))
                            s.copy(editingFolder = folder.copy(sources = list))
                        } else s
                    } ?: s
                }
            }
            5 -> { // MoveFolderUp: move the given folder up one slot (index > 0)
                if (index > 0) owner.state.update { s ->
                    val list = s.folders.toMutableList()
                    list.add(index - 1, list.removeAt(index))
                    s.copy(folders = list)
                }
            }
            else -> { // 6 — MoveFolderDown: move the given folder down one slot
                // With one folder or none, lastIndex is 0 or -1, so nothing moves.
                if (index < owner.state.value.folders.lastIndex) {
                    owner.state.update { s ->
                        val list = s.folders.toMutableList()
                        list.add(index + 1, list.removeAt(index))
                        s.copy(folders = list)
                    }
                }
            }
        }
    }
}
