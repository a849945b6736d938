/*
 * Performs one suspending lookup for a MetaPreview, chosen by kind, and waits for the first
 * matching emission. Kinds 0–2 and 5 await the search flow for the preview's type and id, each
 * with a different retry predicate. Kind 3 awaits watch progress. Kind 4 and any other value load
 * the full Meta, and the rest return Unit.
 */
package app.home

import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.data.local.RetryPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.domain.event.ErrorInfo
import app.domain.event.StreamsLoaded
import app.trakt.MetaRepository

internal class MetaPreviewAction(val repo: HomeViewModel, val preview: MetaPreview, val kind: Int) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> awaitSearch(20)
            1 -> awaitSearch(21)
            2 -> awaitSearch(22)
            3 -> {
                val dotIndex = preview.id.y0(":")
                repo.watchProgressRepository.observeProgress(dotIndex).first()
            }
            4 -> return loadMeta(23)
            5 -> awaitSearch(24)
            else -> return loadMeta(25)
        }
        return Unit
    }

    private suspend fun awaitSearch(predicateKind: Int) {
        val searchFlow = MetaRepository.searchFlow(repo.metaRepository, preview.apiType, preview.id)
        searchFlow.first(RetryPolicy(2, predicateKind, null))
    }

    private suspend fun loadMeta(predicateKind: Int): Meta? {
        val searchSet = repo.loadingMetaIds
        try {
            val metaFlow = repo.metaRepository.getMeta(preview.apiType, preview.id, preview.sourceAddonBaseUrl)
            val loaded = metaFlow.first(RetryPolicy(2, predicateKind, null))
            // Only StreamsLoaded yields a Meta; an ErrorInfo or any other emission gives null.
            return when (loaded) {
                is StreamsLoaded -> loaded.data as Meta
                is ErrorInfo -> {
                    loaded.code
                    null
                }
                else -> null
            }
        } finally {
            // This runs in finally, so the id leaves loadingMetaIds whether the load returns,
            // fails or is cancelled.
            searchSet.remove(preview.id)
        }
    }
}
