/*
 * Keeps the saved watch-progress category and library source mode in step with local watch state
 * and the remote sync services. Settings are read as one-shot snapshots from the two store flows.
 * The locked entry points compare the stored value with a requested or normalized one and write
 * only when they differ. Changing the category empties the cached continue-watching lists and
 * watched-item state, then asks the matching service to refill them. One mutex makes the locked
 * read-compare-write steps run one at a time.
 */
package tracking

import app.home.normalized
import app.ixrivo.IxrivoSyncManager
import app.sync2.MutationPusher
import app.sync2.StartupSyncService
import app.trakt.TraktProgressService
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LibrarySyncCoordinator(
    private val settingsDataStore: ProgressDao,
    private val traktProgressService: TraktProgressService,
    private val ixrivoSyncRepository: IxrivoSyncManager,
    startupSyncService: StartupSyncService,
    private val watchedItemsPreferences: WatchedItemsPreferences,
    private val watchProgressPreferences: WatchProgressStore,
    watchedItemsSyncService: MutationPusher,
    private val watchedSeriesStateHolder: WatchedSeriesStateHolder,
    private val continueWatchingEnrichmentCache: CacheDao,
) {

    /**
     * Mutex is not reentrant: setSourceMode and clearLibraryCategory run inside this lock without
     * taking it, so adding locking to them would make the locked callers suspend forever.
     */
    private val syncLock = Mutex()

    val settingsState: StateFlow<LibraryCategory> = settingsDataStore.watchProgressSource
    val settingsUpdates: Flow<LibrarySourceMode> = settingsDataStore.sourceMode

    /**
     * The mode is saved first. Only IXRIVO also starts an immediate sync.
     */
    suspend fun setSourceMode(mode: LibrarySourceMode) {
        settingsDataStore.setLibrarySourceMode(mode)
        if (mode == LibrarySourceMode.IXRIVO) {
            ixrivoSyncRepository.sync(FilterQuery.USER_INITIATED)
        }
    }

    suspend fun clearLibraryCategory(selection: LibraryCategory) {
        settingsDataStore.setWatchProgressSource(selection)
        // Both cached lists are written empty, so a restart cannot reload stale entries.
        continueWatchingEnrichmentCache.saveInProgressItems(emptyList(), force = true)
        continueWatchingEnrichmentCache.saveNextUp(emptyList())

        when (selection) {
            LibraryCategory.TRAKT -> {
                // The predicate accepts every entry, so all progress of the active profile is
                // dropped; the IXRIVO branch leaves progress entries in place.
                watchProgressPreferences.removeEntries(
                    watchProgressPreferences.activeProfileId.value
                ) { true }
                watchedItemsPreferences.clear()
                watchedSeriesStateHolder.replaceAll(emptySet())
                traktProgressService.refreshIfStale()
            }

            LibraryCategory.IXRIVO -> {
                watchedItemsPreferences.clear()
                watchedSeriesStateHolder.replaceAll(emptySet())
                ixrivoSyncRepository.sync(FilterQuery.USER_INITIATED)
            }
        }
    }

    suspend fun reconcileSources(watchedKeys: Set<String>): TrackingSourceSelection {
        syncLock.withLock {
            // first() reads the current value of each flow once, so the comparison below works on
            // a fixed snapshot rather than a live subscription.
            val currentSettings = TrackingSourceSelection(
                watchProgressSource = settingsState.first(),
                librarySourceMode = settingsUpdates.first(),
            )
            val normalizedSettings = currentSettings.normalized(watchedKeys)

            // The category is cleared before the mode is set, so a IXRIVO sync starts from emptied
            // local state.
            if (currentSettings.watchProgressSource != normalizedSettings.watchProgressSource) {
                clearLibraryCategory(normalizedSettings.watchProgressSource)
            }
            if (currentSettings.librarySourceMode != normalizedSettings.librarySourceMode) {
                setSourceMode(normalizedSettings.librarySourceMode)
            }

            // The normalized selection is returned even when nothing was written, so callers
            // always get the settled values.
            return normalizedSettings
        }
    }

    suspend fun refreshSourceMode(selection: LibrarySourceMode) {
        syncLock.withLock {
            // A matching mode skips both the write and any IXRIVO sync, so repeated calls do not
            // start repeated syncs.
            if (settingsUpdates.first() != selection) {
                setSourceMode(selection)
            }
        }
    }

    suspend fun refreshLibraryCategory(selection: LibraryCategory) {
        syncLock.withLock {
            // Reselecting the current category returns early, keeping local progress and cached
            // lists intact.
            if (settingsState.first() != selection) {
                clearLibraryCategory(selection)
            }
        }
    }
}
