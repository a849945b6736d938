package app.ixrivo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.teltavan.tv.data.local.PlaylistStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A token update is stored under the profile it was made for and survives a reload of that profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContextUpdateLambdaTest {
    @Test
    fun tokenUpdateIsStoredForItsProfile() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = IxrivoAuthStore(context, PlaylistStore(context, Moshi.Builder().build()))
        val credentials = store.session

        ContextUpdateLambda(store, "token-1", 1).invoke(credentials)
        assertEquals("token-1", store.authorization)

        // Another profile has no token; going back to the first loads its stored one.
        store.loadSession(credentials.profileId + 1)
        assertEquals(null, store.authorization)
        store.loadSession(credentials.profileId)
        assertEquals("token-1", store.authorization)
    }
}
