package app.sync2

import android.util.Log
import app.auth.AuthManager
import app.profile.ProfileManager
import app.trakt.AddonRepository
import app.trakt.ProgressRepository
import app.trakt.TraktLibrarySync
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.CombineLambda
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.domain.model.AuthState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Brings the signed-in account's cloud data onto the device when the app comes to the front:
 * add-ons, plugin repositories, provider keys, the profile's settings, collections, home catalog settings, the saved library (its local
 * changes pushed) and watch progress of the active profile.
 * MainActivity starts [runSync] on start and cancels [syncJob] on stop.
 */
class StartupSyncService(
    val authManager: AuthManager,
    val syncService: SyncService,
    val profileSyncRepository: ProfileSyncRepository,
    val collectionSyncService: CollectionSyncService,
    val homeCatalogSettingsSyncService: HomeCatalogSettingsSyncService,
    val libraryPuller: LibraryPuller,
    val libraryMutationSync: LibraryMutationSync,
    val mutationPusher: MutationPusher,
    val progressStore: ProgressStore,
    val combinedSourcesHolder: CombinedSourcesHolder,
    val profileRepository: ProfileRepository,
    val pluginManager: PluginManager,
    val addonRepository: AddonRepository,
    val progressRepository: ProgressRepository,
    val traktLibrarySync: TraktLibrarySync,
    val watchProgressStore: WatchProgressStore,
    val profileManager: ProfileManager,
    val combineLambda: CombineLambda,
    val cacheDao: CacheDao,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The running sync, if any; set and cleared by its starters. */
    @Volatile
    var syncJob: Job? = null

    /**
     * One sync pass for the active profile. Every step runs even when an earlier one failed;
     * true when all went through, false when one failed or no full account is signed in.
     */
    suspend fun runSync(): Boolean {
        if (authManager.authState.value !is AuthState.FullAccount) return false
        val profileId = profileManager.activeProfileId.value
        Log.d(TAG, "Startup sync started profile=$profileId")
        val results = listOf(
            step("addons") { profileSyncRepository.fetchFromIo() },
            step("plugins") { syncService.pullPlugins() },
            step("provider credentials") { combinedSourcesHolder.syncNow() },
            // Before the steps that bring down single settings of their own, so theirs win.
            step("profile settings") { progressStore.syncSettings(profileId) },
            step("collections") { collectionSyncService.syncCollections().getOrThrow() },
            step("home catalogs") { homeCatalogSettingsSyncService.pull().getOrThrow() },
            step("library") { libraryMutationSync.saveOnIo(profileId).getOrThrow() },
            step("watch progress") { check(pullLibrary(profileId)) { "watch progress pull failed" } },
        )
        val succeeded = results.all { it }
        Log.d(TAG, "Startup sync completed profile=$profileId succeeded=$succeeded")
        return succeeded
    }

    suspend fun pullLibrary(profileId: Int): Boolean = libraryPuller.pull(profileId)

    private suspend fun step(name: String, block: suspend () -> Unit): Boolean =
        try {
            block()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Startup sync step '$name' failed", e)
            false
        }

    companion object {
        private const val TAG = "StartupSyncService"

        /** The periodic job's full pass: the same sync, run in the caller's coroutine. */
        @JvmStatic
        suspend fun runScheduledSync(service: StartupSyncService): Boolean = service.runSync()

        /** Starts a sync unless one is already running. */
        @JvmStatic
        fun runStartupSync(service: StartupSyncService) {
            if (service.syncJob?.isActive == true) return
            service.syncJob = service.scope.launch { service.runSync() }
        }
    }
}
