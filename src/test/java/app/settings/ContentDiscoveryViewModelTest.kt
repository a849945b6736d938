package app.settings

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.data.local.DataStoreHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The content-discovery page shows the active profile's filter setting and follows profile switches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentDiscoveryViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    // viewModelScope resumes on the main looper; run it until the state shows the value or time runs out.
    private fun awaitState(viewModel: ContentDiscoveryViewModel, expected: Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.uiState.value != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.uiState.value
    }

    @Test fun filterFollowsTheActiveProfile() {
        val activeProfile = MutableStateFlow(1)
        val store = AnimeSettingsStore(DataStoreHolder(context), activeProfile)
        runBlocking { store.setFilterEnabled(true) }
        val viewModel = ContentDiscoveryViewModel(store)

        assertEquals(true, awaitState(viewModel, true))
        // Profile 2 never saved the setting, so it reads as off.
        activeProfile.value = 2
        assertEquals(false, awaitState(viewModel, false))
    }
}
