package com.teltavan.tv

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di.ServiceContainer
import app.trakt.AddonRepository
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.data.local.CollectionBackup
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.assertCountEquals
import kotlinx.coroutines.runBlocking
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

/**
 * The add-on manager from the start (its route, teltavan://addon_manager), with the remote's keys and
 * typed text: a URL of another scheme is refused with the code's message, the stand-in's URL
 * installs its add-on, Remove uninstalls the first one, and home then shows only the new one's row.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityAddonsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    /** From the start: home, LEFT into the sidebar, settings, its content-discovery category, the add-ons row: the manager. */
    @Test
    fun theManagerOpensFromSettings() {
        val server = host.installAddon()
        try {
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasTestTag("addon_url"))
            host.waitForText("Stand-in Movies")
        } finally {
            server.stop()
        }
    }

    /** The manager's catalog-order link; a move and a hide are saved, and home leaves the hidden row out. */
    @Test
    fun catalogOrderMovesAndHidesHomeRows() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(
            Catalog("movie", "top", "Top Movies", listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama")))),
            Catalog("series", "top", "Top Series", listOf(Title("tt0000003", "Tidewater", "2019", listOf("Drama")))),
        )).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.open("addon_manager")
            host.waitForText("Stand-in Movies")
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodes(isFocused() and hasTestTag("catalog_org.standin.movies_movie_top")).fetchSemanticsNodes().isNotEmpty() }
            // Top Series' Up: it goes first. Then its card, now the first row: hidden on home.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER)
            val store = host.container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
            compose.waitUntil(10_000) { StartApp.settle(1); runBlocking { store.disabledCatalogKeys.first() }.isNotEmpty() }
            assertEquals("org.standin.movies_series_top", runBlocking { store.catalogOrder.first() }.first())
            assertEquals(setOf("org.standin.movies_series_top"), runBlocking { store.disabledCatalogKeys.first() })
        } finally {
            server.stop()
        }
    }

    /** From the start: settings' catalog-order row; Top Series moved up, and home, back again, shows its row first. */
    @Test
    fun catalogOrderFromSettingsAndHomeFollows() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(
            Catalog("movie", "top", "Top Movies", listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama")))),
            Catalog("series", "top", "Top Series", listOf(Title("tt0000003", "Tidewater", "2019", listOf("Drama")))),
        )).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasTestTag("catalog_org.standin.movies_movie_top"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            val store = host.container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
            compose.waitUntil(10_000) { StartApp.settle(1); runBlocking { store.catalogOrder.first() }.firstOrNull() == "org.standin.movies_series_top" }
            // Back in settings the category's pane is still open: BACK closes it, the next BACK leaves settings.
            host.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
            host.waitForText("Tidewater")
            // The rows by their catalogues' names (the hero above them shows the focused card's title).
            val top = { row: String -> compose.onAllNodes(hasText(row, substring = true)).fetchSemanticsNodes().first().boundsInRoot.top }
            assertTrue(top("Top Series") < top("Top Movies"))
        } finally {
            server.stop()
        }
    }

    /** The manager's stream-providers link: the default provider is listed, turned off, then removed. */
    @Test
    fun streamProvidersTurnOffAndRemove() {
        val plugins = host.container.pluginManagerProvider.get() as PluginManager
        System.setProperty(PluginManager.DEFAULT_REPOS_PROPERTY, "http://127.0.0.1:9/repo.json")
        try {
            // The default the application registers at its start, registered again now that the setting names it.
            runBlocking { plugins.ensureDefaults() }
            host.open("addon_manager")
            host.waitForText("Stream providers")
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            // Focus starts on the built-in card's switch, at the right; DOWN is the Remove below it, LEFT the provider's row.
            host.awaitFocus(hasAnyAncestor(hasTestTag("provider_teltavan_http")))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)
            val id = "http://127.0.0.1:9/repo.json"
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodes(isFocused() and hasTestTag("provider_$id")).fetchSemanticsNodes().isNotEmpty() }
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val backup = host.container.collectionBackupProvider.get() as CollectionBackup
            compose.waitUntil(10_000) { StartApp.settle(1); id in runBlocking { backup.disabledProviders.first() } }
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); runBlocking { plugins.repositories.first() }.isEmpty() }
            host.waitForText("No providers")
        } finally {
            System.clearProperty(PluginManager.DEFAULT_REPOS_PROPERTY)
        }
    }

    /** The plugins route (SettingsNavAction 16) by its deep link: the profile's plugins, the default the application registers listed and on. */
    @Test
    fun pluginsListTheDefault() {
        System.setProperty(PluginManager.DEFAULT_REPOS_PROPERTY, "http://127.0.0.1:9/repo.json")
        try {
            runBlocking { (host.container.pluginManagerProvider.get() as PluginManager).ensureDefaults() }
            host.open("plugins")
            host.awaitFocus(hasAnyAncestor(hasTestTag("provider_teltavan_http")))
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodes(hasTestTag("provider_http://127.0.0.1:9/repo.json") and hasText("127.0.0.1")).fetchSemanticsNodes().size == 1 }
        } finally {
            System.clearProperty(PluginManager.DEFAULT_REPOS_PROPERTY)
        }
    }

    /**
     * From the start: settings, content discovery, the add-ons row, the manager's stream-providers link; CENTER on the
     * first commit's built-in card (ProviderCardContent) turns TeltaVanHTTP off (the profile's plugins), again on.
     */
    @Test
    fun theBuiltInHttpProviderTurnsOffFromSettings() {
        val server = host.installAddon()
        try {
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasTestTag("addon_url"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasAnyAncestor(hasTestTag("provider_teltavan_http")))
            host.waitForText("Scrape HTTP streaming links from built-in and bundled sources")
            val plugins = host.container.pluginManagerProvider.get() as PluginManager
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); !runBlocking { plugins.pluginsEnabled.first() } }
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); runBlocking { plugins.pluginsEnabled.first() } }
        } finally {
            server.stop()
        }
    }

    /** Add-ons from a phone: the page the QR code names takes a new list, which waits until the TV user applies it. */
    @Test
    fun aListSentFromThePhoneIsAppliedWithTheKeys() {
        val first = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama")))))).start()
        val second = AddonServer("org.standin.more", "More Stand-ins", listOf(Catalog("movie", "picks", "Weekend Picks",
            listOf(Title("tt0000004", "Low Tide", "2011", listOf("Drama")))))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(first.manifestUrl) }
            host.open("addon_manager")
            host.waitForText("Stand-in Movies")
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("http://")
            // The address is the manage-from-phone row's caption (its own text node inside the row's surface).
            compose.waitUntil(10_000) { compose.onAllNodes(isFocused() and hasTestTag("addon_manage_from_phone")).fetchSemanticsNodes().isNotEmpty() }
            val page = compose.onAllNodes(hasText("http://", substring = true), useUnmergedTree = true).fetchSemanticsNodes().first()
                .config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text
            // The phone: the page lists the installed add-on; it sends the second one's URL in its place.
            assertTrue(java.net.URL(page).readText().contains(first.baseUrl))
            val send = {
                val post = java.net.URL(page).openConnection() as java.net.HttpURLConnection
                post.requestMethod = "POST"
                post.doOutput = true
                post.outputStream.use { it.write(("urls=" + java.net.URLEncoder.encode(second.manifestUrl, "UTF-8")).toByteArray()) }
                assertEquals(200, post.responseCode)
            }
            // Rejected (RIGHT to reject), the change is dropped and the list stays.
            send()
            host.waitForText("- Stand-in Movies")
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("- Stand-in Movies", present = false)
            // Sent again, it waits; nothing is applied until the TV user confirms it.
            send()
            host.waitForText("- Stand-in Movies")
            compose.onAllNodes(hasText("More Stand-ins")).assertCountEquals(0)
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("More Stand-ins")
            host.waitForText("Stand-in Movies", present = false)
        } finally {
            first.stop()
            second.stop()
        }
    }

    @Test
    fun installsByUrlRemovesAndHomeFollows() {
        val first = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama")))))).start()
        val second = AddonServer("org.standin.more", "More Stand-ins", listOf(Catalog("movie", "picks", "Weekend Picks",
            listOf(Title("tt0000004", "Low Tide", "2011", listOf("Drama")))))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(first.manifestUrl) }
            host.open("addon_manager")
            host.waitForText("Stand-in Movies")
            compose.waitUntil(10_000) { compose.onAllNodes(isFocused() and hasTestTag("addon_url")).fetchSemanticsNodes().isNotEmpty() }
            // The field's placeholder (AddonScreenBlock's decoration) shows while it is blank.
            val placeholder = host.activity.getString(R.string.addon_install_placeholder)
            host.waitForText(placeholder)

            // An empty field, then another scheme, are refused with the view model's messages.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText(host.activity.getString(R.string.addon_error_invalid_url))
            host.press(KeyEvent.KEYCODE_DPAD_UP)
            host.type("ftp://x")
            host.waitForText(placeholder, present = false)
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText(host.activity.getString(R.string.addon_error_invalid_scheme))

            // Back in the field, the text cleared and the stand-in's URL typed: installed and listed.
            host.press(KeyEvent.KEYCODE_DPAD_UP, *IntArray(7) { KeyEvent.KEYCODE_DEL })
            host.type(second.manifestUrl)
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Installed: More Stand-ins")

            // Down past the catalog-order link to the first card, right to its Remove.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Stand-in Movies", present = false)

            // Back to the start, through the picker to home: only the installed add-on's row.
            host.press(KeyEvent.KEYCODE_BACK)
            compose.mainClock.advanceTimeBy(1_000)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodes(isFocused() and hasTestTag("profile_1")).fetchSemanticsNodes().isNotEmpty() }
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Low Tide")
            host.waitForText("Harbour Lights", present = false)
        } finally {
            first.stop()
            second.stop()
        }
    }
}
