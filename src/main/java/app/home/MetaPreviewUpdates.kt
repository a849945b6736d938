/*
 * Merges fetched metadata into home-screen row items and handles focus selection and background
 * load queuing. Each merge first updates the lock-guarded rowsByKey cache, then the rows in
 * screenState, and only then calls findPreview to refresh selectedPreview and the preview cache.
 * Catalog Meta is always merged through mergeMeta, while TmdbEnrichment goes through mergeMetaInfo
 * and its displaySettings switches. queueItemLoad and prefetchItem share loadCounter,
 * currentItemId and the skip, resolved and queued id sets with the re-queue step at the end of
 * mergeMetaIntoRows.
 */
package app.home

import androidx.lifecycle.viewModelScope
import config.AppSettings
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import tmdb.TmdbEnrichment

internal fun HomeViewModel.mergeMetaIntoRows(itemId: String, meta: Meta) {
        val trailerIds = meta.trailerYtIds
        // Counts distinct positive season numbers. For example, videos with seasons null, 0, 1, 1
        // and 2 give 2. If no season is positive the count is null, so mergeMeta keeps the item's
        // current seasonCount.
        val seasonCount = meta.videos
            .mapNotNull { it.season }
            .filter { it > 0 }
            .distinct()
            .count()
            .takeIf { it > 0 }
        synchronized(lock) {
            val rowKeys = itemRowKeys[itemId]?.toList().orEmpty()
            rowKeys.forEach { rowKey ->
                val row = rowsByKey[rowKey] ?: return@forEach
                val itemIndex = row.items.indexOfFirst { it.id == itemId }
                if (itemIndex >= 0) {
                    val updated = mergeMeta(meta, seasonCount, trailerIds, row.items[itemIndex])
                    // A row is only replaced, and its rowCacheKeys entry only removed, when the
                    // merge actually changed the item. This relies on MetaPreview equality.
                    if (updated != row.items[itemIndex]) {
                        rowsByKey[rowKey] = row.copy(
                            items = row.items.toMutableList().apply { this[itemIndex] = updated }
                        )
                        rowCacheKeys.remove(rowKey)
                    }
                }
            }
        }
        // updateAndGet can rerun this lambda under contention, so changed is declared inside it
        // and the lambda only computes from state. When no item changed it returns the same state
        // instance.
        screenState.updateAndGet { state ->
            var changed = false
            val nextRows = state.rows.map { row ->
                val itemIndex = row.items.indexOfFirst { it.id == itemId }
                if (itemIndex < 0) return@map row
                val updated = mergeMeta(meta, seasonCount, trailerIds, row.items[itemIndex])
                if (updated == row.items[itemIndex]) row
                else {
                    changed = true
                    row.copy(items = row.items.toMutableList().apply { this[itemIndex] = updated })
                }
            }
            if (changed) state.copy(rows = nextRows) else state
        }
        findPreview(itemId)?.let { updated ->
            selectedPreview.value = updated
            cacheMetaPreview(updated, itemId)
        }
        // Re-queue if we have trailer IDs and haven't resolved it yet
        if (trailerIds.isNotEmpty() && itemId !in resolvedItemIds && currentItemId == itemId) {
            skipLoadIds.remove(itemId)
            queuedLoadIds.remove(itemId)
            loadCounter++
            findPreview(itemId)?.let { prefetchItem(it) }
        }
    }

    internal fun HomeViewModel.applyMetaInfoUpdate(itemId: String, m: TmdbEnrichment) {
        // Localized titles are allowed only in the MODERN layout, which is also the one layout
        // where screenState rows are not updated below.
        val modernHomeActive = screenState.value.layout == HomeLayout.MODERN
        synchronized(lock) {
            itemRowKeys[itemId]?.toList().orEmpty().forEach { rowKey ->
                val row = rowsByKey[rowKey] ?: return@forEach
                val itemIndex = row.items.indexOfFirst { it.id == itemId }
                if (itemIndex < 0) return@forEach
                val updated = mergeMetaInfo(modernHomeActive, m, row.items[itemIndex])
                if (updated != row.items[itemIndex]) {
                    rowsByKey[rowKey] = row.copy(
                        items = row.items.toMutableList().apply { this[itemIndex] = updated }
                    )
                    rowCacheKeys.remove(rowKey)
                }
            }
        }
        // In MODERN layout only the cached rows in rowsByKey change, and screenState keeps its
        // current rows.
        if (!modernHomeActive) {
            screenState.updateAndGet { state ->
                var changed = false
                val nextRows = state.rows.map { row ->
                    val itemIndex = row.items.indexOfFirst { it.id == itemId }
                    if (itemIndex < 0) return@map row
                    val updated = mergeMetaInfo(modernHomeActive, m, row.items[itemIndex])
                    if (updated == row.items[itemIndex]) row
                    else {
                        changed = true
                        row.copy(items = row.items.toMutableList().apply { this[itemIndex] = updated })
                    }
                }
                if (changed) state.copy(rows = nextRows) else state
            }
        }
        findPreview(itemId)?.let { updated ->
            selectedPreview.value = updated
            cacheMetaPreview(updated, itemId)
        }
    }

    /**
     * Each displaySettings flag gates one group of fields. A null enrichment value or an empty
     * genre list keeps the existing value. For example, runtimeMinutes 142 becomes runtime "142".
     */
    internal fun HomeViewModel.mergeMetaInfo(
        allowLocalization: Boolean,
        meta: TmdbEnrichment,
        current: MetaPreview,
    ): MetaPreview {
        var item = current
        if (displaySettings.useBasicInfo) {
            // When allowLocalization is false, or localizedTitle is null, the current name is
            // kept.
            val title = meta.localizedTitle.takeIf { allowLocalization } ?: item.name
            item = item.copy(
                name = title,
                description = meta.description ?: item.description,
                genres = meta.genres.ifEmpty { item.genres }
            )
        }
        if (displaySettings.useArtwork) {
            item = item.copy(
                background = meta.backdrop ?: item.background,
                logo = meta.logo ?: item.logo
            )
        }
        if (displaySettings.useDetails) {
            item = item.copy(
                runtime = meta.runtimeMinutes?.toString() ?: item.runtime,
                status = meta.status ?: item.status,
                ageRating = meta.ageRating ?: item.ageRating
            )
        }

        if (displaySettings.useReleaseDates) {
            item = item.copy(releaseInfo = meta.releaseInfo ?: item.releaseInfo)
        }
        return item
    }

    /**
     * Every field prefers the value from meta and falls back to the current one when meta gives
     * null or an empty list. trailerIds and seasonCount arrive already derived by the caller.
     */
    internal fun mergeMeta(
        meta: Meta,
        seasonCount: Int?,
        trailerIds: List<String>,
        current: MetaPreview,
    ): MetaPreview {
        return current.copy(
            background = meta.backdropUrl ?: current.background,
            logo = meta.logo ?: current.logo,
            description = meta.description ?: current.description,
            imdbRating = meta.imdbRating ?: current.imdbRating,
            genres = meta.genres.ifEmpty { current.genres },
            runtime = meta.runtime ?: current.runtime,
            status = meta.status ?: current.status,
            ageRating = meta.ageRating ?: current.ageRating,
            language = meta.language ?: current.language,
            country = meta.country ?: current.country,
            trailerYtIds = trailerIds.ifEmpty { current.trailerYtIds },
            seasonCount = seasonCount ?: current.seasonCount
        )
    }

    /**
     * Handles focus landing on an item. While selection is paused the item is
     * kept for later; pending or logo items are handled in place, any other new
     * item starts a background selection load.
     */
    fun HomeViewModel.selectItem(item: MetaPreview) {
        if (itemSelectionPaused) { pendingSelection = item; return }
        // Pending and logo items never change selectedItemId. Unless silent, they get a metaById
        // entry, clear a search text equal to their id, and start onItemSelected at most once
        // while their id is in loadingItemIds. A silent pending item falls through to the normal
        // path.
        if (item.id in pendingIds.value || item.id in logoIds) {
            val keepNavigationSilent =
                item.id !in logoIds &&
                    isFocusLocked &&
                    !displaySettings.useArtwork &&
                    item.logo.isNullOrBlank()
            if (!keepNavigationSilent) {
                if (!metaById.value.containsKey(item.id)) {
                    cacheMetaPreview(findPreview(item.id) ?: item, item.id)
                }
                if (searchText.value == item.id) setSearchText(null)
                if (item.id !in loadingItemIds) {
                    loadingItemIds += item.id
                    viewModelScope.launch { onItemSelected(item) }
                }
                return
            }
        }
        // Refocusing the already selected item does nothing.
        if (item.id == selectedItemId) return
        // A different panel takes over: drop any stale search view.
        if (searchText.value != null && searchText.value != item.id) setSearchText(null)
        // For example, with displaySettings enabled, layout MODERN and modernHomeEnabled false,
        // wantTrailer is false and meta is loaded only while focus is locked.
        val wantTrailer = displaySettings.enabled &&
            (screenState.value.layout != HomeLayout.MODERN || displaySettings.modernHomeEnabled)
        val wantMeta = wantTrailer || isFocusLocked
        selectedItemId = item.id
        // Cancelling the previous job leaves just the most recent selection loading.
        selectionJob?.cancel()
        selectionJob = viewModelScope.launch(Dispatchers.IO) {
            loadSelection(item, wantMeta, wantTrailer)
        }
    }

    /** Queues a background load for the item unless it is skipped, resolved or already queued. */
    fun HomeViewModel.queueItemLoad(itemId: String, title: String, releaseInfo: String?, apiType: String, trailerYtId: String?) {
        val includeTmdb = AppSettings.enabled
        if (itemSelectionPaused) {
            return
        }

        // Falls back to the first trailer id of the current preview when none is passed.
        val ytId = trailerYtId ?: findPreview(itemId)?.trailerYtIds?.firstOrNull()
        // currentItemId and loadCounter are updated before the skip checks, so even an item that
        // is skipped becomes current and advances the counter.
        currentItemId = itemId
        val counter = ++loadCounter
        if (itemId in skipLoadIds) return
        if (itemId in resolvedItemIds) return
        // add returns false for an id already queued, which stops duplicate loads.
        if (!queuedLoadIds.add(itemId)) return

        // Only one catalog load runs at a time. A newer queued item cancels the one before it.
        catalogJob?.cancel()
        catalogJob = viewModelScope.launch(Dispatchers.IO) {
            loadItemDetails(counter, itemId, apiType, title, releaseInfo, ytId)
        }
    }

    /** Queues a load for the item using its first trailer id. */
    fun HomeViewModel.prefetchItem(item: MetaPreview) {
        queueItemLoad(item.id, item.name, item.releaseInfo, item.apiType, item.trailerYtIds.firstOrNull())
    }

    /**
     * Every HeroItems entry is rebuilt from heroItems, and all other entries pass through
     * unchanged. An empty grid is returned as it is.
     */
    fun HomeViewModel.replaceHeroItems(gridItems: List<CatalogEntry>, heroItems: List<MetaPreview>): List<CatalogEntry> {
        if (gridItems.isEmpty()) return gridItems
        return gridItems.map { item ->
            if (item !is HeroItems) item else HeroItems.of(heroItems)
        }
    }
