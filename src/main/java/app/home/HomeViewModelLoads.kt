package app.home

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ui4.catalogOrderItems
import com.teltavan.tv.R
import com.teltavan.tv.data.local.AuthNotice
import com.teltavan.tv.data.local.CachedInProgressItem
import com.teltavan.tv.data.local.CachedItemRecord
import com.teltavan.tv.data.local.ContinueWatchingLayout
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.enabledAddons
import com.teltavan.tv.domain.model.mergeCatalogPage
import com.teltavan.tv.domain.model.nextCatalogSkip
import com.teltavan.tv.domain.model.skipStep
import java.util.concurrent.ConcurrentHashMap
import keyscroll.PlaylistState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.withPermit
import network.CatalogKeys

/** Why each home catalog last failed to load, by catalog key; a later success clears it. */
class CatalogState {
    val errors: MutableMap<String, String> = ConcurrentHashMap()
}

internal fun normalizeContentId(value: String): String = value.trim().lowercase()

internal fun HomeViewModel.getRow(key: String): CatalogRow? = synchronized(lock) { rowsByKey[key] }

private const val DAY_MILLIS = 24L * 60 * 60 * 1000

// A catalog that needs an argument (search, a required genre) can't fill a row by itself.
private fun CatalogDescriptor.fitsHome(): Boolean =
    extra.none { it.isRequired } && !(hasExplicitShowInHome && !showInHome)

private fun emptyRow(addon: Addon, catalog: CatalogDescriptor) = CatalogRow(
    addonId = addon.id,
    addonName = addon.displayName,
    addonBaseUrl = addon.baseUrl,
    catalogId = catalog.id,
    title = catalog.name,
    apiType = catalog.apiType,
    isPlaceholder = true,
    skipStep = catalog.skipStep(),
    supportsSkip = catalog.supportsExtra("skip"),
)

/** Home rows follow the enabled add-ons' catalogs in the order and with the switches the user saved. */
internal suspend fun HomeViewModel.observeAddons() {
    combine(
        addonRepository.installedAddons,
        addonRepository.catalogOrderItems(collectionsDataStore, layoutPreferenceDataStore),
        collectionsDataStore.collections,
    ) { addons, order, collections -> Triple(addons, order, collections) }
        .collectLatest { (addons, order, collections) ->
            val enabled = addons.enabledAddons()
            _screenState.update { it.copy(addonCount = enabled.size) }
            val catalogs = LinkedHashMap<String, Pair<Addon, CatalogDescriptor>>()
            for (addon in enabled) {
                for (catalog in addon.catalogs.filter { it.fitsHome() }) {
                    catalogs.putIfAbsent(CatalogKeys.catalogKey(addon.id, catalog.apiType, catalog.id), addon to catalog)
                }
            }
            // The user's collections (CollectionEditorScreen) sit among the rows in the saved order.
            val collectionRows = collections.associateBy { "collection_${it.id}" }
            val rows = order.filter { !it.isDisabledOnHome && (it.key in catalogs || it.key in collectionRows) }.map { it.key }
            if (catalogs == catalogMap && rows == homeRows && collectionRows == collectionMap) {
                // Nothing to load (no add-on at the start): the add-on list has still been read.
                _screenState.update { it.copy(isInitialized = true) }
                return@collectLatest
            }
            catalogMap = catalogs
            collectionMap = collectionRows
            homeRows = rows
            loadCatalogs()
        }
}

internal suspend fun HomeViewModel.observeSettings() {
    coroutineScope {
        launch { tmdbSettingsDataStore.settingsFlow.collect { tmdbSettings = it } }
        launch { mdbListSettingsDataStore.mdbListSettingsFlow.collect { mdbListSettings = it } }
        // The first commit's collector: a changed sort mode (not the stored one at the start) resets the state.
        launch { layoutPreferenceDataStore.continueWatchingSortModeFlow.collect(ContinueWatchingSortCollector(this@observeSettings, Ref.BooleanRef().apply { element = true })) }
        // The home layout the layout settings stored. Their hero switch (on unless turned off) shows or hides
        // home's hero in the classic and grid layouts, which list it; the modern layout keeps its hero.
        launch {
            // The classic layout's focus gradient follows its own switch, in that layout only (as the first commit's
            // HomeSettingsCollector folds it into classicFocusGradientEnabled).
            combine(layoutPreferenceDataStore.heroSectionEnabledFlow, layoutPreferenceDataStore.homeLayoutFlow, layoutPreferenceDataStore.classicFocusGradientEnabledFlow) { on, layout, gradient -> Triple(on, layout, gradient) }
                .collect { (on, layout, gradient) ->
                    _screenState.update { it.copy(isHeroSectionEnabled = on || layout == HomeLayout.MODERN, homeLayout = layout, focusArtworkEnabled = gradient && layout == HomeLayout.CLASSIC) }
                    // The grid puts off no catalogue (HomeCatalogsKt's eager entries): those put off so far load now.
                    if (layout == HomeLayout.GRID) synchronized(lock) { pendingCatalogs.keys.toList() }.forEach { loadDeferredCatalog(it) }
                }
        }
        // The continue-watching switch; the row itself follows it through layoutFlow (continueWatching).
        launch { layoutPreferenceDataStore.continueWatchingEnabledFlow.collect { setContinueWatchingEnabledInternal(it) } }
        launch { layoutPreferenceDataStore.blurContinueWatchingNextUpFlow.collect { on -> _screenState.update { it.copy(blurUnwatched = on) } } }
        launch { layoutPreferenceDataStore.useEpisodeThumbnailsInCwFlow.collect { on -> _screenState.update { it.copy(useEpisodeThumbnails = on) } } }
    }
}

internal suspend fun HomeViewModel.observeContinueWatching() {
    combine(
        watchProgressRepository.observeProgressEntries(),
        traktSettingsDataStore.continueWatchingDays,
        traktSettingsDataStore.dismissedNextUpKeys,
        layoutPreferenceDataStore.layoutFlow,
        // resetState empties the row and counts up: the row is made again after it.
        refreshCount,
    ) { entries, days, dismissed, layout, _ -> continueWatching(entries, days, dismissed, layout) }
        .collect { (active, recent) ->
            _screenState.update { it.copy(activeItems = active, recentItems = recent) }
            cacheContinueWatching(active, recent)
        }
}

/**
 * The rows as the enrichment cache keeps them, which the TV channel refresh reads
 * (app.channelsync.ContinueWatchingSync); each save fails alone, as WatchProgressSyncLambda's do.
 */
private suspend fun HomeViewModel.cacheContinueWatching(active: List<LibraryItem>, recent: List<LibraryItem>) {
    val inProgress = active.filterIsInstance<InProgressItem>().map {
        CachedInProgressItem(
            contentId = it.progress.contentId, contentType = it.progress.contentType,
            name = it.progress.name, poster = it.progress.poster, backdrop = it.progress.backdrop,
            logo = it.progress.logo, videoId = it.progress.videoId, season = it.progress.season,
            episode = it.progress.episode, episodeTitle = it.progress.episodeTitle,
            position = it.progress.position, duration = it.progress.duration,
            lastWatched = it.progress.lastWatched, progressPercent = it.progress.progressPercent,
            episodeThumbnail = it.episodeThumbnail, episodeDescription = it.episodeDescription,
            episodeImdbRating = it.episodeImdbRating, genres = it.genres, releaseInfo = it.releaseInfo,
            contentLanguage = it.contentLanguage
        )
    }
    val nextUp = recent.filterIsInstance<NextUpItem>().map { it.info }.map {
        CachedItemRecord(
            contentId = it.contentId, contentType = it.contentType, name = it.name, poster = it.poster,
            backdrop = it.backdrop, logo = it.logo, videoId = it.videoId, season = it.season, episode = it.episode,
            episodeTitle = it.episodeTitle, episodeThumbnail = it.thumbnail, episodeDescription = it.episodeDescription,
            released = it.released, hasAired = it.hasAired, airDateLabel = it.airDateLabel, lastWatched = it.lastWatched,
            imdbRating = it.imdbRating, genres = it.genres, releaseInfo = it.releaseInfo, sortTimestamp = it.sortTimestamp,
            releaseTimestamp = it.releaseTimestamp, isReleaseAlert = it.isReleaseAlert, isNewSeasonRelease = it.isNewSeasonRelease,
            seedSeason = it.seedSeason, seedEpisode = it.seedEpisode, contentLanguage = it.contentLanguage
        )
    }
    runCatching { cwEnrichmentCache.saveNextUp(nextUp) }
    runCatching { cwEnrichmentCache.saveInProgressItems(inProgress, true) }
}

/** Series watched to the end get no next-up card. */
internal suspend fun HomeViewModel.observeLibrary() {
    watchedSeriesStateHolder.watchedFlow.collect { ids ->
        watchedIds.retainAll(ids)
        watchedIds.addAll(ids)
        refreshWatchProgress()
    }
}

internal suspend fun HomeViewModel.observeProfileChanges() {
    profileManager.activeProfileId.drop(1).collect {
        // Nothing of the last profile may stay on screen; its add-ons and progress are not this one's.
        resetState()
        synchronized(lock) {
            rowsByKey.clear()
            rowIndex.clear()
            visibleRows = emptyList()
        }
        _previewState.value = emptyMap()
        _focusState.value = HomeScreenFocusState()
        _screenState.update { it.copy(catalogRows = emptyList(), homeRows = emptyList()) }
        reloadCatalogs()
    }
}

/**
 * What HomeScreen reads beside the rows: the modern layout's rows (its carousel: the catalog rows
 * that have titles), the hero's TMDB details, the stored poster size, the library and watched state
 * of the poster dialog, and a session that ended without a sign-out.
 */
internal suspend fun HomeViewModel.observeHomeScreen() {
    coroutineScope {
        launch {
            _screenState.collect { state ->
                _homeState.update { it.copy(rows = PlaylistState(state.catalogRows.filter { row -> row.items.isNotEmpty() })) }
                if (state.isInitialized && !state.isLoading) _hasLoadedOnce.value = true
            }
        }
        launch { previewCache.collect { previews -> _screenState.update { it.copy(heroPreviews = previews) } } }
        launch {
            combine(layoutPreferenceDataStore.posterWidthDpFlow, layoutPreferenceDataStore.posterCornerRadiusDpFlow) { w, r -> w to r }
                .collect { (w, r) -> _screenState.update { it.copy(posterWidth = w, posterCornerRadius = r) } }
        }
        launch { libraryRepository.sourceMode.collect { mode -> _screenState.update { it.copy(librarySourceMode = mode) } } }
        launch { libraryRepository.listTabs.collect { tabs -> _screenState.update { it.copy(libraryTabs = tabs) } } }
        launch {
            libraryRepository.entries.collect { entries ->
                _screenState.update { it.copy(savedMap = entries.associate { e -> metaKey(e.id, e.type) to true }) }
            }
        }
        launch {
            // A movie is watched once its progress is complete; a series once it is among the watched series.
            combine(watchProgressRepository.observeProgressEntries(), watchedSeriesStateHolder.watchedFlow) { entries, series ->
                entries.filter { it.contentType == "movie" && it.isCompleted() }.associate { metaKey(it.contentId, it.contentType) to true } +
                    series.associate { metaKey(it, "series") to true }
            }.collect { watched -> _screenState.update { it.copy(watchedMap = watched) } }
        }
        launch {
            authSessionNoticeDataStore.dataStore.data.collect { prefs ->
                val notice = when {
                    prefs[authSessionNoticeDataStore.teltavanLoggedOutKey] == true -> AuthNotice.ACCOUNT
                    prefs[authSessionNoticeDataStore.traktLoggedOutKey] == true -> AuthNotice.TRAKT
                    else -> null
                }
                _screenState.update { it.copy(authNotice = notice) }
            }
        }
    }
}

// The row is made again from what observeContinueWatching last read (the trackers' lists as well as the
// store's; a fresh read would start without them until they answer).
internal fun HomeViewModel.refreshWatchProgress() {
    refreshCount.value += 1
}

private fun nextUpKey(contentId: String, season: Int, episode: Int) = "${normalizeContentId(contentId)}:$season:$episode"

/**
 * The newest entry of each title watched within [days] decides its card: the title itself while
 * it is part way, the following episode once an episode is finished (unless that card was
 * dismissed or the series is watched to the end). Both lists are newest first.
 */
private fun HomeViewModel.continueWatching(
    entries: List<WatchProgress>,
    days: Int,
    dismissed: Set<String>,
    layout: ContinueWatchingLayout,
): Pair<List<LibraryItem>, List<LibraryItem>> {
    if (!layout.enabled) return emptyList<LibraryItem>() to emptyList()
    val cutoff = System.currentTimeMillis() - days * DAY_MILLIS
    val latest = entries.filter { it.lastWatched >= cutoff }
        .groupBy { normalizeContentId(it.contentId) }
        .values.map { it.max() }
        .sortedByDescending { it.lastWatched }
    val active = latest.filter { it.isInProgress() }
        .map { InProgressItem(it, null, null, null, emptyList(), null) }
    val recent = latest.filter { p ->
        p.isCompleted() && p.season != null && p.episode != null && p.contentId !in watchedIds &&
            nextUpKey(p.contentId, p.season, p.episode + 1) !in dismissed
    }.map { NextUpItem(nextUpInfo(it, it.season!!, it.episode!! + 1)) }
    return active.take(layout.maxDisplayItems) to recent.take(layout.maxDisplayItems)
}

private fun nextUpInfo(p: WatchProgress, season: Int, episode: Int) = NextUpInfo(
    contentId = p.contentId, contentType = p.contentType, name = p.title,
    poster = p.poster, backdrop = p.backdrop, logo = p.logo,
    videoId = "${p.contentId}:$season:$episode", season = season, episode = episode,
    episodeTitle = null, episodeDescription = null, thumbnail = null, released = null,
    hasAired = true, airDateLabel = null, lastWatched = p.lastWatched, imdbRating = null,
    genres = emptyList(), releaseInfo = null, sortTimestamp = p.lastWatched, releaseTimestamp = null,
    isReleaseAlert = false, isNewSeasonRelease = false, seedSeason = p.season, seedEpisode = p.episode,
    contentLanguage = null,
)

/** Hides the next-up card now shown for the series, until a later episode is watched. */
internal suspend fun HomeViewModel.dismissNextUp(contentId: String) {
    val latest = watchProgressRepository.observeProgressEntries().first()
        .filter { normalizeContentId(it.contentId) == contentId }
        .maxOrNull() ?: return
    val season = latest.season ?: return
    val episode = latest.episode ?: return
    traktSettingsDataStore.dismissNextUp(nextUpKey(contentId, season, episode + 1))
}

internal suspend fun HomeViewModel.removeWatchProgress(nextUp: Boolean, season: Int?, episode: Int?, contentId: String) {
    if (nextUp) {
        dismissNextUp(normalizeContentId(contentId))
        return
    }
    // The store's change reaches observeContinueWatching, which drops the card.
    watchProgressRepository.removeProgress(contentId, season, episode)
}

/**
 * Loads the home rows afresh. The first [HomeViewModel.maxConcurrency] catalogs load now (in the grid
 * layout, all of them); the others keep their place as placeholders until the screen reaches them
 * (loadDeferredCatalog).
 */
internal suspend fun HomeViewModel.loadCatalogs() {
    cancelCatalogLoads()
    // Each load is a new generation; a fetch of an older one drops its result (see loadCatalog).
    val generation = maxOf(SystemClock.elapsedRealtime(), lastRefreshMillis + 1)
    lastRefreshMillis = generation
    val entries = homeRows.mapNotNull { key -> catalogMap[key]?.let { key to it } }
    catalogState.errors.clear()
    pendingKeys.clear()
    synchronized(lock) {
        pendingCatalogs.clear()
        // Rows of catalogs no longer on home go; the others stay on screen until reloaded.
        rowsByKey.keys.retainAll(homeRows.toSet())
    }
    if (entries.isEmpty()) {
        catalogsLoaded = true
        publishRows()
        val message = if (catalogMap.isEmpty()) R.string.home_error_no_addons else R.string.home_error_no_catalog_addons
        _screenState.update { it.copy(isLoading = false, errorMessage = appContext.getString(message), isInitialized = true) }
        return
    }
    isCatalogLoading = true
    _screenState.update { it.copy(isLoading = it.catalogRows.isEmpty(), errorMessage = null, isInitialized = true) }
    entries.forEachIndexed { index, (key, entry) ->
        val (addon, catalog) = entry
        val shown = synchronized(lock) { rowsByKey[key]?.isPlaceholder == false }
        if (index < maxConcurrency || _screenState.value.homeLayout == HomeLayout.GRID) {
            pendingKeys.add(key)
            loadCatalog(addon, catalog, generation, shown, false)
        } else {
            synchronized(lock) {
                pendingCatalogs[key] = entry
                if (!shown) rowsByKey[key] = emptyRow(addon, catalog)
            }
        }
    }
    publishRows()
}

/** Fetches the first page of one catalog into its row; a newer load (generation) wins. */
internal fun HomeViewModel.loadCatalog(
    addon: Addon,
    catalog: CatalogDescriptor,
    generation: Long,
    isReplacement: Boolean,
    isRefresh: Boolean,
) {
    val key = CatalogKeys.catalogKey(addon.id, catalog.apiType, catalog.id)
    loadingCatalogKeys.add(key)
    val job = viewModelScope.launch {
        try {
            val result = loadSemaphore.withPermit {
                catalogRepository.catalogFlow(
                    addon.baseUrl, addon.id, addon.displayName, catalog.id, catalog.name, catalog.apiType,
                    page = 0, skipPerPage = catalog.skipStep(), isMovieStream = catalog.apiType == "movie",
                ).first()
            }
            if (generation != lastRefreshMillis) return@launch
            val items = result.getOrElse { e ->
                Log.w("HomeViewModel", "Catalog ${addon.displayName}/${catalog.name} failed: ${e.message}")
                catalogState.errors[key] = e.message ?: e.javaClass.simpleName
                // A row already shown stays when its reload fails.
                if (isReplacement || isRefresh) return@launch
                emptyList()
            }
            catalogState.errors.remove(key)
            val template = emptyRow(addon, catalog)
            val row = template.copy(items = items, isPlaceholder = false, hasMore = template.supportsSkip && items.isNotEmpty())
            synchronized(lock) {
                val old = rowsByKey.put(key, row)
                notifyRowChanged(key, old, row)
            }
        } finally {
            // Loads of an older generation were cancelled; the current one's bookkeeping is not theirs.
            if (generation == lastRefreshMillis) {
                loadingCatalogKeys.remove(key)
                if (loadingCatalogKeys.isEmpty()) finishCatalogLoads()
            }
        }
    }
    synchronized(lock) { catalogJobs[key] = job }
    job.invokeOnCompletion { synchronized(lock) { if (catalogJobs[key] === job) catalogJobs.remove(key) } }
}

private fun HomeViewModel.finishCatalogLoads() {
    isCatalogLoading = false
    catalogsLoaded = true
    val shown = synchronized(lock) { visibleRows.any { it.items.isNotEmpty() } }
    // A failure is shown only when no row could be filled.
    val error = if (shown) null else catalogState.errors.values.firstOrNull()
    _screenState.update { it.copy(isLoading = false, errorMessage = error ?: it.errorMessage.takeUnless { shown }) }
}

/** Appends the next page of a row (the screen's load-more). */
internal suspend fun HomeViewModel.loadCatalogPage(row: CatalogRow, catalogId: String, addonId: String, key: String) {
    try {
        val skip = nextCatalogSkip(row)
        val result = loadSemaphore.withPermit {
            catalogRepository.catalogFlow(
                row.addonBaseUrl, addonId, row.addonName, catalogId, row.catalogName, row.apiType,
                page = skip / row.skipStep, skipPerPage = row.skipStep, extraArgs = row.extraArgs,
                isMovieStream = row.apiType == "movie",
            ).first()
        }
        synchronized(lock) {
            val current = rowsByKey[key] ?: return
            // A failed page leaves the row as it was, so the screen may ask again.
            val updated = result.fold(
                { items -> mergeCatalogPage(current, current.copy(skip = skip, hasMore = items.isNotEmpty()), items) },
                { current },
            ).copy(isLoading = false)
            rowsByKey[key] = updated
            notifyRowChanged(key, current, updated)
        }
    } finally {
        inFlightKeys.update { it - key }
    }
}

/** Reloads the first page of every row shown (pull to refresh). */
internal suspend fun HomeViewModel.refreshCatalogData() {
    val keys = synchronized(lock) { rowsByKey.filterValues { !it.isPlaceholder }.keys.toList() }
    if (keys.isEmpty()) {
        loadCatalogs()
        return
    }
    _isRefreshing.value = true
    try {
        for (key in keys) {
            val (addon, catalog) = catalogMap[key] ?: continue
            loadCatalog(addon, catalog, lastRefreshMillis, true, true)
        }
        synchronized(lock) { catalogJobs.values.toList() }.joinAll()
    } finally {
        _isRefreshing.value = false
    }
}

internal fun HomeViewModel.cancelCatalogLoads() {
    val jobs = synchronized(lock) { catalogJobs.values.toList().also { catalogJobs.clear() } }
    jobs.forEach { it.cancel() }
    loadingCatalogKeys.clear()
    inFlightKeys.value = emptySet()
}

internal fun HomeViewModel.notifyRowChanged(key: String, old: CatalogRow?, new: CatalogRow?) {
    synchronized(lock) {
        val kept = new?.items.orEmpty().mapTo(HashSet()) { it.id }
        old?.items?.forEach { if (it.id !in kept) rowIndex.remove(it.id) }
        new?.items?.forEach { rowIndex[it.id] = it }
    }
    _previewState.update { if (new == null) it - key else it + (key to new) }
    publishRows()
}

// Rows in home order; a catalog that loaded no items is left out.
private fun HomeViewModel.publishRows() {
    val (rows, mixed) = synchronized(lock) {
        visibleRows = homeRows.mapNotNull { rowsByKey[it] }.filter { it.items.isNotEmpty() || it.isPlaceholder || it.isLoading }
        // With collections, home draws homeRows (HomeScreen): each collection as its folders, in row order.
        // HomeScreen draws these as given but drops empty catalogRows itself, so only these take its non-empty rule.
        visibleRows to if (collectionMap.isEmpty()) emptyList() else homeRows.mapNotNull { key ->
            collectionMap[key]?.let { CollectionHomeRow(it) } ?: rowsByKey[key]?.takeIf { it.items.isNotEmpty() }?.let { CatalogHomeRow(it) }
        }
    }
    _screenState.update { it.copy(catalogRows = rows, homeRows = mixed) }
}

/**
 * The hero's title laid over with TMDB's details (HeroEnricher), as the TMDB settings allow; each
 * title is asked once, and the result kept in the preview cache the hero reads. Ratings are asked
 * only for a title its add-on gave none.
 */
fun HomeViewModel.enrichHero(meta: MetaPreview) {
    val settings = tmdbSettings
    if (!settings.enabled) return
    enrichedMetas[meta.id]?.let { cacheMetaPreview(it, meta.id); return }
    if (!inProgressKeys.add(meta.id)) return
    viewModelScope.launch {
        try {
            // A supervisor scope: a failed request falls back to the title as it is (HeroEnricher) and ends nothing else.
            val enriched = supervisorScope { HeroEnricher(loadSemaphore, meta.imdbRating == null, meta, settings, this@enrichHero).enrich(this) }
            enrichedMetas[meta.id] = enriched
            cacheMetaPreview(enriched, meta.id)
        } finally {
            inProgressKeys.remove(meta.id)
        }
    }
}
