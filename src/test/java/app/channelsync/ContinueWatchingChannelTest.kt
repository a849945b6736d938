package app.channelsync

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.state.AppState
import app.state.AppStateStore
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.CachedInProgressItem
import com.teltavan.tv.data.local.CachedItemRecord
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ProgressDao
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home-screen channel shows what the continue-watching cache holds, as the settings allow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContinueWatchingChannelTest {
    /** The system TV provider as far as channels and programs go: rows per table, in memory (the app writes from its IO threads). */
    class TvProvider : ContentProvider() {
        val tables = mutableMapOf<String, MutableMap<Long, ContentValues>>()
        private var nextId = 1L

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null

        @Synchronized override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = nextId++
            tables.getOrPut(uri.pathSegments[0]) { linkedMapOf() }[id] = ContentValues(values)
            return ContentUris.withAppendedId(uri, id)
        }

        @Synchronized override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val channel = uri.getQueryParameter("channel")?.toLong()
            val id = uri.pathSegments.getOrNull(1)?.toLong()
            val cursor = MatrixCursor(projection)
            for ((rowId, row) in tables[uri.pathSegments[0]].orEmpty()) {
                if (id != null && rowId != id) continue
                if (channel != null && row.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID) != channel) continue
                cursor.addRow(projection!!.map { if (it == TvContract.BaseTvColumns._ID) rowId else row.get(it) })
            }
            return cursor
        }

        @Synchronized override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
            val row = tables[uri.pathSegments[0]]?.get(uri.pathSegments[1].toLong()) ?: return 0
            row.putAll(values)
            return 1
        }

        @Synchronized override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
            if (tables[uri.pathSegments[0]]?.remove(uri.pathSegments[1].toLong()) != null) 1 else 0
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val provider = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
    private val profile = MutableStateFlow(1)
    private val holder = DataStoreHolder(context)
    private val cache = CacheDao(context, profile)
    private val sync = ContinueWatchingSync(
        context,
        ContinueWatchingManager(context, ContinueWatchingChannel(context)),
        cache,
        LayoutPreferenceDataStore(holder, profile),
        ProgressDao(holder, profile),
        AppState(context, AppStateStore(context)),
    )

    private fun titles(): List<String> =
        provider.tables["preview_program"].orEmpty().values
            .sortedByDescending { it.getAsInteger(TvContract.PreviewPrograms.COLUMN_WEIGHT) }
            .map { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) }

    private fun inProgress(id: String, name: String, at: Long) =
        CachedInProgressItem(id, "movie", name, videoId = id, position = 600_000, duration = 6_000_000, lastWatched = at)

    @Test fun channelFollowsTheCacheNewestFirstWithoutDismissedOrUnairedNextUp() = runBlocking {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val now = System.currentTimeMillis()
        cache.saveInProgressItems(listOf(inProgress("tt1", "Older film", now - 5_000), inProgress("tt2", "Newer film", now - 1_000)), true)
        cache.saveNextUp(listOf(
            CachedItemRecord("tt3", "series", "Show", season = 2, episode = 4, lastWatched = now, sortTimestamp = now - 3_000),
            CachedItemRecord("tt4", "series", "Dismissed show", season = 1, episode = 2, lastWatched = now, sortTimestamp = now),
            CachedItemRecord("tt5", "series", "Not aired", season = 1, episode = 9, hasAired = false, lastWatched = now, sortTimestamp = now),
            // A show that is also in progress keeps only its in-progress card.
            CachedItemRecord("tt1", "movie", "Older film", lastWatched = now, sortTimestamp = now),
        ))
        holder.dataStore(1, "trakt_settings").edit { it[ProgressDao(holder, profile).dismissedNextUpKey] = setOf("tt4_s1e2") }

        sync.refreshChannels()
        assertEquals(1, provider.tables["channel"]?.size)
        assertEquals(listOf("Newer film", "Show", "Older film"), titles())

        // A title gone from the cache leaves the channel; the others keep their programs.
        val kept = provider.tables["preview_program"]!!.keys.toSet()
        cache.saveInProgressItems(listOf(inProgress("tt2", "Newer film", now - 1_000)), true)
        cache.saveNextUp(listOf(CachedItemRecord("tt3", "series", "Show", season = 2, episode = 4, lastWatched = now, sortTimestamp = now - 3_000)))
        sync.refreshChannels()
        assertEquals(listOf("Newer film", "Show"), titles())
        assertEquals(1, provider.tables["channel"]?.size)
        assertEquals(true, kept.containsAll(provider.tables["preview_program"]!!.keys))
    }
}
