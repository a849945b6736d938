package app.manga

import android.app.Application
import android.os.Looper
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.backgroundtasks.ChapterInfo
import app.backgroundtasks.HistoryRepository
import app.manga.model.Manga
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.manga.MangaSourceServer
import standin.manga.MangaSourceServer.Chapter
import standin.manga.MangaSourceServer.Title

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MangaReadingTest {
    private val server = MangaSourceServer(
        listOf(
            Title("m1", "Blade of Dawn", "A. Author", "A swordsman's road.", listOf("Action", "Fantasy"),
                listOf(Chapter("m1-c1", "Chapter 1", 1.0, 3), Chapter("m1-c2", "Chapter 2", 2.0, 4))),
            Title("m2", "Tea House Days", "B. Author", "Quiet days.", listOf("Romance"),
                listOf(Chapter("m2-c1", "Chapter 1", 1.0, 2))),
        )
    )
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before fun start() {
        server.start()
        System.setProperty(ChapterInfo.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After fun stop() {
        System.clearProperty(ChapterInfo.BASE_URL_PROPERTY)
        server.stop()
    }

    /** Runs main-thread work until the condition holds; the view models load on IO and post back. */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Moves the main looper clock too, so delays posted there (the search debounce) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test fun searchOpenReadAndResume() {
        val history = HistoryRepository(context)
        val home = MangaHomeViewModel(ChapterInfo(), history)
        awaitUntil { !home.state.value.isLoading }
        SearchFilterHandler(home, 0).invoke("blade")
        awaitUntil { home.state.value.searchResults.isNotEmpty() }
        val found = home.state.value.searchResults.single() as Manga
        assertEquals("Blade of Dawn", found.title)

        val details = MangaDetailsViewModel(ChapterInfo(), history, SavedStateHandle(mapOf("seriesId" to found.id)))
        awaitUntil { !details.state.value.isLoading }
        assertEquals(listOf("m1-c1", "m1-c2"), details.state.value.chapters.map { it.id })

        val reader = ReaderViewModel(ChapterInfo(), history,
            SavedStateHandle(mapOf("seriesId" to "m1", "chapterId" to "m1-c2", "pageIndex" to 0)))
        awaitUntil { reader.state.value.pages.isNotEmpty() }
        assertEquals(4, reader.state.value.pages.size)
        reader.nextPage(); reader.nextPage()
        assertEquals(2, reader.state.value.currentPageIndex)

        // A new repository reads what the reader saved; the title's detail opens at that chapter.
        val again = HistoryRepository(context)
        val progress = again.history.value.single()
        assertEquals(listOf("m1", "m1-c2", "2"), listOf(progress.mangaId, progress.chapterId, progress.page.toString()))
        val reopened = MangaDetailsViewModel(ChapterInfo(), again, SavedStateHandle(mapOf("seriesId" to "m1")))
        awaitUntil { !reopened.state.value.isLoading }
        assertEquals("m1-c2", reopened.state.value.readingProgress?.chapterId)
    }

    @Test fun aGenrePickedLaterWinsOverASlowerEarlierOne() {
        // Once the shelves are in, the Action genre answers only after Romance is shown.
        val hold = AtomicBoolean(false)
        val release = CountDownLatch(1)
        val actionDone = CountDownLatch(1)
        val actionAsked = CountDownLatch(1)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val held = hold.get() && chain.request().url.queryParameter("genre") == "Action"
            if (held) { actionAsked.countDown(); release.await(10, TimeUnit.SECONDS) }
            // A cancelled call throws here; it counts as done either way.
            try { chain.proceed(chain.request()) } finally { if (held) actionDone.countDown() }
        }.build()
        val home = MangaHomeViewModel(ChapterInfo(client), HistoryRepository(context))
        awaitUntil { !home.state.value.isLoading }
        hold.set(true)
        val onGenre = SearchFilterHandler(home, 1)
        onGenre("Action")
        awaitUntil { actionAsked.count == 0L }
        onGenre("Romance")
        awaitUntil { home.state.value.genreItems.isNotEmpty() }
        release.countDown()
        check(actionDone.await(10, TimeUnit.SECONDS))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals(listOf("Tea House Days"), home.state.value.genreItems.map { (it as Manga).title })
    }

    @Test fun pagesStopAtTheChapterEnds() {
        val reader = ReaderViewModel(ChapterInfo(), HistoryRepository(context),
            SavedStateHandle(mapOf("seriesId" to "m2", "chapterId" to "m2-c1", "pageIndex" to 5)))
        awaitUntil { reader.state.value.pages.isNotEmpty() }
        // The saved page is clamped to the chapter: 5 becomes the last page, 1.
        assertEquals(1, reader.state.value.currentPageIndex)
        reader.nextPage()
        assertEquals(1, reader.state.value.currentPageIndex)
        reader.prevPage(); reader.prevPage()
        assertEquals(0, reader.state.value.currentPageIndex)
    }

    @Test fun unknownTitleShowsTheError() {
        val details = MangaDetailsViewModel(ChapterInfo(), HistoryRepository(context), SavedStateHandle(mapOf("seriesId" to "nope")))
        awaitUntil { !details.state.value.isLoading }
        assertTrue(details.state.value.error!!.contains("404"))
    }
}
