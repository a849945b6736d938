package app.channelsync

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.tv.TvContract
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.teltavan.tv.R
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

    /**
     * Adds the app's preview channel to the system and stores its id; null when the system has no
     * TV provider to take it.
     */
    suspend fun createChannel(): Long? {
        val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, context.getString(R.string.continue_watching))
        }
        val uri = withContext(Dispatchers.IO) {
            runCatching { context.contentResolver.insert(TvContract.Channels.CONTENT_URI, values) }.getOrNull()
        } ?: return null
        val id = ContentUris.parseId(uri)
        context.tvChannelDataStore.edit { it[channelId] = id }
        // The first channel an app adds may be shown without asking the user.
        runCatching { TvContract.requestChannelBrowsable(context, id) }
        return id
    }
}
