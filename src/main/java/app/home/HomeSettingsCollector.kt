/*
 * Runs one coroutine per LaunchedEffect, each collecting a settings or data flow from the view
 * model or the application and copying every emission into view-model fields or into the
 * screenState flow. Most collectors then call refreshDiscover, and the library and collections
 * collectors first rebuild the home rows from the current addons. The TMDB collector drops the
 * row, details and preview caches when language, release-date placement or the enabled flag
 * changes. The source-mode collector wipes remote state on LOCAL, and the layout collector may
 * start catalog loads, guarding the shared pending maps with catalogLock.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.update

/**
 * Collects the settings and library flows the home screen depends on and
 * folds them into the view model and its [HomeUiState].
 */
@Composable
private fun HomeSettingsCollector(viewModel: HomeViewModel) {
    // MDBList settings.
    LaunchedEffect(viewModel.mdbList) {
        // The collection suspends for the life of the effect, and each emission only replaces
        // mdbSettingsState without triggering any refresh.
        viewModel.mdbList.settings.collect {
            viewModel.mdbSettingsState = it
        }
    }

    // Three effects are keyed on prefs, each collecting its own flow, so no ordering between their
    // emissions is implied; all restart if the prefs instance changes.
    LaunchedEffect(viewModel.prefs) {
        viewModel.prefs.addonCatalogKeyMap.collect {
            viewModel.loadedCatalogMap = it
            // The map is assigned before refreshDiscover so the refresh sees the newly emitted
            // catalog keys.
            viewModel.refreshDiscover()
        }
    }

    // Library items.
    LaunchedEffect(viewModel.libraryStore) {
        viewModel.libraryStore.observeItems().collect {
            viewModel.libraryItems = it
            // libraryItems is set first so rebuildHomeRows works from the new items, using
            // whatever addons list is current.
            rebuildHomeRows(viewModel, viewModel.addons)
            viewModel.refreshDiscover()
        }
    }

    // Collections, one per id (the last one seen for an id wins).
    LaunchedEffect(viewModel.collectionsStore) {
        // associateBy keeps the last list for each id at the position of that id's first
        // occurrence, e.g. [a1, b, a2] becomes [a2, b].
        viewModel.collectionsStore.observeAll().collect { lists ->
            viewModel.collections = lists.associateBy { it.id }.values.toList()
            rebuildHomeRows(viewModel, viewModel.addons)
            viewModel.refreshDiscover()
        }
    }

    // TMDB settings.
    LaunchedEffect(viewModel.prefs) {
        viewModel.prefs.tmdbSettings.collect { settings ->
            val oldSettings = viewModel.tmdbSettingsState
            // These diffs are taken against the old state before it is overwritten below;
            // reordering them after the assignment would make all three false and caches would
            // never be cleared.
            val placementChanged = oldSettings.useReleaseDates != settings.useReleaseDates
            val languageChanged = oldSettings.language != settings.language
            val enabledChanged = oldSettings.enabled != settings.enabled
            viewModel.tmdbSettingsState = settings
            // Example: enabled, MODERN layout, modernHomeEnabled off and no forceReload gives
            // false, while the same settings in CLASSIC give true. The layout is read from
            // screenState at this moment, so a later layout change is not reflected here until
            // TMDB settings emit again.
            val shouldLoad = (settings.enabled &&
                (viewModel.screenState.value.layout != HomeLayout.MODERN || settings.modernHomeEnabled)) ||
                viewModel.forceReload
            viewModel.screenState.update {
                it.copy(
                    contentEnabled = shouldLoad,
                )
            }
            when {
                // A change to any of these three empties the cached rows, details and previews and
                // clears the map and selection; a change to other fields such as modernHomeEnabled
                // leaves the caches intact.
                languageChanged || placementChanged || enabledChanged -> {
                    viewModel.rowCache.clear()
                    viewModel.detailsCache.clear()
                    viewModel.previewCache.clear()
                    viewModel.mapFlow.value = emptyMap()
                    viewModel.selectedFlow.value = null
                }
                else -> Unit
            }
            // A refresh runs on every TMDB emission, whether or not the caches were cleared.
            viewModel.refreshDiscover()
        }
    }

    // Library source mode collector.
    val app = viewModel.getApplication<com.teltavan.tv.TeltaVanApp>()
    // Keyed on the application instance, so this and the membership collector start once and stay
    // for the composition.
    LaunchedEffect(app) {
        app.librarySourceRepository.mode.collect { mode ->
            if (mode == LibrarySourceMode.LOCAL) {
                // Switching to LOCAL clears the view-model source keys as well as the matching
                // screen-state fields below.
                viewModel.sourceKeyA = null
                viewModel.sourceKeyB = null
            }
            // On LOCAL every remote field is reset to false, null or empty; any other mode only
            // updates librarySourceMode and keeps the existing remote values.
            viewModel.screenState.update {
                it.copy(
                    librarySourceMode = mode,
                    remoteActive = if (mode == LibrarySourceMode.LOCAL) false else it.remoteActive,
                    remoteSourceKeyA = if (mode == LibrarySourceMode.LOCAL) null else it.remoteSourceKeyA,
                    remoteSourceKeyB = if (mode == LibrarySourceMode.LOCAL) null else it.remoteSourceKeyB,
                    remoteMembershipMap = if (mode == LibrarySourceMode.LOCAL) emptyMap() else it.remoteMembershipMap,
                    remoteLoading = if (mode == LibrarySourceMode.LOCAL) false else it.remoteLoading,
                    remoteListName = if (mode == LibrarySourceMode.LOCAL) null else it.remoteListName,
                    remoteItems = if (mode == LibrarySourceMode.LOCAL) emptyList() else it.remoteItems,
                )
            }
        }
    }

    // Remote membership collector.
    LaunchedEffect(app) {
        // Each emission rebuilds the membership map from the new items and the previous map inside
        // the atomic update.
        app.librarySourceRepository.sourceItems.collect { items ->
            viewModel.screenState.update { state ->
                val membershipMap = buildMembershipMap(items, state.remoteMembershipMap)
                // When both items and map are equal, the existing state is returned unchanged
                // instead of a new copy.
                if (state.sourceItems != items || state.remoteMembershipMap != membershipMap) {
                    state.copy(sourceItems = items, remoteMembershipMap = membershipMap)
                } else {
                    state
                }
            }
        }
    }

    // Layout / hero-section prefs.
    LaunchedEffect(viewModel.prefs) {
        viewModel.prefs.homeLayoutPrefs
            .collect { lp ->
                    // Poster labels are always off in the modern layout.
                    val effectivePosterLabels = if (lp.layout == HomeLayout.MODERN) false else lp.posterLabels
                    // The snapshot is read before the update below so every comparison is against
                    // the previous values.
                    val currentState = viewModel.screenState.value
                    val keysChanged = viewModel.heroKeys != lp.heroKeys
                    // skipAll is true only when hero keys and these five fields are all unchanged;
                    // e.g. a change to cornerRadius alone still updates state but starts no loads
                    // and no refresh.
                    val skipAll = !keysChanged &&
                        currentState.heroEnabled == lp.heroEnabled &&
                        currentState.layout == lp.layout &&
                        currentState.hideUnreleased == lp.hideUnreleased &&
                        currentState.posterCardWidth == lp.cardWidth &&
                        currentState.imdbRatings == lp.imdbRatings
                    // Stored after keysChanged is computed; the hero loading below reads
                    // viewModel.heroKeys, which by then holds the new keys.
                    viewModel.heroKeys = lp.heroKeys
                    // Layout switched after the first load: reset focus.
                    if (currentState.hasLoaded && currentState.layout != lp.layout) {
                        // Only flagged once hasLoaded is true, so the first emission never resets
                        // focus.
                        viewModel.pendingLayoutChange = true
                        viewModel.resetFocusState()
                    }
                    // hasLoaded becomes true on the first layout emission, enabling the
                    // layout-change check on later emissions.
                    viewModel.screenState.update { it.copy(
                        hasLoaded = true,
                        layout = lp.layout,
                        modernLandscapePosters = lp.modernLandscapePosters,
                        modernHeroFullScreenBackdrop = lp.modernHeroFullScreenBackdrop,
                        imdbRatings = lp.imdbRatings,
                        heroSelectionKeys = lp.heroKeys,
                        heroEnabled = lp.heroEnabled,
                        posterLabelsEnabled = effectivePosterLabels,
                        catalogAddonNameEnabled = lp.catalogAddonNameEnabled,
                        classicLabelsEnabled = lp.classicLabels,
                        // The focus gradient only applies to the classic layout.
                        classicFocusGradientEnabled = lp.classicFocusGradient && lp.layout == HomeLayout.CLASSIC,
                        focusedBackdropExpandEnabled = lp.expandEnabled,
                        focusedBackdropExpandDelaySeconds = lp.expandDelaySeconds,
                        focusedBackdropTrailerEnabled = lp.trailerEnabled,
                        focusedBackdropTrailerMuted = lp.trailerMuted,
                        focusedBackdropTrailerPlaybackTarget = lp.playbackTarget,
                        posterCardWidth = lp.cardWidth,
                        posterCardHeight = lp.cardHeight,
                        posterCardCornerRadius = lp.cornerRadius,
                        hideUnreleased = lp.hideUnreleased,
                        showFullReleaseDate = lp.showFullReleaseDate,
                    ) }

                if (!skipAll) {
                    // Grid layout: load queued catalogs that haven't been requested yet.
                    if (lp.layout == HomeLayout.GRID) {
                        // The snapshot-and-clear happens under catalogLock, so each queued entry
                        // either lands in this snapshot or stays queued for a later pass.
                        val pending = synchronized(viewModel.catalogLock) {
                            val snapshot = viewModel.pendingCatalogs.toMap()
                            viewModel.pendingCatalogs.clear()
                            snapshot
                        }
                        if (pending.isNotEmpty()) {
                            // The generation is captured once and passed to every load started in
                            // this pass.
                            val offset = viewModel.generation
                            pending.forEach { (key, pair) ->
                                if (viewModel.pendingCatalogKeys.add(key)) {
                                    // focusCount is raised only when the key was newly added to
                                    // pendingCatalogKeys, so a catalog already requested is not
                                    // loaded twice.
                                    viewModel.focusCount++
                                    loadCatalogAsFocused(viewModel, pair.first, pair.second, offset, false, false)
                                }
                            }
                        }
                    }

                    // An emptied hero-key list counts as unchanged and falls through to a plain
                    // refresh.
                    val heroKeysChanged = keysChanged && lp.heroKeys.isNotEmpty()
                    if (heroKeysChanged) {
                        // With no hero keys or no addons, neither a load nor a refresh happens in
                        // this branch.
                        if (viewModel.heroKeys.isNotEmpty() && viewModel.addons.isNotEmpty()) {
                            val heroKeySet = viewModel.heroKeys.toSet()
                            // Keys are copied under the lock so the set difference works on a
                            // stable snapshot.
                            val loadedKeySet = synchronized(viewModel.catalogLock) { viewModel.catalogIndex.keys.toSet() }
                            // Only load hero catalogs not already in the loaded index.
                            val newHeroKeys = heroKeySet - loadedKeySet
                            if (newHeroKeys.isEmpty()) {
                                viewModel.refreshDiscover()
                            } else {
                                // Example: hero keys {x, y} with {x} loaded leaves {y}; only
                                // catalogs whose key is y and that do not require a search are
                                // loaded.
                                val catalogsToLoad = viewModel.addons.flatMap { addon ->
                                    addon.catalogs
                                        .filter { catalogKey(viewModel, addon.id, it.apiType, it.id) in newHeroKeys && !it.hasRequiredSearch() }
                                        .map { addon to it }
                                }
                                if (catalogsToLoad.isEmpty()) {
                                    viewModel.refreshDiscover()
                                } else {
                                    val offset = viewModel.generation
                                    // focusCount is raised by the full count before any of the
                                    // loads is launched.
                                    viewModel.focusCount += catalogsToLoad.size
                                    catalogsToLoad.forEach { (a, c) -> loadCatalogAsFocused(viewModel, a, c, offset, false, false) }
                                }
                            }
                        }
                    } else {
                        // Reached for any non-skipped emission without a non-empty hero-key
                        // change.
                        viewModel.refreshDiscover()
                    }
                }
            }
    }
}
