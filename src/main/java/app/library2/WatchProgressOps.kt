package app.library2

import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface WatchProgressOps {
    /**
     * remoteEnabled defaults to true.
     */
    suspend fun upsertProgress(progress: WatchProgress, remoteEnabled: Boolean = true): Boolean
    /**
     * season and episode default to null; only observeProgress accepts a null contentType.
     */
    suspend fun fetchProgress(
        contentId: String,
        contentType: String,
        season: Int? = null,
        episode: Int? = null,
    ): WatchProgress?
    fun observeProgress(
        contentId: String,
        contentType: String?,
    ): Flow<WatchProgress?>
    /** Every entry of the active profile, for continue watching. */
    fun observeProgressEntries(): Flow<List<WatchProgress>>
    /** What the signed-in trackers have watched, for the title page's marks; none without trackers. */
    fun observeSavedEntries(): Flow<List<WatchProgress>> = flowOf(emptyList())
    suspend fun removeProgress(contentId: String, season: Int?, episode: Int?)
}
