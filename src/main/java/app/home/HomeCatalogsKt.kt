/*
 * Extension functions on HomeViewModel that decide when to reload home catalogs, fetch each
 * catalog in its own coroutine, and assemble the fetched rows into display, hero and category
 * rows. loadHomeCatalogs resets the shared view-model state, builds placeholders and calls
 * launchCatalogLoad for each catalog to load now; each result returns through upsertRow.
 * rebuildHome copies catalogRows under catalogRowsLock, builds rows on Dispatchers.Default,
 * publishes them to _screenState, then starts TMDB enrichment and syncRowsAndPreviews. A load is
 * tagged with the generation counter, so generation must be bumped before new loads start for late
 * results from older loads to be dropped.
 */
package app.home

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.TmdbSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Joins addonId, apiType, catalogId and preview id with "|" and returns the String hash, so the
 * same preview in two different rows gets two different keys; distinct strings can still share a
 * hash.
 */
fun catalogItemKey(row: CatalogRow, preview: MetaPreview): Int =
    "${row.addonId}|${row.apiType}|${row.catalogId}|${preview.id}".hashCode()

internal suspend fun HomeViewModel.loadHomeCatalogs(addons: List<Addon>, force: Boolean) {
        // True while any launched catalog job is still active; catalogJobs is read under its own
        // monitor because jobs remove themselves from it on completion.
        val pendingRow = synchronized(catalogJobs) { catalogJobs.any { it.isActive } }
        val querySignature = catalogSignature(addons)
        // Returns early only when not forced, the addon signature is unchanged, and a load is
        // either running or has already produced rows; a second identical call during a load does
        // nothing.
        if (!force && querySignature == lastQuery && (pendingRow || hasRows())) return
        lastQuery = querySignature
        hasStartedLoad = true
        lastRefreshMillis = SystemClock.elapsedRealtime()
        // Jobs launched below capture this value, and launchCatalogLoad discards any result whose
        // captured generation no longer matches.
        generation += 1
        val activeGeneration = generation
        cancelJobs()

        // When rows or continue-watching items are already on screen they stay visible during the
        // reload; rows and caches are cleared and the loading flag set only when the screen is
        // empty.
        if (_screenState.value.catalogRows.isNotEmpty() || _screenState.value.continueWatchingItems.isNotEmpty()) {
            _screenState.update { it.copy(error = null, catalogsExpected = addons.size) }
        } else {
            _screenState.update { it.copy(isLoadingCatalog = true, error = null, catalogsExpected = addons.size) }
            synchronized(catalogRowsLock) { catalogRows.clear() }
            clearCaches()
        }
        continueJob?.cancel()
        // An empty list gives an empty key set, which cancels continue-watching state jobs and the
        // library refresh and empties completedTraktIds.
        syncRowsAndPreviews(emptyList())
        _episodeState.value = emptyList()
        clearFocusFlag()
        visibleCollectionIds.clear()
        collectionVisibility.clear()
        collectionRefs.clear()
        detailsInFlight.clear()
        pendingDetailsId = null
        pendingDetailsTimestamp = 0
        continueBaselineIds.clear()
        detailsFetchInFlight.clear()
        detailsFetchLastAttempt.clear()
        refreshJob?.cancel()
        refreshingCollection = false
        refreshPendingAll = false
        cwTmdbColorRawItems = emptyList()
        cwTmdbColorOrderKey = emptyList()

        try {
        if (addons.isEmpty()) {
            // Resetting hasStartedLoad lets a later call treat the home as never loaded.
            hasStartedLoad = false
            _screenState.update { it.copy(isLoadingCatalog = false, error = appContext.getString(R.string.home_error_no_addons)) }
            return
        }
        rebuildHomeRows(addons)
        // homeRows, as rebuilt from the addons, is used as the set of catalog keys the home layout
        // references.
        val visibleCatalogIds = homeRows.toSet()
        val homeEmpty = visibleCatalogIds.isEmpty()
        if (isHomeEmpty() && homeEmpty) {
            hasStartedLoad = false
            _screenState.update { it.copy(isLoadingCatalog = false, error = appContext.getString(R.string.home_error_no_catalog_addons)) }
            return
        }
        // Drops catalogs that need a search term, catalogs explicitly set not to show on home, and
        // catalogs the user has hidden.
        val catalogEntries = addons
            .flatMap { addon ->
                addon.catalogs
                    .filter { !it.hasRequiredSearch() }
                    .filter { !(it.hasExplicitShowInHome && !it.showInHome) }
                    .filter { !isCatalogHidden(addon.baseUrl, addon.id, it.apiType, it.id, it.name) }
                    .map { addon to it }
            }
        val catalogKeys = catalogEntries.map { (addon, catalog) ->
            catalogKey(addon.id, catalog.apiType, catalog.id)
        }.toSet()
        // Catalogs the layout references but the filters above excluded, for example one with
        // showInHome false; they skip the showInHome and hidden checks but still need no search
        // term.
        val deeperEntries = if (homeEmpty) {
            emptyList()
        } else {
            addons
                .flatMap { addon ->
                    addon.catalogs
                        .filter { visibleCatalogIds.contains(catalogKey(addon.id, it.apiType, it.id)) }
                        .filter { !catalogKeys.contains(catalogKey(addon.id, it.apiType, it.id)) }
                        .filter { !it.hasRequiredSearch() }
                        .map { addon to it }
                }
        }
        val fullEntries = catalogEntries + deeperEntries
        if (fullEntries.isEmpty()) {
            hasStartedLoad = false
            // With no catalogs to load, discover content is still refreshed if the home has other
            // content; otherwise the no-catalog error is shown.
            if (hasNonCatalogContent()) {
                refreshDiscover()
            } else {
                _screenState.update { it.copy(isLoadingCatalog = false, error = appContext.getString(R.string.home_error_no_catalog_addons)) }
            }
            return
        }
        val deeperKeys = deeperEntries.map { (addon, catalog) -> catalogKey(addon.id, catalog.apiType, catalog.id) }.toSet()
        val titleOverrides = catalogDisplayTitles
        val needsApiTypeLabel = _screenState.value.showCatalogTypeLabels
        val movieLabel = appContext.getString(R.string.type_movie)
        val seriesLabel = appContext.getString(R.string.type_series)
        // Wait until the layout settings are loaded before deciding how many
        // catalogs to load eagerly.
        if (!_screenState.value.layoutSettingsLoaded) {
            // Suspends until the state flow reports loaded layout settings, because the eager
            // count depends on the layout.
            _screenState.first { it.layoutSettingsLoaded }
        }
        val isGridLayout = _screenState.value.homeLayout == HomeLayout.GRID

        // Stagger loads: the first catalogs load immediately, the rest are
        // queued as lazy placeholders.
        val eagerEntries = if (isGridLayout) catalogEntries else catalogEntries.take(eagerCatalogCount)
        val lazyEntries = if (isGridLayout) emptyList() else catalogEntries.drop(eagerCatalogCount)

        synchronized(catalogRowsLock) {
            pendingLazyCatalogs.clear()
            lazyPlaceholders.clear()
        }
        pendingCatalogKeys.clear()

        // Build placeholders for all catalogs
        for ((addon, catalog) in eagerEntries + lazyEntries) {
            val key = catalogKey(addon.id, catalog.apiType, catalog.id)
            val title = buildCatalogTitle(
                titleOverrides,
                needsApiTypeLabel,
                movieLabel,
                seriesLabel,
                addon,
                catalog
            )
            synchronized(catalogRowsLock) {
                lazyPlaceholders.add(
                    CatalogPlaceholder(
                        catalogKey = key,
                        addonId = addon.id,
                        addonName = addon.displayName,
                        baseUrl = addon.baseUrl,
                        catalogId = catalog.id,
                        apiType = catalog.apiType,
                        catalogName = catalog.name,
                        displayTitle = title
                    )
                )
            }
        }
        // Only lazy catalogs are queued by key; a repeated key keeps the last addon and catalog
        // pair.
        for ((addon, catalog) in lazyEntries) {
            val key = catalogKey(addon.id, catalog.apiType, catalog.id)
            synchronized(catalogRowsLock) {
                pendingLazyCatalogs[key] = addon to catalog
            }
        }

        Log.d("HomeViewModel", "Lazy loading: eager=${eagerEntries.size} lazy=${lazyEntries.size}")
        // Counts the catalogs whose loads start now; refreshCatalogsInPlace adds to this value
        // later.
        val focusCatalogCount = eagerEntries.size + deeperEntries.size
        focusCount = focusCatalogCount

        val deferred = eagerEntries + deeperEntries
        deferred.forEach { (addon, catalog) ->
            launchCatalogLoad(
                addon = addon,
                catalog = catalog,
                generation = activeGeneration
            )
        }

        refreshDiscover()

        // Detail prefetch runs only when more than one catalog load was launched.
        if (deferred.size > 1) {
            viewModelScope.launch {
                prefetchInitialCatalogDetails()
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        hasStartedLoad = false
        _screenState.update { it.copy(isLoadingCatalog = false, error = e.message) }
    }
}

/**
 * Uses a non-blank title override if one exists, otherwise the catalog name, with its first
 * character uppercased; with type labels on it appends the type, e.g. name "popular" and apiType
 * "anime" give "Popular - Anime". A blank movie or series label falls back to the capitalised
 * apiType.
 */
private fun HomeViewModel.buildCatalogTitle(
    titleOverrides: Map<String, String>,
    needsApiTypeLabel: Boolean,
    movieLabel: String,
    seriesLabel: String,
    addon: Addon,
    catalog: CatalogDescriptor
): String {
    val baseTitle = titleOverrides[catalogKey(addon.id, catalog.apiType, catalog.id)]
        ?.takeIf { it.isNotBlank() }
        ?: catalog.name
    val normalized = baseTitle.replaceFirstChar { it.uppercase() }
    if (!needsApiTypeLabel) return normalized
    val typeLabel = when (catalog.apiType.lowercase()) {
        "movie" -> movieLabel.ifBlank { catalog.apiType.replaceFirstChar { it.uppercase() } }
        "series" -> seriesLabel.ifBlank { catalog.apiType.replaceFirstChar { it.uppercase() } }
        else -> catalog.apiType.replaceFirstChar { it.uppercase() }
    }
    return "$normalized - $typeLabel"
}

/**
 * Fetches one catalog in a viewModelScope coroutine and passes a non-empty result to upsertRow
 * with the replacement and refresh flags; failures are logged and produce no row.
 */
internal fun HomeViewModel.launchCatalogLoad(
    addon: Addon,
    catalog: CatalogDescriptor,
    generation: Long,
    isReplacement: Boolean = false,
    isRefresh: Boolean = false
) {
    val job = viewModelScope.launch {
        try {
            val items = repository.getCatalog(addon, catalog.apiType, catalog.id)
            // A newer loadHomeCatalogs call has bumped generation, so this result belongs to a
            // superseded load and is dropped.
            if (generation != this@launchCatalogLoad.generation) return@launch
            if (items.isEmpty()) return@launch

            // The row keeps the raw catalog name; title overrides are passed to buildHomeRows in
            // rebuildHome.
            val title = catalog.name

            val row = CatalogRow(
                addonId = addon.id,
                addonName = addon.displayName,
                addonBaseUrl = addon.baseUrl,
                catalogId = catalog.id,
                apiType = catalog.apiType,
                title = title,
                items = items
            )
            upsertRow(row, isReplacement, isRefresh)
        } catch (e: Exception) {
            Log.w("HomeViewModel", "Catalog fetch failed: ${addon.displayName}/${catalog.name} - ${e.message}")
        }
    }
    // The job is added after launch; if it has already finished, invokeOnCompletion runs the
    // removal at once, so the set never keeps a finished job.
    synchronized(catalogJobs) { catalogJobs.add(job) }
    job.invokeOnCompletion { synchronized(catalogJobs) { catalogJobs.remove(job) } }
}

/**
 * Collects previews whose id starts with "tt" by tmdbCacheKey, keeping the first id seen for each
 * key in first-seen order.
 */
internal fun HomeViewModel.syncRowsAndPreviews(rows: List<List<MetaPreview>>) {
    val cwRefs = LinkedHashMap<String, String>()
    for (preview in rows.asSequence().flatMap { it.asSequence() }.filter { it.id.startsWith("tt") }) {
        val key = tmdbCacheKey(preview.id, preview.apiType)
        if (!cwRefs.containsKey(key)) {
            cwRefs[key] = preview.id
        }
    }
    val cwDistinctKeys = cwRefs.keys

    val cwTmdbIdsSnapshot = LinkedHashMap<String, String>()
    // Previews without a "tt" id but with a tmdbId are gathered separately for the completed-items
    // refresh.
    for (preview in rows.asSequence().flatMap { it.asSequence() }.filter { !it.id.startsWith("tt") && it.tmdbId != null }) {
        val key = tmdbCacheKey(preview.id, preview.apiType)
        if (!cwTmdbIdsSnapshot.containsKey(key)) {
            cwTmdbIdsSnapshot[key] = preview.id
        }
    }

    // Set equality ignores order, so state jobs are cancelled and restarted only when the set of
    // keys itself changes.
    if (cwDistinctKeys != lastContinueWatchingKeys) {
        lastContinueWatchingKeys = cwDistinctKeys
        continueWatchingStateJobs.values.forEach { it.cancel() }
        continueWatchingStateJobs.clear()
        continueWatchingRefresh?.cancel()
        if (cwDistinctKeys.isNotEmpty()) {
            continueWatchingRefresh = viewModelScope.launch {
                continueWatchingStateManager.refresh(cwRefs, cwDistinctKeys)
            }
        }
    }

    // The library refresh restarts on every call that has such previews and is cancelled and
    // cleared when none remain.
    if (cwTmdbIdsSnapshot.isNotEmpty()) {
        layoutLibraryRefresh?.cancel()
        layoutLibraryRefresh = viewModelScope.launch {
            refreshCompletedTraktIds(cwTmdbIdsSnapshot)
        }
    } else {
        layoutLibraryRefresh?.cancel()
        layoutLibraryRefresh = null
    }

    // Completed marks are kept only for keys of "tt" previews now shown; e.g. marks {A, B} with
    // keys {B, C} leave {B}.
    _screenState.update {
        it.copy(completedTraktIds = it.completedTraktIds.intersect(cwDistinctKeys))
    }
}

/**
 * Reloads only catalogs that already have rows, matched against installed addons, as replacements
 * under the current generation, so existing rows stay until new results replace them.
 */
internal fun HomeViewModel.refreshCatalogsInPlace(isRefresh: Boolean) {
    val targetIds = synchronized(catalogRowsLock) {
        catalogRowIds.keys.toSet()
    }
    if (targetIds.isEmpty()) return

    val catalogs = installedAddons
        .flatMap { addon ->
            addon.catalogs
                .filter { !it.hasRequiredSearch() }
                .filter { targetIds.contains(catalogKey(addon.id, it.apiType, it.id)) }
                .map { addon to it }
        }

    if (catalogs.isEmpty()) return

    Log.d("HomeViewModel", "Refreshing ${catalogs.size} home catalogs in place")
    val activeGeneration = generation
    focusCount += catalogs.size

    catalogs.forEach { (addon, catalog) ->
        launchCatalogLoad(
            addon = addon,
            catalog = catalog,
            generation = activeGeneration,
            isReplacement = true,
            isRefresh = isRefresh
        )
    }
}

/**
 * Builds display-ready home rows from loaded catalogs and settings.
 */
internal suspend fun HomeViewModel.rebuildHome() {
        // Rows and ids are copied under the lock so the builders on Dispatchers.Default read a
        // fixed snapshot while loads keep upserting.
        val snapshot = synchronized(catalogRowsLock) {
            Pair(catalogRows.toList(), catalogRowIds.toMap())
        }
        val allCatalogs = snapshot.first
        val allCatalogRowIds = snapshot.second
        val collections = homeCollections
        val collectionById = collections.associateBy { "collection_${it.id}" }
        val heroPool = heroCandidates
        val currentLayout = _screenState.value.homeLayout
        val currentCategoryRows = _screenState.value.categoryRows
        val loadingCollections = _screenState.value.isLoadingCollections
        val homeContentSource = _screenState.value.homeContentSource
        val titleOverrides = catalogDisplayTitles

        val result = withContext(Dispatchers.Default) {
            buildHomeRows(
                catalogRows = allCatalogs,
                homeContentSource = homeContentSource,
                heroPool = heroPool,
                viewModel = this@rebuildHome,
                catalogRowIds = allCatalogRowIds,
                titleOverrides = titleOverrides,
                layout = currentLayout
            )
        }

        // Keeps the existing list instance when the new rows are equal.
        _layoutRows.update { if (it == result.fullRows) it else result.fullRows }
        // Hero item ids in order, recorded for the colour-grading state.
        cwTmdbColorOrderKey = result.heroItems.map { it.id }

        val (builtHomeRows, builtCategoryRows) = withContext(Dispatchers.Default) {
            buildCategoryRows(
                layout = currentLayout,
                viewModel = this@rebuildHome,
                categoryRows = currentCategoryRows,
                displayRows = result.displayRows,
                catalogRows = allCatalogs,
                collectionById = collectionById,
                isLoadingCollections = loadingCollections,
                heroItems = result.heroItems
            )
        }

        // An earlier error is cleared only when the rebuild has something to show; otherwise it
        // stays.
        val ready = builtHomeRows.isNotEmpty() || result.heroItems.isNotEmpty() || result.displayRows.isNotEmpty()
        _screenState.update {
            it.copy(
                displayRows = result.displayRows,
                isLoadingCatalog = false,
                error = if (ready) null else it.error,
                heroItems = result.heroItems,
                categoryRows = builtCategoryRows,
                homeRows = builtHomeRows
            )
        }

        // TMDB enrichment runs in the background.
        val tmdbSnap: TmdbSettings = tmdbSettings
        // Enrichment needs TMDB enabled, modern-home support when the layout is MODERN, at least
        // one TMDB feature on, and at least one hero item; an earlier enrichment job is cancelled
        // first.
        if (tmdbSnap.enabled
            && (currentLayout != HomeLayout.MODERN || tmdbSnap.modernHomeEnabled)
            && (tmdbSnap.useArtwork || tmdbSnap.useBasicInfo || tmdbSnap.useDetails || tmdbSnap.useReleaseDates)
            && result.heroItems.isNotEmpty()) {
            continueWatchingJob?.cancel()
            continueWatchingJob = viewModelScope.launch {
                homeEnrichmentManager.prewarmAndColorGradeCatalog(
                    allItems = result.heroItems,
                    tmdb = tmdbSnap,
                    isModernLayout = (currentLayout == HomeLayout.MODERN)
                )
            }
        } else {
            // Without enrichment the stored colour-grading items and order are cleared.
            cwTmdbColorBlockItems = null
            cwTmdbColorRawItems = emptyList()
            cwTmdbColorOrderKey = emptyList()
        }

        displayRowsSyncJob?.cancel()
        // The previous sync is cancelled first; an empty result is synced at once so
        // continue-watching jobs stop right away, and a non-empty one is synced in a new
        // coroutine.
        if (result.displayRows.isEmpty()) {
            syncRowsAndPreviews(result.displayRows)
        } else {
            displayRowsSyncJob = viewModelScope.launch {
                syncRowsAndPreviews(result.displayRows)
            }
        }
    }
