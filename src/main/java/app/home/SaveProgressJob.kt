package app.home

import com.teltavan.tv.domain.model.WatchProgress
import kotlin.coroutines.cancellation.CancellationException

class SaveProgressJob(val owner: HomeViewModel, val progress: WatchProgress) {
    /**
     * Any exception other than cancellation becomes null instead of propagating.
     */
    suspend operator fun invoke(): Double? = runCatching {
        owner.mdbListRepository.fetchRating(progress.contentId, progress.contentType)
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
