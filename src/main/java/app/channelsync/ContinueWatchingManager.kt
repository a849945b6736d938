package app.channelsync

import android.content.Context
import android.media.tv.TvContract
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

    /** Home-screen channels exist only on leanback (TV) devices. */
    fun isEnabled(): Boolean = DeviceProfile(context).isLeanback()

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
