package app.home

import com.teltavan.tv.domain.model.WatchProgress

class SaveProgressJob(val owner: HomeViewModel, val progress: WatchProgress) {
    /**
     * Any exception, cancellation included, becomes null instead of propagating.
     */
    suspend operator fun invoke(): Double? = runCatching {
        owner.mdbListRepository.fetchRating(progress.contentId, progress.contentType)
    }.getOrNull()
}
