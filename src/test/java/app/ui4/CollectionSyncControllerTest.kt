package app.ui4

import actions.ClickAction
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.collections.StreamChecker
import app.di.ServiceContainer
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.data.local.CollectionBackup
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stream providers' rules: the two IStream providers go off and on together; the built-in card's click turns the plugins over. */
@RunWith(RobolectricTestRunner::class)
class CollectionSyncControllerTest {
    private val c = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
    private val backup = c.collectionBackupProvider.get() as CollectionBackup
    private val plugins = c.pluginManagerProvider.get() as PluginManager
    private val controller = CollectionSyncController(c.streamCheckerProvider.get() as StreamChecker, plugins, backup)

    // Runs the main looper (the view model's scope) until [done] holds.
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test fun turningOneIStreamProviderOffTurnsItsPartnerOffAndOnAgain() {
        AddonProviderAction(controller, TeltaVanHttpProviderItem("IStreamCDN", "IStreamCDN", null, true, true), 0)()
        idleUntil { runBlocking { backup.disabledProviders.first() }.isNotEmpty() }
        assertEquals(setOf("IStreamCDN", "IStreamFlare"), runBlocking { backup.disabledProviders.first() })
        AddonProviderAction(controller, TeltaVanHttpProviderItem("IStreamFlare", "IStreamFlare", null, true, false), 0)()
        idleUntil { runBlocking { backup.disabledProviders.first() }.isEmpty() }
        assertEquals(emptySet<String>(), runBlocking { backup.disabledProviders.first() })
    }

    @Test fun theBuiltInCardsClickTurnsThePluginsOverFromTheStateItShows() {
        ClickAction(controller, mutableStateOf(true), 6)()
        idleUntil { !runBlocking { plugins.pluginsEnabled.first() } }
        assertEquals(false, runBlocking { plugins.pluginsEnabled.first() })
        ClickAction(controller, mutableStateOf(false), 6)()
        idleUntil { runBlocking { plugins.pluginsEnabled.first() } }
        assertEquals(true, runBlocking { plugins.pluginsEnabled.first() })
    }
}
