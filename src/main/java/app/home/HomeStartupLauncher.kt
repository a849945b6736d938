/*
 * Starts the home screen once the active profile is ready. It merges many layout preference flows
 * into snapshots and feeds each combined snapshot to the view model's background refresh in a
 * long-lived coroutine. Next it reloads catalogs, loads watched-series state for the current
 * profile and launches the remaining startup jobs independently. Finally it collects profile
 * changes, clearing and rebuilding catalog rows on each switch. Because of that last collection,
 * run keeps suspending after setup instead of returning.
 */
package app.home

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Startup side effects of the home screen: awaits profile readiness, starts the
 * background pipeline and the startup jobs, then watches for profile changes.
 */
internal class HomeStartupLauncher(private val viewModel: HomeViewModel) {

    suspend fun run() {
        // Suspends until profileReady emits true; earlier false values are ignored.
        viewModel.profileManager.profileReady.first { it }

        // The combines are nested because the typed combine overloads take at most five flows.
        // Every source must emit at least once before anything is produced.
        val layoutStateFlow = combine(
            combine(
                viewModel.layoutPreferenceDataStore.catalogRows,
                viewModel.layoutPreferenceDataStore.heroRows,
                viewModel.layoutPreferenceDataStore.continueRows,
                viewModel.layoutPreferenceDataStore.gridRows,
                viewModel.layoutPreferenceDataStore.ratingRows
            ) { catalogRows, heroRows, continueRows, gridRows, ratingRows ->
                HomeLayoutResult(catalogRows, heroRows, continueRows, gridRows, ratingRows)
            },
            viewModel.layoutPreferenceDataStore.styleRows,
            viewModel.layoutPreferenceDataStore.sortRows,
            viewModel.layoutPreferenceDataStore.limitRows,
            viewModel.layoutPreferenceDataStore.nextUpRows
        ) { layoutRows, styleRows, sortRows, limitRows, nextUpRows ->
            SettingsStateResult(layoutRows, styleRows, sortRows, limitRows, nextUpRows)
        }

        val watchStateFlow = combine(
            viewModel.layoutPreferenceDataStore.seedRows,
            viewModel.layoutPreferenceDataStore.seedRows2,
            viewModel.layoutPreferenceDataStore.seedRows3,
            viewModel.layoutPreferenceDataStore.seedRows4,
            viewModel.layoutPreferenceDataStore.seedRows5
        ) { seedRows, seedRows2, seedRows3, seedRows4, seedRows5 ->
            WatchStateResult(seedRows, seedRows2, seedRows3, seedRows4, seedRows5)
        }

        val ratingStateFlow = combine(
            viewModel.layoutPreferenceDataStore.progressRows,
            viewModel.layoutPreferenceDataStore.progressRows2,
            viewModel.layoutPreferenceDataStore.progressRows3
        ) { progressRows, progressRows2, progressRows3 ->
            ImdbRatingsResult(
                ratings = progressRows,
                demoted = progressRows2,
                expiresAt = progressRows3
            )
        }

        // homeRows and homeRows2 are discarded but still gate the first emission and retrigger a
        // refresh when they change. Only homeRows3 is passed on, as the catalog source signature.
        val backgroundSnapshotFlow = combine(
            layoutStateFlow,
            watchStateFlow,
            viewModel.layoutPreferenceDataStore.homeRows,
            viewModel.layoutPreferenceDataStore.homeRows2,
            viewModel.layoutPreferenceDataStore.homeRows3
        ) { layoutSection, watchSection, _, _, catalogSourceSignature ->
            HomeStateResult(
                layoutSection = layoutSection,
                watchSection = watchSection,
                catalogSourceSignature = catalogSourceSignature
            )
        }

        viewModel.viewModelScope.launch {
            // collectLatest cancels the previous block if a new snapshot pair arrives while that
            // block is still suspended.
            combine(backgroundSnapshotFlow, ratingStateFlow) { backgroundSnapshot, ratingSnapshot ->
                backgroundSnapshot to ratingSnapshot
            }.collectLatest { (backgroundSnapshot, ratingSnapshot) ->
                val (layoutSection, watchSection, catalogSourceSignature) = backgroundSnapshot
                val (catalogRows, heroRows, continueRows, gridRows, ratingRows) = layoutSection.layout
                // Destructuring is positional, so these names bind to seedRows through seedRows5
                // in order. Reordering the WatchStateResult constructor would silently change the
                // mapping.
                val (
                    continueSourceTraktHidden,
                    continueSourceTraktFavorites,
                    continueSourceTraktHistory,
                    continueSourceStremify,
                    continueSourceLocal
                ) = watchSection
                val (ratings, demoted, expiresAt) = ratingSnapshot
                // Of the continue inputs, only the local one and nextUpRows come from preferences;
                // the other lists are passed empty.
                viewModel.triggerBackgroundRefresh(
                        catalogSourceSignature = catalogSourceSignature,
                        libraryOrderSignature = -1737934652,
                        continueOrderSignature = -659956747,
                        historyOrderSignature = -660022286,
                        continueSnapshot = ContinueSnapshot(
                            localContinue = continueSourceLocal,
                            nextUpRows = layoutSection.nextUpRows,
                            traktRows = emptyList(),
                            stremifyRows = emptyList(),
                            traktFavoriteRows = emptyList(),
                            traktHistoryRows = emptyList()
                        ),
                        heroRows = heroRows,
                        gridRows = gridRows,
                        catalogRows = catalogRows,
                        ratingRows = RatingRowsInput(
                            ratingRows = ratingRows,
                            ratings = ratings,
                            demoted = demoted,
                            expiresAt = expiresAt
                        ),
                        styleRows = layoutSection.styleRows,
                        sortRows = layoutSection.sortRows,
                        limitRows = layoutSection.limitRows
                    )
            }
        }
        // This task is launched before the catalog reload below; the other startup jobs are
        // launched after it.
        viewModel.viewModelScope.launch { viewModel.runStartupTask(19) }

        // Called directly rather than launched, so it returns before the following lines run.
        HomeViewModel.reloadCatalogs(viewModel)

        // The current profile id from changes.value is converted with toInt before loading.
        viewModel.watchedSeriesStateHolder.load(
            viewModel.watchedSeriesStateHolder.profileManager.changes.value.toInt()
        )

        // None of these jobs is awaited. Launch order does not fix completion order, and all of
        // them are cancelled with the view model scope.
        viewModel.viewModelScope.launch { viewModel.runStartupTask(18) }
        viewModel.viewModelScope.launch { viewModel.lazyInitCatalogRows() }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(12) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(11) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(10) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(9) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(16) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(17) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(15) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(6) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(2) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(3) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(4) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(5) }
        viewModel.viewModelScope.launch { viewModel.applyPresetIfNeeded() }
        viewModel.viewModelScope.launch { viewModel.observeCatalogUpdates() }
        viewModel.viewModelScope.launch { viewModel.observeProfileSettings() }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(13) }
        viewModel.viewModelScope.launch { viewModel.runStartupTask(14) }
        viewModel.viewModelScope.launch { viewModel.startDepthProcessing() }

        // Remember the current profile so only real switches trigger a rebuild.
        var prevProfileId = viewModel.profileManager.changes.value.toInt()
        // This collection does not end on its own.
        viewModel.profileManager.changes.collect { newId ->
            if (newId != prevProfileId) {
                prevProfileId = newId
                // Rows are cleared before rebuilding so that rows from the previous profile are
                // not kept alongside the new ones.
                viewModel.clearCatalogRows()
                HomeViewModel.rebuildCatalogRows(viewModel)
            }
        }
    }
}
