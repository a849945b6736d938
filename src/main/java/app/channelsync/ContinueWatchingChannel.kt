package app.channelsync

import android.content.Context
import android.media.tv.TvContract
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/** The TV channel preferences ("tv_channel_prefs"). */
private val Context.tvChannelDataStore by preferencesDataStore("tv_channel_prefs")

/**
 * Holds the preference key under which the "Continue Watching" channel id
 * is stored.
 */
class ContinueWatchingChannel(
    val context: Context
) {
    /**
     * A Long key in the channel preferences: the channel id the system gave the channel.
     */
    val channelId = longPreferencesKey("continue_watching_channel_id")

    /**
     * The stored channel id, or null when none is stored or the system no longer has that
     * channel (the user can remove it from the home screen).
     */
    suspend fun getChannelIdAsync(): Long? {
        val id = context.tvChannelDataStore.data.first()[channelId] ?: return null
        val exists = withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.query(TvContract.buildChannelUri(id), arrayOf(TvContract.Channels._ID), null, null, null)
                    ?.use { it.moveToFirst() } ?: false
            }.getOrDefault(false)
        }
        return if (exists) id else null
    }
}
