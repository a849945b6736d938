package app.state

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.tv.TvContract
import android.net.Uri
import android.util.Log
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The titles the app shows on the TV home screen's Watch Next row, plus the process-wide player
 * flags. Programs are written through the system TV provider; [store] remembers which program
 * belongs to which title.
 */
class AppState(val context: Context, private val store: AppStateStore) {

    private val leanback: Boolean
        get() = context.packageManager.hasSystemFeature("android.software.leanback")

    /** Makes the Watch Next row hold exactly [items] (newest first); titles no longer listed leave it. */
    suspend fun updateRecommendations(items: List<WatchProgress>) {
        if (!leanback) return
        val keep = items.mapTo(HashSet()) { it.contentId }
        for (contentId in store.programs().keys - keep) removeFromWatchNext(contentId)
        for (item in items) refreshRecommendations(item)
    }

    /** Adds or updates the program of one title. */
    suspend fun refreshRecommendations(progress: WatchProgress) {
        if (!leanback) return
        val values = ContentValues().apply {
            put(TvContract.WatchNextPrograms.COLUMN_TYPE, if (progress.season != null) TvContract.WatchNextPrograms.TYPE_TV_EPISODE else TvContract.WatchNextPrograms.TYPE_MOVIE)
            put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
            put(TvContract.WatchNextPrograms.COLUMN_TITLE, progress.title)
            progress.episodeTitle?.let { put(TvContract.WatchNextPrograms.COLUMN_EPISODE_TITLE, it) }
            (progress.backdrop ?: progress.poster)?.let { put(TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI, it) }
            put(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, progress.position.toInt())
            put(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS, progress.duration.toInt())
            put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, progress.lastWatched)
            put(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, progress.contentId)
        }
        runCatching {
            val resolver = context.contentResolver
            val existing = store.programId(progress.contentId)
            val updated = existing != null &&
                resolver.update(TvContract.buildWatchNextProgramUri(existing), values, null, null) > 0
            if (!updated) {
                val uri: Uri? = resolver.insert(TvContract.WatchNextPrograms.CONTENT_URI, values)
                store.setProgramId(progress.contentId, uri?.let { ContentUris.parseId(it) })
            }
        }.onFailure { Log.w(TAG, "Watch Next update failed for ${progress.contentId}: ${it.message}") }
    }

    suspend fun removeFromWatchNext(contentId: String) {
        val programId = store.programId(contentId) ?: return
        runCatching { context.contentResolver.delete(TvContract.buildWatchNextProgramUri(programId), null, null) }
        store.setProgramId(contentId, null)
    }

    companion object {
        private const val TAG = "WatchNext"

        /** True while a screen shows its loading state. */
        @JvmField val loadingFlag = MutableStateFlow(false)

        /** True while the player is open. */
        @JvmField val playerActive = MutableStateFlow(false)
    }
}
