package app.callbacks

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ComponentHolder
import app.di.ServiceContainer
import app.di.ServiceScope
import com.teltavan.tv.TeltaVanApplication
import app.net.ApiClients
import com.teltavan.tv.data.local.ServerConfigStore
import com.teltavan.tv.domain.model.ServerCapabilities
import com.teltavan.tv.domain.model.ServerConfiguration
import com.teltavan.tv.domain.model.AuthState
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.supabase.PostgrestServer
import standin.supabase.TvLogins

/** The sign-in screen's email sign-in and sign-out, on the account backend's sign-in service. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    @Test fun aWrongPasswordShowsTheBackendsMessageAndTheRightOneSignsIn() = runBlocking {
        val c = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
        val vm = ServiceScope(c, ComponentHolder(c), SavedStateHandle()).auth_AuthViewModelProvider.get() as AuthViewModel
        await { vm.uiState.value.authState == AuthState.SignedOut }

        vm.signIn("viewer@example.com", "wrong")
        await { !vm.uiState.value.isLoading && vm.uiState.value.errorMessage != null }
        assertEquals("Invalid login credentials", vm.uiState.value.errorMessage)
        assertEquals(AuthState.SignedOut, vm.uiState.value.authState)

        vm.signIn(" Viewer@example.com", "secret")
        await { vm.uiState.value.authState is AuthState.FullAccount }
        assertEquals("viewer@example.com", (vm.uiState.value.authState as AuthState.FullAccount).email)
        assertNull(vm.uiState.value.errorMessage)
        val token = (c.supabaseClientProvider.get() as SupabaseClient).auth.currentAccessTokenOrNull()!!
        assertEquals("viewer@example.com", backend.signedIn(token))

        // Signing out ends the session on the backend too.
        vm.signOut()
        await { vm.uiState.value.authState == AuthState.SignedOut }
        assertNull(backend.signedIn(token))
    }

    @Test fun aQrCodeApprovedOnThePhoneSignsTheTvIn() = runBlocking {
        val c = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
        val vm = ServiceScope(c, ComponentHolder(c), SavedStateHandle()).auth_AuthViewModelProvider.get() as AuthViewModel
        await { vm.uiState.value.authState == AuthState.SignedOut }

        vm.startQrLogin()
        await { vm.uiState.value.userCode != null }
        val code = vm.uiState.value.userCode!!
        assertNotNull(vm.uiState.value.qrBitmap)
        assertTrue(vm.uiState.value.verificationUrl!!.endsWith("/tv-login?code=$code"))

        // Not approved yet: the code stays on screen and nobody is signed in.
        vm.pollQrLogin()
        assertEquals(code, vm.uiState.value.userCode)
        assertEquals(AuthState.SignedOut, vm.uiState.value.authState)

        // A code nobody was shown is refused; the shown one, approved on the phone, signs the TV in.
        assertEquals(false, tvLogins.approve("ZZZZZZZZ", "viewer@example.com"))
        assertEquals(true, tvLogins.approve(code, "viewer@example.com"))
        vm.pollQrLogin()
        await { vm.uiState.value.authState is AuthState.FullAccount }
        assertEquals("viewer@example.com", (vm.uiState.value.authState as AuthState.FullAccount).email)
        assertEquals("approved", vm.uiState.value.statusMessage)
        assertNull(vm.uiState.value.userCode)
        vm.signOut()
        await { vm.uiState.value.authState == AuthState.SignedOut }
    }

    private suspend fun await(done: () -> Boolean) = withTimeout(10_000) {
        while (!done()) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
    // The start runs on the official server, where the server options offer no way back; this is that way back's rule.
    @Test fun theOfficialServerTurnsAStoredSelfHostedOneOff() = runBlocking {
        val c = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
        val vm = ServiceScope(c, ComponentHolder(c), SavedStateHandle()).callbacks_ServerConnectionViewModelProvider.get() as ServerConnectionViewModel
        val store = c.serverConfigStoreProvider.get() as ServerConfigStore
        vm.switchTo(ServerConfiguration(backend.baseUrl, "pk", ServerCapabilities(tvLogin = false), discoveryUrl = backend.baseUrl + "/.well-known/teltavan"))
        await { !vm.state.value.isSwitching && ApiClients.loadServerConfiguration(store).isCustom }
        vm.resetConnection()
        await { !vm.state.value.isSwitching && !ApiClients.loadServerConfiguration(store).isCustom }
        assertEquals(ServerConfigStore.defaultConfiguration(), ApiClients.loadServerConfiguration(store))
    }

    companion object {
        private lateinit var backend: PostgrestServer
        private val tvLogins = TvLogins()

        // Set before the application builds its Supabase client.
        @JvmStatic @BeforeClass fun startBackend() {
            backend = PostgrestServer("pk", functions = tvLogins.functions, accounts = mapOf("viewer@example.com" to "secret")).start()
            tvLogins.backend = backend
            System.setProperty(ServerConfigStore.BACKEND_URL_PROPERTY, backend.baseUrl)
            System.setProperty(ServerConfigStore.BACKEND_KEY_PROPERTY, "pk")
        }

        @JvmStatic @AfterClass fun stopBackend() {
            System.clearProperty(ServerConfigStore.BACKEND_URL_PROPERTY)
            System.clearProperty(ServerConfigStore.BACKEND_KEY_PROPERTY)
            backend.stop()
        }
    }
}
