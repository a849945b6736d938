package app.state

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.media.tv.TvContract
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStateTest {
    /** The system TV provider's Watch Next table, as rows by id. */
    class WatchNextProvider : ContentProvider() {
        val rows = LinkedHashMap<Long, ContentValues>()
        private var nextId = 1L
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = nextId++
            rows[id] = ContentValues(values)
            return TvContract.buildWatchNextProgramUri(id)
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            val id = uri.lastPathSegment!!.toLong()
            return if (rows.containsKey(id)) { rows[id] = ContentValues(values); 1 } else 0
        }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int =
            if (rows.remove(uri.lastPathSegment!!.toLong()) != null) 1 else 0
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var provider: WatchNextProvider

    @Before
    fun setUp() {
        shadowOf(context.packageManager).setSystemFeature("android.software.leanback", true)
        provider = Robolectric.setupContentProvider(WatchNextProvider::class.java, TvContract.AUTHORITY)
    }

    private fun progress(id: String, position: Long) =
        WatchProgress(id, "movie", "Title $id", videoId = id, position = position, duration = 100L, lastWatched = 1L)

    @Test
    fun theRowFollowsTheListAndATitleKeepsOneProgram() = runBlocking {
        val state = AppState(context, AppStateStore(context))
        state.updateRecommendations(listOf(progress("a", 10), progress("b", 20)))
        state.updateRecommendations(listOf(progress("b", 30)))

        assertEquals(1, provider.rows.size)
        val row = provider.rows.values.single()
        assertEquals("b", row.getAsString(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID))
        assertEquals(30, row.getAsInteger(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS))
    }
}
