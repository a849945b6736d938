/*
 * Keeps the view model's addon state in step with incoming addon lists and reads the enrichment
 * cache without letting failures escape. A changed full set rebuilds rows and then loads catalogs
 * or refreshes discover, while an enabled-set change only reloads catalogs.
 */
package app.home

import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.enabledAddons

// Rebuilds the home rows only when the addon set actually changed.
internal suspend fun onAddonsChanged(viewModel: HomeViewModel, allAddons: List<Addon>) {
    val newAddonSet = allAddons.toSet()
    // Set equality ignores order and duplicates, so a reordered list of the same addons counts as
    // unchanged.
    if (newAddonSet == viewModel.addonSet) return

    viewModel.addonSet = newAddonSet
    rebuildHomeRows(viewModel, viewModel.enabledAddons)
    if (viewModel.enabledAddons.isNotEmpty()) {
        loadHomeCatalogs(viewModel, viewModel.enabledAddons, forceRefresh = false)
    } else {
        viewModel.refreshDiscover()
    }
}

/**
 * Runs on every call with no change check, storing the filtered list before loading.
 */
internal suspend fun onEnabledAddonsChanged(viewModel: HomeViewModel, allAddons: List<Addon>) {
    val newEnabledAddons = allAddons.enabledAddons()
    viewModel.enabledAddons = newEnabledAddons
    loadHomeCatalogs(viewModel, newEnabledAddons, forceRefresh = false)
}

// Cache reads fall back to an empty list on any failure.
internal suspend fun loadCachedItems(viewModel: HomeViewModel) =
    runCatching { viewModel.cwEnrichmentCache.getAll() }.getOrDefault(emptyList())

internal suspend fun loadCachedEntries(viewModel: HomeViewModel) =
    runCatching { viewModel.cwEnrichmentCache.getAllEntries() }.getOrDefault(emptyList())
