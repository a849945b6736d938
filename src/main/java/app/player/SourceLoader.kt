package app.player

import app.browse.DetailViewModel
import app.browse.SuccessResult
import app.di.SwitchLambda
import app.discover.StateUpdater
import app.sync2.ProfileMangaSuspendLambda
import com.teltavan.tv.data.local.CoroutineDispatchLambda
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tmdb.MediaType2
import tmdb.SectionSort

/**
 * Marks the sources of the matching item as loading, runs both loaders side
 * by side and clears the flag once both have finished.
 */
private suspend fun CoroutineScope.SourceLoader(
    vm: HomeViewModel,
    id: Int,
    preview: MetaPreview,
    options: SourceOptions,
    target: SourceTarget,
) {
    // Sets the flag only while loadingSourceId still equals id, so a newer request that took over
    // keeps its own state.
    vm._state.update {
        if (it.loadingSourceId == id) it.copy(isLoadingSources = vm.showLoadingIndicator) else it
    }
    val providerJob = launch(
        block = ProfileMangaSuspendLambda(id, preview, null, options, target, vm) as suspend CoroutineScope.() -> Unit
    )
    val torboxJob = launch(
        block = CoroutineDispatchLambda(vm, id, null, 10) as suspend CoroutineScope.() -> Unit
    )
    // Both jobs are joined before clearing, so the flag stays on until the slower loader finishes.
    providerJob.join()
    torboxJob.join()
    // Clear "loading" only if the state still belongs to this item.
    vm._state.update {
        if (it.loadingSourceId == id) it.copy(isLoadingSources = false) else it
    }
}

/**
 * Loads the next page of the group with the given media type and sort and
 * appends its items, dropping ids already shown. On failure the group is
 * updated through [SwitchLambda]; the key is always released afterwards.
 */
private suspend fun loadNextGroupPage(vm: DetailViewModel, mediaType: MediaType2, sort: SectionSort, key: String) {
    try {
        // Returns without fetching when there is no success state or no matching group; finally
        // still releases the key.
        val data = (vm._state.value as? SuccessResult ?: return).data
        val group = data.groups.firstOrNull { it.mediaType === mediaType && it.sort === sort } ?: return
        val language = vm.settingsRepository.tmdbSettings.first().language
        val page = group.page + 1
        val result = vm.tmdbService.fetchEntityPage(vm.entityKind, vm.entityId, mediaType, sort, language, page)
        // distinctBy keeps first occurrences, so shown items win: ids 1,2 plus page 2,3 give
        // 1,2,3.
        val merged = (group.items + result.items).distinctBy { it.id }
        vm._state.value = SuccessResult(DetailViewModel.updateGroup(data, mediaType, sort, StateUpdater(page, 1, merged, result)))
    } catch (e: Exception) {
        // If the state is no longer a success, the failure is dropped.
        val current = vm._state.value as? SuccessResult ?: return
        vm._state.value = SuccessResult(DetailViewModel.updateGroup(current.data, mediaType, sort, SwitchLambda(3)))
    } finally {
        // Runs on every exit, early returns included, so the key can be requested again.
        vm.pendingLoads.remove(key)
    }
}
