package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.library2.LibraryEntryOps
import app.trakt.AddonRepository
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.WatchedItemsPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.CastMember
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title
import standin.mdblist.MdbListServer
import standin.youtube.YouTubeServer
import standin.trakt.TraktServer
import app.trakt.TraktBaseUrl
import app.net.TraktHeadersInterceptor
import standin.tmdb.TmdbServer
import tmdb.TmdbBaseUrl
import org.junit.BeforeClass

/**
 * A title's page from the start: a season marked watched by keys stays marked after a new start; MDBList's
 * ratings and TMDB's age rating show under the hero; the hero's trailer button plays the title's trailer; the cast row opens a person's page, whose credit opens its title (held, its poster options);
 * the TMDB collection's row opens another of its movies.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityDetailTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)

    /** The start with launch extras naming the series, as a launcher's row opens it. */
    private fun launch() = host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0903747").putExtra("contentType", "series"))

    @Test
    fun aSeasonMarkedWatchedOnThePageStaysMarkedAfterANewStart() {
        val server = AddonServer("org.standin.series", "Stand-in Series", listOf(Catalog("series", "top", "Top Series",
            listOf(Title("tt0903747", "Harbour Lights", "2008", listOf("Drama"), description = "A keeper and his light.",
                episodes = listOf(1 to 1, 1 to 2)))))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            launch()
            // The hero's Play (the title's name on it) takes focus; DOWN reaches the page's buttons, RIGHT the season's mark.
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Episodes mark season watched"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Episodes mark season unwatched")
            val watched = host.container.watchedItemsPreferencesProvider.get() as WatchedItemsPreferences
            assertEquals(setOf(1 to 1, 1 to 2), runBlocking { watched.items.first() }.map { it.season to it.episode }.toSet())
            host.controller.pause().stop().destroy()
            // A new start reads the marks back: its page's season mark offers to take them off.
            launch()
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.waitForText("Episodes mark season unwatched")
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSeasonCardListsItsEpisodesAndAnEpisodeOpensItsStreams() {
        val server = AddonServer("org.standin.series", "Stand-in Series", listOf(Catalog("series", "top", "Top Series",
            listOf(Title("tt0903747", "Harbour Lights", "2008", listOf("Drama"), episodes = listOf(1 to 1, 1 to 2, 2 to 1, 2 to 2, 2 to 3),
                streams = listOf(Source("Stand-in 720p", "Harbour Lights 720p", url = "http://127.0.0.1:9/harbour.mkv"))))))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            launch()
            host.awaitFocus(hasText("Harbour Lights"))
            // DOWN past the page's buttons reaches the season cards (the first season's selected); RIGHT, CENTER picks season 2.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Season 1"))
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Season 2"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // DOWN reaches the chosen season's first episode row (its start-over, under the card), LEFT the episode; CENTER opens its streams.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)
            host.awaitFocus(hasText("Episode 1"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Stand-in 720p")
            host.waitForText("S2E1")
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSeasonCardsOptionsMarkTheSeasonsBeforeItWatched() {
        val server = AddonServer("org.standin.series", "Stand-in Series", listOf(Catalog("series", "top", "Top Series",
            listOf(Title("tt0903747", "Harbour Lights", "2008", listOf("Drama"), episodes = listOf(1 to 1, 1 to 2, 2 to 1, 2 to 2)))))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            launch()
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Season 2"))
            // MENU on a season card opens its options (a held select does too), Season 2's mark first.
            host.press(KeyEvent.KEYCODE_MENU)
            host.awaitFocus(hasText("Episodes mark season watched"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Episodes mark previous seasons watched"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // Season 1's episodes are marked, season 2's are not; the dialog has closed.
            val watched = host.container.watchedItemsPreferencesProvider.get() as WatchedItemsPreferences
            compose.waitUntil(10_000) { host.frames(1); runBlocking { watched.items.first() }.isNotEmpty() }
            assertEquals(setOf(1 to 1, 1 to 2), runBlocking { watched.items.first() }.map { it.season to it.episode }.toSet())
            host.waitForText("Episodes mark previous seasons watched", present = false)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theHeroLibraryButtonAddsTheTitleAndTakesItOut() {
        val server = host.installAddon()
        try {
            host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
            host.awaitFocus(hasText("Harbour Lights"))
            // RIGHT from Play reaches the hero's library button (the title's name as its description); CENTER adds the title.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Detail added to library")
            val library = host.container.traktLibrarySyncProvider.get() as LibraryEntryOps
            assertEquals(listOf("tt0111161"), runBlocking { library.entries.first() }.map { it.id })
            // CENTER again takes it out.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Detail removed from library")
            assertEquals(emptyList<String>(), runBlocking { library.entries.first() }.map { it.id })
        } finally {
            server.stop()
        }
    }

    /** With the library on Trakt, the hero's library button held opens the list picker on the title: a list checked and saved takes it, and unchecked lets it go. */
    @Test
    fun theHeldLibraryButtonsListPickerPutsTheTitleOnAListAndTakesItOff() {
        val server = host.installAddon()
        val account = host.container.apiCallRunnerProvider.get() as app.trakt.ApiCallRunner
        val settings = host.container.progressDaoProvider.get() as com.teltavan.tv.data.local.ProgressDao
        try {
            runBlocking {
                account.startDeviceAuth()
                trakt.approve(account.currentAuthState().userCode!!, "viewer")
                account.pollDeviceToken()
                settings.setLibrarySourceMode(com.teltavan.tv.domain.model.LibrarySourceMode.TRAKT)
            }
            host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
            host.awaitFocus(hasText("Harbour Lights"))
            for (wanted in listOf(true, false)) {
                host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
                host.awaitFocus(hasContentDescription("Harbour Lights"))
                // CENTER held (its key repeat) opens the picker, its lists marked as Trakt holds the title.
                val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
                host.activity.dispatchKeyEvent(down)
                host.activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, down.eventTime + 500, 1))
                host.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
                host.waitForText("Trakt library source teltavan")
                host.waitForText("Save")
                // The rows take keys once Trakt's lists are read (the dialog's first focus may come before): focus goes to the watchlist's row.
                val watchlist = hasText(if (wanted) "Watchlist" else "\u2713 Watchlist")
                compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(watchlist and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(watchlist).performSemanticsAction(SemanticsActions.RequestFocus)
                host.awaitFocus(watchlist)
                host.press(KeyEvent.KEYCODE_DPAD_CENTER)
                host.waitForText(if (wanted) "\u2713 Watchlist" else "Watchlist")
                host.press(KeyEvent.KEYCODE_DPAD_DOWN)
                host.awaitFocus(hasText("Save"))
                host.press(KeyEvent.KEYCODE_DPAD_CENTER)
                compose.waitUntil(10_000) { host.frames(1); trakt.watchlist("viewer").any { it.imdb == "tt0111161" } == wanted }
                host.waitForText("Trakt library source teltavan", present = false)
            }
        } finally {
            runBlocking { account.logout(); settings.setLibrarySourceMode(com.teltavan.tv.domain.model.LibrarySourceMode.LOCAL) }
            server.stop()
        }
    }

    @Test
    fun mdbListsRatingsShowUnderTheHero() {
        val mdbList = MdbListServer(setOf("standin-mdblist"), mapOf("tt0111161" to mapOf("imdb" to 8.3, "trakt" to 87.0))).start()
        val server = host.installAddon()
        try {
            // MDBList switched on and keyed, as its settings page stores them.
            val store = host.container.localStoreProvider.get() as LocalStore
            runBlocking { store.set(store.enabledKey, true); store.set(store.apiKeyKey, "standin-mdblist") }
            host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
            host.awaitFocus(hasText("Harbour Lights"))
            // Under the hero, IMDb's and Trakt's values, each beside its logo; TMDB, which MDBList has none for, shows none.
            host.waitForText("8.3")
            host.waitForText("87")
            // The add-on's meta has no age rating: TMDB's certification for the language's region (US) is the hero's badge.
            host.waitForText("PG-13")
            host.waitForText("12A", present = false)
        } finally {
            server.stop()
            mdbList.stop()
        }
    }

    @Test
    fun theHeroTrailerButtonPlaysTheTrailerYouTubeServes() {
        val youtube = YouTubeServer(mapOf("hLights1994" to 12)).start()
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), trailers = listOf(AddonServer.Trailer("hLights1994", "Harbour Lights Trailer"))),
        )))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
            host.awaitFocus(hasText("Harbour Lights"))
            // RIGHT from Play is the trailer button (before the library's); CENTER opens the trailer's dialog.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Harbour Lights Trailer")
            // The extractor read the watch page's key, asked the player call, and the dialog's player plays its streams: the clock runs.
            host.waitForText("/ 0:12")
            compose.waitUntil(10_000) { host.frames(1); youtube.requests.any { it.startsWith("videoplayback?id=hLights1994&itag=140") } }
            assertEquals(true, youtube.requests.any { it.startsWith("youtubei/v1/player?key=standin-innertube-key") })
            compose.waitUntil(15_000) { host.frames(1); compose.onAllNodes(hasText("/ 0:12", substring = true) and !hasText("0:00 /", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // BACK closes it; the page stays.
            host.press(KeyEvent.KEYCODE_BACK)
            host.waitForText("Harbour Lights Trailer", present = false)
            host.waitForText("Harbour Lights")
        } finally {
            server.stop()
            youtube.stop()
        }
    }

    @Test
    fun traktsCommentsListUnderThePageAndOpenOneByOne() {
        val server = host.installAddon()
        try {
            // Below the page's buttons, Trakt's comments on the title, most liked first; CENTER opens one.
            focusFirstComment()
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Detail comments badge rating: 9")
            host.waitForText("The light never goes out")
            // Next (right of Close) opens the second comment, a spoiler review.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Detail comments badge review")
            host.waitForText("tidewatcher")
            host.press(KeyEvent.KEYCODE_BACK)
            host.waitForText("Detail comments badge review", present = false)
            assertEquals(true, trakt.requests.any { it.startsWith("movies/tt0111161/comments/likes") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun theLastListedCommentsNextOpensTraktsNextPage() {
        val server = host.installAddon()
        try {
            // The tenth card, the last of Trakt's first page (ten a page); its Next asks for the second page and opens its first.
            focusFirstComment()
            host.press(*IntArray(9) { KeyEvent.KEYCODE_DPAD_RIGHT })
            host.awaitFocus(hasText("reader20", substring = true))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Detail comments badge rating: 6")
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("›"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Detail comments badge rating: 7")
            assertEquals(true, trakt.requests.any { it.startsWith("movies/tt0111161/comments/likes") && "page=2" in it })
        } finally {
            server.stop()
        }
    }

    @Test
    fun theCommentRowsFooterAddsTraktsNextPage() {
        val server = host.installAddon()
        try {
            // Past the tenth card, the row's footer; CENTER lists the second page's comment before it, focused.
            focusFirstComment()
            host.press(*IntArray(10) { KeyEvent.KEYCODE_DPAD_RIGHT })
            host.awaitFocus(hasText("›"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("reader21", substring = true))
            assertEquals(true, trakt.requests.any { it.startsWith("movies/tt0111161/comments/likes") && "page=2" in it })
        } finally {
            server.stop()
        }
    }

    @Test
    fun traktFailingShowsTheCommentsErrorAndRetryLoadsThem() {
        val server = host.installAddon()
        trakt.commentsDown = true
        try {
            // Trakt down: the comments error, with Retry, below the page's buttons.
            host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Retry"))
            host.waitForText("Detail comments error")
            // Trakt back: Retry asks again and lists the comments.
            trakt.commentsDown = false
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("keeperjo")
            host.waitForText("Detail comments error", present = false)
        } finally {
            trakt.commentsDown = false
            server.stop()
        }
    }

    /** Harbour Lights' page opened, the first of Trakt's comments on it focused. */
    private fun focusFirstComment() {
        host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
        host.awaitFocus(hasText("Harbour Lights"))
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        host.awaitFocus(hasText("keeperjo", substring = true))
    }

    @Test
    fun aCastMemberOpensTheirPageAndACreditItsTitle() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), cast = listOf(CastMember("Mara Quill", "Keeper", 501))),
            Title("tt0000002", "Night Train", "2004", listOf("Thriller")),
        )))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
            host.awaitFocus(hasText("Harbour Lights"))
            // DOWN past the page's buttons reaches the cast row; CENTER opens cast_detail with the person's TMDB id.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            // The member's card shows their initial (no photo).
            host.awaitFocus(hasText("M"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The person's page: TMDB's facts, read with their credits.
            host.waitForText("A keeper of lights.")
            host.waitForText("Portsmouth")
            assertEquals(true, "person/501/combined_credits" in tmdb.requests)
            // The filter chips come first (All, which CastDetailContent's list focuses); DOWN reaches the newest credit.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasContentDescription("Night Train"))
            // CENTER held on the credit opens its poster options, their first action (go to details) focused.
            host.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
            host.frames(60)
            host.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
            host.awaitFocus(hasText("Continue watching action go to details"))
            // CENTER there opens the credit's title by its IMDb id, the add-on's Night Train, as CENTER on the credit does.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Night Train", "Thriller")
        } finally {
            server.stop()
        }
    }

    @Test
    fun theCollectionRowOpensAnotherMovieOfTheCollection() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0000031", "Lamp Room", "1990", listOf("Drama")),
            Title("tt0000032", "Lamp Room II", "1993", listOf("Mystery")),
        )))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0000031").putExtra("contentType", "movie"))
            host.awaitFocus(hasText("Lamp Room"))
            // TMDB says the title belongs to a collection: below the page's buttons its other movie is listed under the collection's name.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasContentDescription("Lamp Room II"))
            host.waitForText("Lamp Room Collection")
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Lamp Room II", "Mystery")
        } finally {
            server.stop()
        }
    }

    companion object {
        /** TMDB: the person, the two titles their credits list, and a collection of two movies (the graph builds its client with the application). */
        lateinit var tmdb: TmdbServer

        /** Trakt, with what its users wrote on Harbour Lights. */
        lateinit var trakt: TraktServer

        @BeforeClass @JvmStatic fun startTrakt() {
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
            trakt = TraktServer("standin-client", listOf(TraktServer.Title(1, "Harbour Lights", 1994, imdb = "tt0111161", comments = listOf(
                TraktServer.Comment(11, "keeperjo", "The light never goes out, and nor does this film.", rating = 9, likes = 40),
                TraktServer.Comment(12, "tidewatcher", "The ending at the harbour is earned.", spoiler = true, review = true, likes = 12),
            ) + (13L..21L).map { TraktServer.Comment(it, "reader$it", "Note $it on the harbour.", rating = mapOf(20L to 6, 21L to 7)[it]) }))).start()
            System.setProperty(TraktBaseUrl.PROPERTY, trakt.baseUrl)
        }

        @BeforeClass @JvmStatic fun startTmdb() {
            tmdb = TmdbServer(
                listOf(
                    TmdbServer.Title(278, tv = false, imdbId = "tt0111161", name = "Harbour Lights", date = "1994-09-23", cast = listOf(501),
                        certifications = mapOf("GB" to "12A", "US" to "PG-13")),
                    TmdbServer.Title(279, tv = false, imdbId = "tt0000002", name = "Night Train", date = "2004-03-01", cast = listOf(501)),
                    TmdbServer.Title(280, tv = false, imdbId = "tt0000031", name = "Lamp Room", date = "1990-02-01", collection = 9001),
                    TmdbServer.Title(281, tv = false, imdbId = "tt0000032", name = "Lamp Room II", date = "1993-06-01", collection = 9001),
                ),
                listOf(TmdbServer.Entry("person", 501, "Mara Quill", biography = "A keeper of lights.", birthday = "1970-05-12", placeOfBirth = "Portsmouth"),
                    TmdbServer.Entry("collection", 9001, "Lamp Room Collection")),
            ).start()
            System.setProperty(TmdbBaseUrl.PROPERTY, tmdb.baseUrl)
        }
    }
}
