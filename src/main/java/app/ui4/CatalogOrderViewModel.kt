/*
 * Lets the user reorder home catalog rows and hide or show them. Rows come from a repository flow
 * collected in init. Each edit builds a new key order or disabled set from the current state,
 * saves it to the layout store and triggers a sync push, so the visible state changes only when
 * the flow emits again.
 */
package app.ui4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.trakt.AddonRepository
import app.sync2.HomeCatalogSettingsSyncService
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CatalogOrderViewModel(
    private val addonRepository: AddonRepository,
    private val collectionsDataStore: CollectionsDataStore,
    private val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    private val homeCatalogSettingsSyncService: HomeCatalogSettingsSyncService
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        CatalogOrderUiState(isLoading = true, items = emptyList(), followAddonsOrder = false)
    )
    val uiState: StateFlow<CatalogOrderUiState> = _uiState.asStateFlow()

    private var knownIds: Set<String> = emptySet()

    init {
        viewModelScope.launch {
            // Keeps the rows in step with the installed addons, collections and saved order
            addonRepository.catalogOrderItems(collectionsDataStore, layoutPreferenceDataStore).collect { items ->
                knownIds = items.map { it.key }.toSet()
                // copy keeps the other fields, such as followAddonsOrder, and only swaps in the
                // rows and clears the loading flag.
                _uiState.value = _uiState.value.copy(items = items, isLoading = false)
            }
        }
    }

    /**
     * Moves a row by delta places; an unknown key or a move past either end is ignored and nothing
     * is saved.
     */
    fun moveCatalog(delta: Int, key: String) {
        val current = _uiState.value.items
        val keys = current.map { it.key }.toMutableList()
        val idx = keys.indexOf(key)
        if (idx == -1) return
        val newIdx = idx + delta
        if (newIdx !in keys.indices) return
        // removeAt runs first, so for [a, b, c], moving c by -1 removes index 2 and then inserts
        // at 1, giving [a, c, b].
        val newKeys = keys.toMutableList().apply { add(newIdx, removeAt(idx)) }
        viewModelScope.launch {
            layoutPreferenceDataStore.setHomeCatalogOrder(newKeys)
            homeCatalogSettingsSyncService.triggerPush()
        }
    }

    /** Hides the row on home, or shows it again; like a move, the state follows from the store. */
    fun toggleHomeVisibility(key: String) {
        val disabled = _uiState.value.items.filter { it.isDisabledOnHome }.map { it.disableKey }.toMutableSet()
        // add returns false when the key is already in the set, so that case removes it instead,
        // which flips its membership.
        if (!disabled.add(key)) disabled.remove(key)
        viewModelScope.launch {
            layoutPreferenceDataStore.saveDisabledCatalogKeys(disabled)
            homeCatalogSettingsSyncService.triggerPush()
        }
    }

    /**
     * Moves a collection row past the neighbouring run of same-group non-collection rows; only the
     * sign of delta counts, and keys without the prefix are ignored.
     */
    fun moveCollectionItem(delta: Int, key: String) {
        if (!(key.startsWith("collection_"))) return
        val current = _uiState.value.items
        val originalIdx = current.indexOfFirst { it.key == key }
        if (originalIdx == -1) return
        val keys = current.map { it.key }.toMutableList()
        val targetBound: Int
        if (delta < 0) {
            var scan = originalIdx - 1
            // Adjacent collection rows are skipped; if only collection rows lie above, nothing
            // moves.
            while (scan >= 0 && keys[scan].startsWith("collection_")) scan--
            if (scan < 0) return
            val targetGroup = current[scan].group
            var insertAt = scan
            // Walks up to the first row of that group's contiguous run, so the collection lands
            // just before the whole group.
            while (insertAt > 0 && !keys[insertAt - 1].startsWith("collection_") && current[insertAt - 1].group == targetGroup) {
                insertAt--
            }
            targetBound = insertAt
        } else {
            var scan = originalIdx + 1
            while (scan < keys.size && keys[scan].startsWith("collection_")) scan++
            if (scan >= keys.size) return
            val targetGroup = current[scan].group
            var insertAt = scan
            // For [collection_x, a1, a2, b1] with groups a, a, b, this stops at a2, index 2; after
            // the removal at 0, inserting at 2 gives [a1, a2, collection_x, b1].
            while (insertAt < keys.lastIndex && !keys[insertAt + 1].startsWith("collection_") && current[insertAt + 1].group == targetGroup) {
                insertAt++
            }
            targetBound = insertAt
        }
        if (targetBound == originalIdx) return
        val reordered = keys.toMutableList().apply { removeAt(originalIdx); add(targetBound, key) }
        viewModelScope.launch {
            layoutPreferenceDataStore.setHomeCatalogOrder(reordered)
            homeCatalogSettingsSyncService.triggerPush()
        }
    }
}
