/*
 * Suspend helpers that move a collection one slot down and then save and push the list, store
 * fetched ratings on a home item, or, for channel lists, selected items and themes, find an index,
 * call j on a LazyListState with it and then request focus.
 */
package app.sync2

import app.catalog.CollectionsImportViewModel
import app.settings.ThemeSettingsUiState
import app.player.HomeViewModel
import app.player.RatingPreferences
import app.player.ResolvedCandidate
import app.ui.focus.tryRequestFocus
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.MetaPreview
import androidx.compose.foundation.lazy.LazyListState
import iptv.IptvStream
import player2.Portal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Moves the item at index one place later, e.g. [A,B,C] at 0 gives [B,A,C]; index must be below
 * collections.lastIndex or add throws.
 */
suspend fun CollectionsImportViewModel.moveCollection(index: Int, collections: List<Collection>) {
    val updated = collections.toMutableList()
    val moved = updated.removeAt(index)
    updated.add(index + 1, moved)
    // Saving comes before pushing, so pushChanges runs after the new order is stored.
    dataStore.saveAll(updated)
    syncService.pushChanges()
}

suspend fun focusChannel(channels: List<IptvStream>, playbackController: LazyListState, focus: FocusRequester, portal: Portal) {
    // No matching streamId gives -1, so nothing scrolls or gains focus.
    val index = channels.indexOfFirst { it.streamId == portal.currentStreamId }
    if (index < 0) return
    playbackController.j(index, 0)
    tryRequestFocus(focus)
}

suspend fun HomeViewModel.fetchRatings(index: Int, preview: MetaPreview, resolved: ResolvedCandidate, prefs: RatingPreferences) {
    val ratings = fetchMdbRatings(preview, resolved.meta, prefs.isMdbListActive)
    updateItem(index) { it.copy(ratings = ratings) }
}

suspend fun focusAfterDelay(selectedId: Long?, items: List<Any>, playbackController: LazyListState, focus: FocusRequester, itemCount: Int) {
    if (selectedId == null || items.isEmpty()) return
    // Clamps itemCount into the list, e.g. 7 with five items gives 4.
    val index = itemCount.coerceIn(0, items.lastIndex)
    playbackController.j(index, 0)
    // Waits 50 ms after j before asking for focus; any exception from requestFocus is ignored.
    delay(50)
    try { focus.requestFocus() } catch (_: Exception) {}
}

suspend fun applyTheme(state: MutableState<AppTheme?>,  settings: MutableState<ThemeSettingsUiState>, playbackController: LazyListState, focus: FocusRequester?) {
    // Runs only once themes are loaded and no theme is chosen yet.
    if (!settings.value.themesLoaded || state.value != null) return
    state.value = settings.value.selectedTheme
    // indexOf matches by equality; an absent theme stops before j and focus.
    val index = settings.value.availableThemes.indexOf(state.value)
    if (index < 0) return
    playbackController.j(index, 0)
    if (focus != null) {
        tryRequestFocus(focus)
    }
}
