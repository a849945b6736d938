package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.ImportResult
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The collection editor from its route (teltavan://collection_editor?collectionId=, NavActionHandler kind 2's): a
 * nameless save shows the store's message; a name and a folder holding the add-on's catalogue are saved, and home
 * shows the collection's row with the folder, whose card opens the folder's page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityCollectionsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    @Test
    fun aCollectionMadeInTheEditorShowsOnHome() {
        val server = host.installAddon()
        try {
            host.open("collection_editor?collectionId=")
            host.awaitFocus(hasTestTag("collection_title"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Collection without a title")
            host.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(hasTestTag("collection_title"))
            host.type("Weekend")
            // Add folder: its name, then the add-on's catalogue, then the folder's save.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasTestTag("collection_folder_title"))
            host.type("Films")
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("✓ Top Movies")
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasTestTag("collection_title"))
            // Past the folder's row to Save.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            val store = host.container.collectionsDataStoreProvider.get() as CollectionsDataStore
            compose.waitUntil(10_000) { host.frames(1); runBlocking { store.collections.first() }.isNotEmpty() }
            val saved = runBlocking { store.collections.first() }.single()
            assertEquals("Weekend", saved.title)
            assertEquals(listOf(AddonCatalogCollectionSource("org.standin.movies", "movie", "top")), saved.folders.single().sources)
            // The editor closes onto the start; past it, home shows the collection's row and its folder.
            host.passTheStart()
            host.waitForText("Weekend")
            host.waitForText("Films")
            // The folder card, below the add-on's row, opens the folder's page.
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Films"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Weekend · Films")
            // The folder's add-on catalogue, its first card focused (PosterCard names its title to the card's
            // node as content description, the label below it); CENTER opens the title's page.
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
        } finally {
            server.stop()
        }
    }

    /** The add-on manager's collections link: the profile's collections; one deleted, asked once more, leaves the store. */
    @Test
    fun aCollectionIsDeletedFromTheCollectionsScreen() {
        val store = host.container.collectionsDataStoreProvider.get() as CollectionsDataStore
        runBlocking { store.replaceAllFromImport(ImportResult(true, listOf(Collection("c1", "Evenings")))) }
        host.open("addon_manager")
        host.waitForText("Collections card")
        // Past the install row to catalog order, then right past the providers and the phone row.
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasText("Collections new"))
        host.waitForText("Evenings · Collections folder count: 0")
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasText("Collections delete confirm"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); runBlocking { store.collections.first() }.isEmpty() }
    }
}
