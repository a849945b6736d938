package app.player

import app.result.Loading
import app.domain.event.StreamsLoaded
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

/**
 * Loads data for a [MetaPreview]: in mode 0 the full [Meta] from the meta
 * repository, otherwise the resolved candidate of the [PreviewLoader].
 */
class MetaLookup(
    private val repository: PreviewLoader,
    private val preview: MetaPreview,
    private val mode: Int
) {
    suspend fun run(): Any? = if (mode == 0) fetchMeta() else loadCandidate()

    /**
     * Waits for the first non-Loading emission; anything other than StreamsLoaded gives null. If
     * the flow ends with only Loading values, first throws NoSuchElementException.
     */
    private suspend fun fetchMeta(): Meta? {
        val addon = repository.metaRepository
        return addon.getMeta(preview.apiType, preview.id, preview.sourceAddonBaseUrl)
            .first { it !is Loading }
            .let { if (it is StreamsLoaded) it.data else null }
    }

    /**
     * Cancellation is rethrown so the calling coroutine still stops; any other exception becomes
     * null.
     */
    private suspend fun loadCandidate(): ResolvedCandidate? {
        return try {
            repository.loadDetailFor(preview)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
