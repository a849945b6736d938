package app.ixrivo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.data.local.DataStoreHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sync snapshot cache keeps one snapshot per profile; a later write replaces it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IxrivoSyncRepositoryTest {
    @Test
    fun snapshotsAreKeptPerProfile() = runBlocking {
        val cache: IxrivoCacheStore = IxrivoSyncRepository(DataStoreHolder(ApplicationProvider.getApplicationContext()))
        cache.writeSnapshot(1, """{"schemaVersion":1}""")
        cache.writeSnapshot(2, "second")
        cache.writeSnapshot(1, "first")

        assertEquals("first", cache.readSnapshot(1))
        assertEquals("second", cache.readSnapshot(2))
        assertNull(cache.readSnapshot(3))
    }
}
