package app.settings

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.imageloader.ImageRequestHandler
import app.ixrivo.ApiClient
import app.ixrivo.ApiClientContext
import app.ixrivo.AuthRepository
import app.ixrivo.ConnectionState
import app.ixrivo.CurrentTimeMillisFunction
import app.ixrivo.IxrivoApiConfiguration
import app.ixrivo.IxrivoAuthStore
import app.ixrivo.IxrivoBaseUrl
import app.ixrivo.IxrivoRemoteSource
import app.ixrivo.IxrivoSyncManager
import app.ixrivo.IxrivoSyncRepository
import app.profile.ProfileManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.R
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.PlaylistStore
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.sync.SyncServer

/** Device-code sign-in from the Ixrivo settings screen's view model against the account stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IxrivoAuthViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = SyncServer(mapOf("token-1" to "user-1")).apply { pollInterval = 1 }.start()
    private val holder = DataStoreHolder(context)
    private val playlist = PlaylistStore(context, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
    private val profiles = ProfileManager(playlist, holder, emptySet(), context)
    private val store = IxrivoAuthStore(context, playlist)
    private val api = run {
        System.setProperty(IxrivoBaseUrl.PROPERTY, server.baseUrl)
        ApiClientContext(ApiClient(OkHttpClient()), IxrivoApiConfiguration("test"), store::authorization) {}
    }
    private val auth = AuthRepository(api, IxrivoApiConfiguration("test"), store)
    private val sync = IxrivoSyncManager(
        ImageRequestHandler().apply { remote = IxrivoRemoteSource(api); nowEpochMs = CurrentTimeMillisFunction },
        IxrivoSyncRepository(holder), auth, store, profiles,
    )

    @After fun stop() {
        server.stop()
        System.clearProperty(IxrivoBaseUrl.PROPERTY)
    }

    // Runs the main looper (the view model's scope) until [done] holds.
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    @Test fun approvedDeviceCodeConnectsAndSyncs() {
        runBlocking {
            val active = playlist.k.first()
            withTimeout(10_000) { profiles.activeProfileId.first { it == active } }
            store.loadSession(active)
        }
        val vm = IxrivoAuthViewModel(auth, sync, context)
        idleUntil { !vm.state.value.isLoading }
        assertEquals(ConnectionState.DISCONNECTED, vm.state.value.mode)

        vm.startAuth()
        idleUntil { vm.state.value.authSession != null }
        server.approve(vm.state.value.authSession!!.userCode, "token-1")
        idleUntil { vm.state.value.mode == ConnectionState.CONNECTED && !vm.state.value.isLoading }

        assertEquals("token-1", store.authorization)
        assertTrue(vm.state.value.buildProgress.isBuildComplete)
        assertEquals(context.getString(R.string.ixrivo_connected_account), vm.state.value.statusMessage)
    }
}
