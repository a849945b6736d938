package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.auth.AuthManager
import app.net.ApiClients
import com.teltavan.tv.data.local.ServerConfigStore
import com.teltavan.tv.domain.model.AuthState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.selfhost.DiscoveryServer
import standin.supabase.PostgrestServer
import standin.supabase.TvLogins

/**
 * QR and email sign-in from the start, driven as the start command drives it: the deep link teltavan://auth_qr_sign_in
 * (settings' SettingsNavAction 20), the screen's code, a phone approving it on the backend, then the remote.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityAuthTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    @Test
    fun aQrCodeApprovedOnAPhoneSignsTheTvInAndSignOutIsConfirmed() {
        val earlier = tvLogins.userCodes.size
        host.open("auth_qr_sign_in")
        // Signed out, the screen asks the backend for a code at once and shows it to type on the QR code's page.
        compose.waitUntil(10_000) { host.frames(1); tvLogins.userCodes.size > earlier }
        val code = tvLogins.userCodes.last()
        host.waitForText(code)
        host.waitForText("Auth QR refresh")
        val auth = host.container.authManagerProvider.get() as AuthManager
        assertEquals(AuthState.SignedOut, auth.authState.value)

        // The phone, signed in as viewer, approves it; the screen's next poll signs the TV in.
        assertTrue(tvLogins.approve(code, "viewer@example.com"))
        compose.waitUntil(15_000) { host.frames(5); auth.authState.value is AuthState.FullAccount }
        host.waitForText("viewer@example.com")
        host.waitForText("Account sign out")

        // Sign out (LEFT of Continue) asks first; its confirm ends the session.
        host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER)
        host.waitForText("Auth QR back")
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(5); auth.authState.value == AuthState.SignedOut }
    }

    @Test
    fun aSelfHostedServerFoundByItsAddressIsStoredForTheNextStart() {
        val selfHosted = DiscoveryServer(backend.baseUrl, "pk", tvLogin = false).start()
        host.open("auth_qr_sign_in")
        // LEFT of Continue is Refresh, LEFT again the server options across the screen.
        host.waitForText("Server options content description")
        host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER)
        host.type(selfHosted.baseUrl)
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        host.waitForText("Custom server verified")
        // Its confirm signs out, stores it where the next start reads it and restarts the app.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val store = host.container.serverConfigStoreProvider.get() as ServerConfigStore
        compose.waitUntil(10_000) { host.frames(1); ApiClients.loadServerConfiguration(store).isCustom }
        val stored = ApiClients.loadServerConfiguration(store)
        assertEquals(backend.baseUrl, stored.backendUrl)
        assertEquals(selfHosted.baseUrl + "/.well-known/teltavan", stored.discoveryUrl)
        assertTrue(stored.capabilities.emailPasswordAuth)
        selfHosted.stop()
    }

    @Test
    fun onASelfHostedServerAnEmailAndPasswordSignIn() {
        val selfHosted = DiscoveryServer(backend.baseUrl, "pk").start()
        StartApp.storeSelfHosted(selfHosted)
        host.open("auth_qr_sign_in")
        // Its capabilities offer email sign-in, so the form shows, the email field focused; ENTER is its Next, then the password's Done.
        host.waitForText("Auth email placeholder")
        host.type("viewer@example.com")
        host.press(KeyEvent.KEYCODE_ENTER)
        host.type("wrong")
        host.press(KeyEvent.KEYCODE_ENTER)
        host.waitForText("Invalid login credentials")
        // The refused password stays in its field, focused: cleared and typed again, it signs in.
        repeat(5) { host.press(KeyEvent.KEYCODE_DEL) }
        host.type("secret")
        host.press(KeyEvent.KEYCODE_ENTER)
        val auth = host.container.authManagerProvider.get() as AuthManager
        compose.waitUntil(10_000) { host.frames(5); auth.authState.value is AuthState.FullAccount }
        host.waitForText("viewer@example.com")
        selfHosted.stop()
    }

    companion object {
        private lateinit var backend: PostgrestServer
        private val tvLogins = TvLogins(pollIntervalSeconds = 2)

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
