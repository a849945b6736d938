/*
 * Saves a watch-progress entry under a resolved content id and refreshes TV recommendations.
 * Completed entries are instead stored as completed and removed from Watch Next.
 */
package app.player

import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerViewModel2.syncWatchProgress(
    progress: WatchProgress,
    immediate: Boolean
) {
    val contentId = watchProgressRepository.resolveContentId(progress.contentId, progress.videoId)
    val resolvedProgress = progress.copy(contentId = contentId)

    if (resolvedProgress.isCompleted()) {
        // isSeeking serves as a once-only guard: while it stays true, later completed entries are
        // not stored again.
        if (!isSeeking) {
            isSeeking = true
            watchProgressRepository.storeCompletedProgress(resolvedProgress, false)
        }
        runCatching {
            // Only done on Android TV devices.
            if (tvRecommendationManager.context.packageManager.hasSystemFeature("android.software.leanback")) {
                withContext(Dispatchers.IO) {
                    tvRecommendationManager.removeFromWatchNext(resolvedProgress.contentId)
                }
            }
        }
        return
    }

    watchProgressRepository.saveProgress(resolvedProgress, immediate)
    // Recommendation failures are swallowed, so they cannot surface after the progress is saved.
    runCatching { tvRecommendationManager.refreshRecommendations(resolvedProgress) }
}
