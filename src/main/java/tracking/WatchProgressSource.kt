/*
 * Defines the contract for one watch-progress source, identified by a TrackingProvider. It offers
 * flows for all, per-series, per-item, saved, favourite and watched progress, and suspend calls to
 * load, save, remove and refresh entries. Default bodies let simple sources skip sync, categories
 * and per-episode queries.
 */
package tracking

import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface WatchProgressSource {
    val sourceId: TrackingProvider

    fun observeAll(): Flow<List<WatchProgress>>
    suspend fun loadAll(): List<WatchProgress>
    suspend fun saveProgress(progress: WatchProgress): WatchProgress
    fun setFinished(progress: WatchProgress, completed: Boolean)
    fun observeSeries(seriesId: String, providerId: String): Flow<List<WatchProgress>>
    fun removeEntry(seasonNumber: Int?, episodeNumber: Int?, providerId: String)

    // Emits whether this source takes part in aggregated refreshes.
    fun observeProgress(): Flow<Boolean>
    fun observeItem(contentId: String): Flow<WatchProgress?>
    fun isInLibrary(contentId: String): Boolean
    suspend fun removeProgress(contentId: String, seasonNumber: Int?, episodeNumber: Int?)
    /**
     * A null result means the refresh raised no failure; AggregateSourceLoader drops nulls and
     * keeps only failures.
     */
    suspend fun refresh(filter: FilterQuery): TrackingProgressRefreshFailure?
    suspend fun syncNow()

    fun observeCategories(): Flow<List<Any>> = flowOf(emptyList())

    /**
     * By default a source reports no sync support.
     */
    fun supportsSync(): Boolean = false

    fun observeSaved(): Flow<List<WatchProgress>>
    fun observeFavorites(): Flow<List<WatchProgress>>
    fun observeWatched(): Flow<List<WatchProgress>>

    /**
     * By default videoId is ignored, so every episode shares its parent's key.
     */
    fun progressKey(parentContentId: String, videoId: String?): String = parentContentId

    fun isTracked(contentId: String): Boolean = false

    fun isWatched(seasonNumber: Int, videoId: String): Boolean? = null

    fun hasProgress(item: WatchedItem): Boolean = false

    fun loadProgress(episodeNumber: Int, duration: Long): Long? = null

    /**
     * By default this ignores runtimeSeconds and defers to progress.isCompleted().
     */
    fun isCompleted(progress: WatchProgress, runtimeSeconds: Long): Boolean =
        progress.isCompleted()
}
