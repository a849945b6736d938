package app.discover

import app.trakt.ProgressRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal suspend fun DiscoverViewModel.collectProgress() {
    (watchProgressRepository as ProgressRepository).observeProgressKeys().collect { seenIds.value = it }
}

internal suspend fun DiscoverViewModel.collectDiscoverLocation() {
    // Repeated identical locations are dropped, and a new location cancels a still-running handler
    // for the previous one.
    layoutPreferenceDataStore.discoverLocationFlow.distinctUntilChanged().collectLatest { location ->
        SetLocationContinuation(location, this)
    }
}

internal suspend fun DiscoverViewModel.collectPosterLayout() {
    val prefs = layoutPreferenceDataStore
    // Emits nothing until each of the five preferences has produced a value.
    combine(
        prefs.posterLabelsEnabledFlow,
        prefs.posterWidthDpFlow,
        prefs.posterHeightDpFlow,
        prefs.posterCornerRadiusDpFlow,
        prefs.posterCardBadgeSettingsFlow,
    ) { labels, width, height, radius, badges ->
        DiscoverEffectLambda(0, PagingParamsLambda(width, labels, badges.showAddonName, height, radius), this)
    }.collect()
}

internal suspend fun DiscoverViewModel.collectCatalogTypeSuffix() {
    layoutPreferenceDataStore.posterCardBadgeSettingsFlow.map { it.showTypeSuffix }.distinctUntilChanged().collectLatest { enabled ->
        DiscoverSuspendAction(1, this, enabled).run()
    }
}

internal suspend fun DiscoverViewModel.collectRecentSearches() {
    searchHistoryDataStore.recentSearches.collectLatest { entries -> DiscoverEffectLambda(1, entries, this) }
}

internal suspend fun DiscoverViewModel.clearRecentSearches() {
    searchHistoryDataStore.clear()
}

internal suspend fun DiscoverViewModel.loadDiscoverAsync() {
    loadDiscoverCatalogs()
}

internal suspend fun DiscoverViewModel.scheduleSearch() {
    // The first rows of a search are published with no delay. The flag is set first, so this
    // shortcut fires once per search.
    if (!hasRunImmediately && catalogRows.isNotEmpty()) {
        hasRunImmediately = true
        publishCatalogRows()
        return
    }
    // Debounce grows with the number of catalogs still loading.
    val count = pageCount
    // For example, no pending loads waits 90 ms, three wait 140 ms and six wait 220 ms.
    val waitMs = if (count > 5) 220L else if (count > 0) 140L else 90L
    delay(waitMs)
    publishCatalogRows()
}
