package com.teltavan.tv

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isFocused
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthManager
import app.trakt.AddonRepository
import app.di.ServiceContainer
import app.profile.ProfileManager
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ServerConfigStore
import com.teltavan.tv.data.local.TrailerPreferences
import com.teltavan.tv.domain.model.AuthState
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.Json
import com.teltavan.tv.domain.model.WatchProgress
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title
import standin.sync.SyncServer

/**
 * Account sync from the start: an add-on and watch progress the account holds come down when MainActivity starts
 * (home shows them), and an add-on installed in the add-on manager goes up to the account.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivitySyncTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        private lateinit var backend: SyncServer

        // The app builds its backend client from these on first use, so they are set before the application starts.
        @JvmStatic @BeforeClass fun startBackend() {
            backend = SyncServer(mapOf("token-1" to "user-1", "token-2" to "user-2", "token-3" to "user-3",
                "token-4" to "user-4", "token-5" to "user-5", "token-6" to "user-6", "token-7" to "user-7",
                "token-8" to "user-8", "token-9" to "user-9", "token-10" to "user-10")).start()
            System.setProperty(ServerConfigStore.BACKEND_URL_PROPERTY, backend.baseUrl)
            System.setProperty(ServerConfigStore.BACKEND_KEY_PROPERTY, "pk-test")
        }

        @JvmStatic @AfterClass fun stopBackend() {
            backend.stop()
            System.clearProperty(ServerConfigStore.BACKEND_URL_PROPERTY)
            System.clearProperty(ServerConfigStore.BACKEND_KEY_PROPERTY)
        }
    }

    private val host = TestHost(compose)
    private val container get() = host.container

    /** Signed in on this device: the account's session, as the sign-in screens leave it. The active profile's id. */
    @OptIn(kotlin.time.ExperimentalTime::class)
    private fun signIn(token: String, user: String): Int = runBlocking {
        (container.supabaseClientProvider.get() as SupabaseClient).auth.importSession(UserSession(token, "refresh", expiresIn = 3600,
            tokenType = "bearer", user = UserInfo(aud = "authenticated", id = user)), autoRefresh = false)
        withTimeout(10_000) { (container.authManagerProvider.get() as AuthManager).authState.first { it is AuthState.FullAccount } }
        (container.profileManagerProvider.get() as ProfileManager).activeProfileId.value
    }

    /** The start as a user passes it: past the splash, DPAD_CENTER on the picker's focused profile opens home. */
    private fun startToHome() {
        host.launch()
        host.passTheStart()
    }

    private fun awaitText(text: String) = compose.waitUntil(15_000) {
        StartApp.settle(1, realTime = true)
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theAccountsAddonComesDownWhenTheAppStartsAndHomeShowsIt() {
        val addon = AddonServer("org.standin.account", "Account Movies", listOf(Catalog("movie", "top", "Account Picks",
            listOf(Title("tt0000042", "Quiet Harbour", "2001", listOf("Drama")))))).start()
        try {
            backend.profile("user-1", signIn("token-1", "user-1")).addons += buildJsonObject { put("url", JsonPrimitive(addon.manifestUrl)) }

            // Home shows the title of the add-on the start's sync installed.
            startToHome()
            awaitText("Quiet Harbour")
        } finally {
            addon.stop()
        }
    }

    @Test
    fun anAddonInstalledInTheManagerGoesUpToTheAccountAndComesDownOnASecondDevice() {
        val addon = AddonServer("org.standin.device", "Device Movies", listOf(Catalog("movie", "top", "Device Picks",
            listOf(Title("tt0000043", "Low Water", "2003", listOf("Drama")))))).start()
        try {
            val profileId = signIn("token-2", "user-2")
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            val first = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://addon_manager"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup()
            val activity = first.get()
            compose.waitUntil(10_000) { StartApp.settle(1, realTime = true); compose.onAllNodes(isFocused() and hasTestTag("addon_url")).fetchSemanticsNodes().isNotEmpty() }
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(addon.manifestUrl.toCharArray()).forEach { activity.dispatchKeyEvent(it) }
            StartApp.settle(30)
            for (code in intArrayOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) {
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
                StartApp.settle(30, realTime = true)
            }
            // The manager pushes the profile's add-ons once it installs one: the account now holds it.
            compose.waitUntil(10_000) {
                StartApp.settle(1, realTime = true)
                backend.profile("user-2", profileId).addons.any { it["url"]?.jsonPrimitive?.content?.startsWith(addon.baseUrl) == true }
            }
            // A second device of the account: the app started again without the add-on in its store. Its start's sync installs it.
            first.pause().stop().destroy()
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).removeAddon(addon.manifestUrl) }
            startToHome()
            awaitText("Low Water")
        } finally {
            addon.stop()
        }
    }

    @Test
    fun watchProgressOnTheAccountComesDownIntoContinueWatching() {
        val profileId = signIn("token-3", "user-3")
        val progress = WatchProgress("tt0000044", "movie", "Still Water", videoId = "tt0000044", position = 60_000, duration = 120_000,
            lastWatched = System.currentTimeMillis())
        backend.profile("user-3", profileId).watchProgress += Json.encodeToJsonElement(WatchProgress.serializer(), progress).jsonObject
        // Home's continue-watching row shows the title the start's sync brought down.
        startToHome()
        awaitText("Still Water")
    }

    /** The profile's home settings on the account (catalogue order, rows hidden on home), as another device pushed them. */
    private fun homeSettings(order: List<String>, disabled: List<String>) = JsonObject(mapOf(
        "items" to JsonArray(order.map { JsonObject(mapOf("key" to JsonPrimitive(it), "enabled" to JsonPrimitive(it !in disabled))) }),
    )).toString()

    /** The layout and add-on stores outlive the test's application in this JVM: the next test's home starts without this add-on and its rows' settings. */
    private fun clearHomeSettings(addon: AddonServer) = runBlocking {
        val store = container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
        store.saveCatalogOrder(emptyList())
        store.saveDisabledCatalogKeys(emptySet())
        (container.addonRepositoryProvider.get() as AddonRepository).removeAddon(addon.manifestUrl)
    }

    @Test
    fun aRowHiddenOnHomeOnTheAccountComesDownAndHomeLeavesItOut() {
        val addon = AddonServer("org.standin.rows", "Row Movies", listOf(
            Catalog("movie", "top", "Shown Picks", listOf(Title("tt0000045", "Bright Quay", "2004", listOf("Drama")))),
            Catalog("series", "top", "Hidden Picks", listOf(Title("tt0000046", "Dim Quay", "2005", listOf("Drama")))),
        )).start()
        try {
            val account = backend.profile("user-4", signIn("token-4", "user-4"))
            account.addons += buildJsonObject { put("url", JsonPrimitive(addon.manifestUrl)) }
            account.homeCatalogSettingsJson = homeSettings(listOf("org.standin.rows_series_top", "org.standin.rows_movie_top"),
                listOf("org.standin.rows_series_top"))
            startToHome()
            awaitText("Bright Quay")
            val store = container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
            compose.waitUntil(10_000) { StartApp.settle(1); runBlocking { store.disabledCatalogKeys.first() }.isNotEmpty() }
            StartApp.settle(30, realTime = true)
            assertEquals(setOf("org.standin.rows_series_top"), runBlocking { store.disabledCatalogKeys.first() })
            assertTrue(compose.onAllNodesWithText("Dim Quay").fetchSemanticsNodes().isEmpty())
        } finally {
            addon.stop()
            clearHomeSettings(addon)
        }
    }

    @Test
    fun aRowHiddenInTheCatalogueOrderGoesUpToTheAccount() {
        val addon = AddonServer("org.standin.order", "Order Movies", listOf(
            Catalog("movie", "top", "Top Movies", listOf(Title("tt0000047", "Salt Road", "2006", listOf("Drama")))),
            Catalog("series", "top", "Top Series", listOf(Title("tt0000048", "Fresh Road", "2007", listOf("Drama")))),
        )).start()
        try {
            val profileId = signIn("token-5", "user-5")
            backend.profile("user-5", profileId).addons += buildJsonObject { put("url", JsonPrimitive(addon.manifestUrl)) }
            host.open("addon_manager")
            // The start's sync installs the account's add-on; the manager lists it.
            awaitText("Order Movies")
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasTestTag("catalog_org.standin.order_movie_top"))
            // Top Series' Up, then its card: hidden on home. The order screen pushes the profile's settings.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) {
                StartApp.settle(1, realTime = true)
                (backend.profile("user-5", profileId).homeCatalogSettingsJson?.let { Json.parseToJsonElement(it).jsonObject["items"] } as? JsonArray)
                    ?.any { it.jsonObject["key"]?.jsonPrimitive?.content == "org.standin.order_series_top" && it.jsonObject["enabled"]?.jsonPrimitive?.content == "false" } == true
            }
            val pushed = Json.parseToJsonElement(backend.profile("user-5", profileId).homeCatalogSettingsJson!!).jsonObject
            assertEquals("org.standin.order_series_top", pushed["items"]!!.let { it as JsonArray }[0].jsonObject["key"]!!.jsonPrimitive.content)
        } finally {
            addon.stop()
            clearHomeSettings(addon)
        }
    }

    @Test
    fun collectionsOnTheAccountComeDownIntoTheCatalogueOrder() {
        val addon = AddonServer("org.standin.shelf", "Shelf Movies", listOf(
            Catalog("movie", "top", "Shelf Picks", listOf(Title("tt0000049", "Long Pier", "2008", listOf("Drama")))))).start()
        try {
            val profileId = signIn("token-6", "user-6")
            val account = backend.profile("user-6", profileId)
            account.addons += buildJsonObject { put("url", JsonPrimitive(addon.manifestUrl)) }
            account.collectionsJson = """[{"id":"weekend","title":"Weekend Shelf"}]"""
            // Another profile's collection stays with that profile.
            backend.profile("user-6", profileId + 1).collectionsJson = """[{"id":"kids","title":"Kids Shelf"}]"""
            host.open("addon_manager")
            awaitText("Shelf Movies")
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            // The catalogue order lists the collection the start's sync brought down, after the add-on's catalogue.
            awaitText("Weekend Shelf")
            assertTrue(compose.onAllNodesWithText("Kids Shelf").fetchSemanticsNodes().isEmpty())
        } finally {
            addon.stop()
            clearHomeSettings(addon)
        }
    }

    @Test
    fun collectionsEditedHereAndNotYetPushedGoUpRatherThanBeingReplaced() {
        val profileId = signIn("token-7", "user-7")
        val account = backend.profile("user-7", profileId)
        account.collectionsJson = """[{"id":"old","title":"Old Shelf"}]"""
        val store = container.collectionsDataStoreProvider.get() as CollectionsDataStore
        runBlocking { store.replaceAllFromImport(store.validateCollectionsJson("""[{"id":"sofa","title":"Sofa Shelf"}]""")) }
        startToHome()
        compose.waitUntil(15_000) { StartApp.settle(1, realTime = true); account.collectionsJson?.contains("Sofa Shelf") == true }
        assertTrue(!account.collectionsJson!!.contains("Old Shelf"))
    }

    @Test
    fun aProfilesSettingsComeDownFromTheAccountAndAChangeGoesBackUp() {
        val profileId = signIn("token-8", "user-8")
        val account = backend.profile("user-8", profileId)
        account.profileSettingsJson = """{"trailer_settings":{"trailer_enabled":false,"trailer_delay_seconds":3}}"""
        // Another profile's settings stay with that profile.
        backend.profile("user-8", profileId + 1).profileSettingsJson = """{"trailer_settings":{"trailer_delay_seconds":9}}"""
        val trailers = container.trailerPreferencesProvider.get() as TrailerPreferences
        try {
            startToHome()
            compose.waitUntil(15_000) { StartApp.settle(1, realTime = true); runBlocking { trailers.detailPageTrailerAutoplayDelaySecondsFlow.first() } == 3 }
            assertEquals(false, runBlocking { trailers.detailPageTrailerAutoplayEnabledFlow.first() })
            // Changed here, the next pass (the app back in front) takes it up.
            runBlocking { trailers.setDetailPageTrailerAutoplayDelaySeconds(5); host.activity.startupSyncService.runSync() }
            assertTrue(account.profileSettingsJson!!.contains("\"trailer_delay_seconds\":5"))
        } finally {
            runBlocking { trailers.setDetailPageTrailerAutoplayEnabled(true); trailers.setDetailPageTrailerAutoplayDelaySeconds(7) }
        }
    }

    @Test
    fun aPluginRepositoryOnTheAccountComesDownAndItsRemovalGoesUp() {
        val account = backend.profile("user-9", signIn("token-9", "user-9"))
        account.plugins += buildJsonObject { put("url", JsonPrimitive("http://127.0.0.1:9/account.json")); put("name", JsonPrimitive("Account Repo")) }
        // The plugins route lists the profile's repositories: the start's sync brought the account's down.
        host.open("plugins")
        awaitText("Account Repo")
        // Its Remove, under the built-in card's switch, takes it off the profile, and the push off the account.
        host.awaitFocus(hasAnyAncestor(hasTestTag("provider_teltavan_http")))
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { StartApp.settle(1, realTime = true); synchronized(account) { account.plugins.isEmpty() } }
    }

    @Test
    fun aProfilesProviderKeysComeDownFromTheAccountAndAChangeGoesUp() {
        val account = backend.profile("user-10", signIn("token-10", "user-10"))
        account.providerCredentials["bellebex:torbox"] = JsonObject(mapOf("api_key" to JsonPrimitive("account-key")))
        val bellebex = container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore
        val mdbList = container.localStoreProvider.get() as LocalStore
        try {
            // The start's sync takes the account's TorBox key into the profile's debrid settings.
            startToHome()
            compose.waitUntil(15_000) { StartApp.settle(1, realTime = true); runBlocking { bellebex.settings.first() }.torboxApiKey == "account-key" }
            // A key changed here goes up once it has settled.
            runBlocking { mdbList.set(mdbList.apiKeyKey, "mdb-key") }
            compose.waitUntil(10_000) {
                StartApp.settle(1, realTime = true)
                synchronized(account) { account.providerCredentials["mdblist"]?.get("api_key")?.jsonPrimitive?.content } == "mdb-key"
            }
        } finally {
            runBlocking { bellebex.saveApiKey("torbox", ""); mdbList.set(mdbList.apiKeyKey, "") }
        }
    }
}
