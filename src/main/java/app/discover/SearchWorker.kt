package app.discover

import app.coroutines.DispatchingCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun SearchViewModel.collectProgress() {
    progressRepository.observeProgress().collect(DispatchingCollector(this, 15))
}

internal suspend fun SearchViewModel.collectDiscoverLocation() {
    // Repeated identical locations are dropped, and a new location cancels a still-running handler
    // for the previous one.
    layoutPreferences.discoverLocation.distinctUntilChanged().collectLatest { location ->
        onDiscoverLocationChanged(location)
    }
}

internal suspend fun SearchViewModel.collectPosterLayout() {
    val prefs = layoutPreferences
    // Emits nothing until each of the five preferences has produced a value.
    combine(
        prefs.posterLabelsEnabled,
        prefs.posterCardWidthDp,
        prefs.posterCardHeightDp,
        prefs.posterCardCornerRadiusDp,
        prefs.catalogTypeSuffixEnabled,
    ) { labels, width, height, radius, typeSuffix ->
        SearchLayoutSettings(labels, width, height, radius, typeSuffix)
    }.collectLatest { settings ->
        onLayoutSettingsChanged(settings)
    }
}

internal suspend fun SearchViewModel.collectCatalogAddonName() {
    layoutPreferences.catalogAddonNameEnabled.collectLatest { enabled ->
        onCatalogAddonNameChanged(enabled)
    }
}

internal suspend fun SearchViewModel.collectNetworkSearch() {
    layoutPreferences.networkSearchEnabled.collectLatest { enabled ->
        onNetworkSearchChanged(enabled)
    }
}

internal suspend fun SearchViewModel.collectRecentSearches() {
    searchHistory.history.collectLatest { entries ->
        onRecentSearchesChanged(entries)
    }
}

internal suspend fun SearchViewModel.clearRecentSearches() {
    searchHistory.clear()
}

internal suspend fun SearchViewModel.loadDiscoverAsync() {
    loadDiscover()
}

internal suspend fun SearchViewModel.scheduleSearch() {
    // The first non-empty query runs with no delay. The flag is set first, so this shortcut fires
    // once.
    if (!hasRunImmediately && pendingQuery.isNotEmpty()) {
        hasRunImmediately = true
        runSearch()
        return
    }
    // Debounce grows with the number of recent runs.
    val count = recentRunCount
    // For example, no recent runs waits 90 ms, three wait 140 ms and six wait 220 ms.
    val waitMs = if (count > 5) 220L else if (count > 0) 140L else 90L
    delay(waitMs)
    runSearch()
}
