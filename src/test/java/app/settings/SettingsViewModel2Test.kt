package app.settings

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.data.local.AppSettingsHolder
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.DevicePlayerPreferences
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The advanced settings: an event only writes its store, and the state changes when that store emits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModel2Test {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun awaitState(viewModel: SettingsViewModel2, done: (AdvancedSettingsUiState) -> Boolean): AdvancedSettingsUiState {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(viewModel.state.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.state.value
    }

    @Test fun eventsReachTheStateThroughTheirStores() {
        val holder = DataStoreHolder(context)
        val profile = MutableStateFlow(1)
        val viewModel = SettingsViewModel2(
            LayoutPreferenceDataStore(holder, profile), PlayerSettingsStore(context, holder, profile),
            DevicePlayerPreferences(context), AppSettingsHolder(context),
        )

        viewModel.onEvent(SetPlaybackIssueReportsEnabled(true))
        viewModel.onEvent(SetSentryEnabled(false))
        val state = awaitState(viewModel) { it.playbackIssueReportsEnabled && !it.sentryEnabled }

        assertEquals(true, state.playbackIssueReportsEnabled)
        assertEquals(false, state.sentryEnabled)
        // Flags no event touched keep what their stores hold.
        assertEquals(false, state.playerStatsHudEnabled)
    }
}
