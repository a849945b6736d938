package app.channelsync

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.util.Log
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Owns the "Continue Watching" channel on the Android TV home screen: whether it can be shown
 * here, its id ([channel]) and the preview programs this app published in it.
 */
class ContinueWatchingManager(
    val context: Context,
    val channel: ContinueWatchingChannel,
) {
    /** Program ids published in the channel, by content id. */
    val programIds: MutableMap<String, List<Long>> = ConcurrentHashMap()

    /** What each published program shows, so an unchanged card is not written again. */
    private val fingerprints = ConcurrentHashMap<Long, ChannelProgramFingerprint>()

    /** Home-screen channels exist only on leanback (TV) devices. */
    fun isEnabled(): Boolean = DeviceProfile(context).isLeanback()

    /**
     * Makes the channel show [items] in their order: adds programs for new titles, rewrites those
     * whose card changed and deletes the rest. The channel is created on first use.
     */
    suspend fun reconcile(items: List<WatchProgress>) {
        if (!isEnabled()) return
        val channelId = channel.getChannelIdAsync() ?: channel.createChannel() ?: return
        withContext(Dispatchers.IO) {
            val resolver = context.contentResolver
            val existing = collectProgramIds(this@ContinueWatchingManager, channelId)
            val wanted = items.map { it.contentId }.toSet()
            // Programs of titles no longer listed go, and so do duplicates of a listed one.
            for ((key, ids) in existing) {
                for (id in if (key in wanted) ids.drop(1) else ids) {
                    resolver.delete(ContentUris.withAppendedId(TvContract.PreviewPrograms.CONTENT_URI, id), null, null)
                    fingerprints.remove(id)
                }
            }
            programIds.clear()
            items.forEachIndexed { index, item ->
                val fingerprint = fingerprintOf(item, items.size - index)
                val values = valuesOf(channelId, item, fingerprint)
                val current = existing[item.contentId]?.firstOrNull()
                val id = if (current == null) {
                    resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, values)?.let(ContentUris::parseId)
                } else {
                    if (fingerprints[current] != fingerprint) {
                        resolver.update(ContentUris.withAppendedId(TvContract.PreviewPrograms.CONTENT_URI, current), values, null, null)
                    }
                    current
                }
                if (id != null) {
                    fingerprints[id] = fingerprint
                    programIds[item.contentId] = listOf(id)
                }
            }
            Log.d("TvChannelSync", "Channel $channelId shows ${programIds.size} programs")
        }
    }

    private fun fingerprintOf(item: WatchProgress, sortOrder: Int) = ChannelProgramFingerprint(
        title = item.title,
        position = item.position.takeIf { it > 0 }?.toInt(),
        duration = item.duration.takeIf { it > 0 }?.toInt(),
        imageUri = item.backdrop ?: item.poster,
        logoUri = item.logo,
        sortOrder = sortOrder,
        season = item.season,
        episode = item.episode,
        lastEngagementTime = item.lastWatched,
    )

    private fun valuesOf(channelId: Long, item: WatchProgress, card: ChannelProgramFingerprint) = ContentValues().apply {
        put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
        put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, item.contentId)
        put(TvContract.PreviewPrograms.COLUMN_TYPE, if (item.season != null) TvContract.PreviewPrograms.TYPE_TV_EPISODE else TvContract.PreviewPrograms.TYPE_MOVIE)
        put(TvContract.PreviewPrograms.COLUMN_TITLE, card.title)
        // Written even when absent: a title's program is rewritten in place (E2 in progress, then E3 next up), so a value left out would stay the last one's.
        put(TvContract.PreviewPrograms.COLUMN_EPISODE_TITLE, item.episodeTitle)
        card.season?.let { put(TvContract.PreviewPrograms.COLUMN_SEASON_DISPLAY_NUMBER, it.toString()) }
        card.episode?.let { put(TvContract.PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, it.toString()) }
        card.imageUri?.let { put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, it) }
        card.logoUri?.let { put(TvContract.PreviewPrograms.COLUMN_LOGO_URI, it) }
        put(TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, card.position)
        put(TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS, card.duration)
        put(TvContract.PreviewPrograms.COLUMN_WEIGHT, card.sortOrder)
        // Opening the card starts the app with the launch extras it opens a title from.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            putExtra("contentId", item.contentId)
            putExtra("contentType", item.contentType)
            item.season?.let { putExtra("season", it) }
            item.episode?.let { putExtra("episode", it) }
        }?.let { put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, it.toUri(Intent.URI_INTENT_SCHEME)) }
    }

    companion object {
        /**
         * The channel's preview programs as the system holds them, grouped by the content id
         * stored as each program's internal provider id; programs without one are left out.
         */
        @JvmStatic
        suspend fun collectProgramIds(owner: ContinueWatchingManager, channelId: Long): Map<String, List<Long>> =
            withContext(Dispatchers.IO) {
                val result = LinkedHashMap<String, MutableList<Long>>()
                val projection = arrayOf(TvContract.PreviewPrograms._ID, TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID)
                owner.context.contentResolver
                    .query(TvContract.buildPreviewProgramsUriForChannel(channelId), projection, null, null, null)
                    ?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val key = cursor.getString(1) ?: continue
                            result.getOrPut(key) { mutableListOf() }.add(cursor.getLong(0))
                        }
                    }
                result
            }
    }
}
