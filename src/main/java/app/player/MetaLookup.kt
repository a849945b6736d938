package app.player

import app.trakt.FoundResult
import app.trakt.MetaRepository
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

/**
 * Loads data for a [MetaPreview]: in mode 0 the full [Meta] from the meta
 * repository, otherwise the resolved candidate of the [HomeViewModel].
 */
class MetaLookup(
    private val repository: HomeViewModel,
    private val preview: MetaPreview,
    private val mode: Int
) {
    suspend fun run(): Any? = if (mode == 0) fetchMeta() else loadCandidate()

    /** The repository's one answer; anything other than a found meta gives null. */
    private suspend fun fetchMeta(): Meta? {
        val addon = repository.metaRepository as MetaRepository
        return addon.queryFlow(preview.apiType, preview.id, preview.sourceAddonBaseUrl)
            .first()
            .let { if (it is FoundResult) it.meta else null }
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
