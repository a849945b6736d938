package app.home

import com.teltavan.tv.domain.model.WatchProgress
import kotlin.coroutines.cancellation.CancellationException

/**
 * The rating of the watched title (DetailsAsyncLoader's optional fetch): TMDB's vote average, null
 * when unrated or on any failure. [kind] is the merged lambda's kind: its one caller passes 1.
 */
class ProgressMetricTask(
    private val repository: HomeViewModel,
    private val progress: WatchProgress,
    private val kind: Int,
) {
    suspend operator fun invoke(): Double? = runCatching {
        repository.tmdbService.getMovieRatings(progress.contentId, null, progress.contentType)
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
