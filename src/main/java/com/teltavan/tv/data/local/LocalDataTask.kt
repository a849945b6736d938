/*
 * Runs one of ten small suspend actions chosen by tag when invoked, each casting target to the
 * type that action needs and using intArg as a profile id, list index, flag or setting value. The
 * three constructors differ only in argument order and all drop the continuation. The two that
 * take intArg keep it, while the shorter one fixes it at 0. A target of the wrong type fails at
 * that branch's cast.
 */
package com.teltavan.tv.data.local

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.anime.ui.AnimeSearchViewModel
import app.anime.ui.BackgroundTaskCoroutine
import com.teltavan.tv.R
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.profile.lock.CollectionSourceViewModel
import app.player.ValueMapper
import profiles.ProfileManager
import app.settings.TraktViewModel
import ixrivo.DefaultIxrivoStorage
import ixrivo.IxrivoStatus
import app.ixrivo.IxrivoSyncRepository2
import ixrivo.IxrivoUiState
import tasks.SettingsEditTask
import trakt.SyncStateEditTask
import app.trakt.TraktLibrarySync
import app.trakt.TraktRepository
import ui.FolderContext

// Several small suspend tasks sharing one class; [tag] selects which one runs.
// The continuation constructor arguments are not used.
@Suppress("UNUSED_PARAMETER")
class LocalDataTask private constructor(
    val tag: Int,
    val target: Any?,
    val intArg: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves intArg at 0, so tag 0 would edit profile 0's store and tag 2 would not scroll.
     */
    constructor(tag: Int, target: Any?, continuation: Continuation<*>?) : this(tag, target, 0)

    constructor(intArg: Int, target: Any?, continuation: Continuation<*>?, tag: Int) : this(tag, target, intArg)

    constructor(target: Any?, intArg: Int, continuation: Continuation<*>?, tag: Int) : this(tag, target, intArg)

    override suspend fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                val store = target as ProfileStore
                store.dataStoreFor(intArg).edit(LocalEditTask(2, 6, null))
            }
            1 -> {
                val vm = target as AnimeSearchViewModel
                val flow = vm.searchState
                // The flipped value is computed once and used for the stored setting, the state
                // copy and the background task, so all three agree.
                val newValue = !flow.value.filterEnabled
                vm.animeSettingsDataStore.setFilterEnabled(newValue)
                flow.update { it.copy(filterEnabled = newValue) }
                vm.viewModelScope.launch(block = BackgroundTaskCoroutine(newValue, vm, null))
                // A search is rerun only when the query has non-space text.
                if (flow.value.query.isNotBlank()) vm.runSearch()
            }
            2 -> {
                val svc = target as FolderContext
                // Any positive intArg scrolls to the first item, while zero or a negative value
                // does nothing.
                if (intArg > 0) svc.scrollToItem(0, 0)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as List<FocusRequester>
                // Wait for the next frame before moving focus.
                withFrameNanos(ValueMapper(14))
                // An out-of-range index is skipped, and an Exception from requestFocus is
                // swallowed.
                if (intArg >= 0 && intArg < list.size) {
                    try { list[intArg].requestFocus() } catch (ignored: Exception) {}
                }
            }
            4 -> {
                delay(500L)
                val lib = target as TraktLibrarySync
                lib.mutationSync.syncProfile(intArg)
            }
            5 -> {
                val repo = target as TraktRepository
                // The invoke argument is the page number here, so 2.0 becomes page 2. A null
                // result from execute becomes an IllegalStateException carrying the localized
                // watchlist error.
                val page = (p1 as Number).toInt()
                val inner = ApiCallRunnerRequest(repo, page, null, 12)
                return repo.apiCallRunner.execute(inner)
                    ?: throw IllegalStateException(repo.context.getString(R.string.trakt_library_error_fetch_watchlist_shows))
            }
            6 -> {
                val src = target as CollectionSourceViewModel
                val meta = src.profileRepository
                val repo = src.profileManager
                // The profile is deleted through the manager first, then removed from the
                // repository, which is refreshed before reload.
                repo.deleteProfile(intArg)
                meta.removeProfile(intArg)
                meta.refreshProfiles()
                src.reload()
            }
            7 -> {
                val repo = target as IxrivoSyncRepository2
                // The active id is read before and after the suspending edit, because the profile
                // may switch in between.
                val gen = repo.profileProvider.activeProfileId.value
                repo.resetCount += 1L
                (repo.storage as DefaultIxrivoStorage).dataStores.forProfile(gen, "ixrivo_sync")
                    .edit(SyncStateEditTask(2, 2, null))
                val newGen = repo.profileProvider.activeProfileId.value
                // Only publish the reset if the active profile did not change meanwhile.
                if (gen == newGen) {
                    repo.loadedProfileId = gen
                    repo.status.value = IxrivoStatus.INITIAL
                    repo.uiState.value = IxrivoUiState(null, 27)
                }
            }
            8 -> {
                val vm = target as TraktViewModel
                val settings = vm.settingsStore
                // Stores intArg as the continue-watching window, then refreshes progress and shows
                // the new window with a status message.
                settings.dataStore.edit(SettingsEditTask(settings, intArg, null, 13))
                vm.progressService.refresh()
                vm.uiState.update {
                    it.copy(
                        continueWatchingWindow = intArg,
                        statusMessage = vm.context.getString(R.string.trakt_status_cw_window_updated),
                    )
                }
            }
            else -> {
                // Deletes the profile's datastore files and plugin code; profile 1 is left untouched.
                val manager = target as ProfileManager
                val ctx = manager.context
                val id = intArg
                if (id == 1) return Unit
                manager.profileData.clearProfile(id)
                // For id 3 the match text is _p3.preferences_pb, so any datastore file whose name
                // contains it, such as settings_p3.preferences_pb, is deleted.
                val prefix = "_p$id"
                val prefsFileName = "$prefix.preferences_pb"
                val dsDir = File(ctx.filesDir, "datastore")
                // When listFiles returns null, nothing is deleted, and a failed delete is ignored.
                if (dsDir.exists()) dsDir.listFiles()?.forEach { file ->
                    val name = file.getName()
                    if (name.contains(prefsFileName)) file.delete()
                }
                val pluginDir = File(ctx.filesDir, "plugin_code_p$id")
                if (pluginDir.exists()) pluginDir.deleteRecursively()
            }
        }
        return Unit
    }
}
