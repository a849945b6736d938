package app.audiobook.ui

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.audiobook.Audiobook
import app.audiobook.AudiobookProgress
import app.music.player.MusicService
import app.music.player.PlayerController
import app.shelves.AudiobookDatabase
import app.shelves.AudiobookScraper
import audiobook.AudiobookProgressRepo
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.audiobooks.AudiobookSitesServer
import standin.audiobooks.AudiobookSitesServer.Book

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudiobookPlaybackTest {
    private val server = AudiobookSitesServer(
        listOf(
            Book("goldenaudiobooks.com", "frank-herbert-dune", "Dune", "Frank Herbert", listOf("fiction", "fantasy", "bestseller"),
                listOf("Chapter One", "Chapter Two", "Chapter Three"), chapterSeconds = 30.0),
            Book("hotaudiobooks.com", "agatha-christie-the-big-four", "The Big Four", "Agatha Christie",
                listOf("mystery", "thriller"), listOf("Part One")),
            Book("audiobookbay.lu", "emma-jane-austen", "Emma", "Jane Austen", listOf("audiobook"), listOf("Volume 1")),
        )
    ).start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scraper = AudiobookScraper(AudiobookDatabase())
    private val controllers = mutableListOf<PlayerController>()

    init {
        System.setProperty(AudiobookDatabase.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        controllers.forEach { it.release() }
        System.clearProperty(AudiobookDatabase.BASE_URL_PROPERTY)
        server.stop()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun viewModel(repo: AudiobookProgressRepo): Pair<AudiobookViewModel, PlayerController> {
        val controller = PlayerController(context, MusicService("http://127.0.0.1:9"), scraper, repo)
        controllers += controller
        return AudiobookViewModel(scraper, repo, controller) to controller
    }

    @Test
    fun foundBookPlaysAndResumesWhereItStopped() {
        val repo = AudiobookProgressRepo(context)
        val (vm, controller) = viewModel(repo)
        idleUntil("shelves") { !vm.uiState.value.isLoading }
        assertEquals(listOf("Trending Audiobooks", "Fantasy & Sci-Fi", "Mystery & Thriller", "AudiobookBay Highlights"),
            vm.uiState.value.rows.map { it.title })

        vm.search("dune")
        idleUntil("search") { vm.uiState.value.searchResults.isNotEmpty() }
        val book = vm.uiState.value.searchResults.single()
        assertEquals("Dune" to "Frank Herbert", book.title to book.author)

        vm.playBook(book, null)
        idleUntil("chapters") { controller.chapterList.value.size == 3 }
        assertEquals("02 Chapter Two", controller.chapterList.value[1].title)
        controller.playChapter(1, 0L)
        idleUntil("playing") { controller.isPlaying.value }
        controller.seekTo(12_000L)
        vm.togglePlayPause()
        idleUntil("saved") { repo.entries.value.isNotEmpty() }
        val saved = repo.entries.value.single()
        assertEquals(1, saved.chapterIndex)
        assertTrue(saved.positionMs >= 12_000L)

        // A fresh start reads the place back from the file and plays on from there.
        val reloaded = AudiobookProgressRepo(context)
        idleUntil("reload") { reloaded.entries.value.isNotEmpty() }
        assertEquals(saved, reloaded.entries.value.single())
        val (vm2, controller2) = viewModel(reloaded)
        vm2.playBook(book, reloaded.entries.value.single())
        idleUntil("resume") { controller2.player?.currentMediaItem != null }
        assertEquals(1, controller2.chapterIndex.value)
        assertTrue(controller2.player!!.currentPosition >= 12_000L)
    }

    @Test
    fun aSaveRightAfterStartKeepsTheStoredPlaces() {
        val dune = Audiobook("1", "dune", "dune", "Dune", "Frank Herbert", "", "goldenaudiobooks.com", "${server.baseUrl}/dune")
        val emma = Audiobook("2", "emma", "emma", "Emma", "Jane Austen", "", "audiobookbay.lu", "${server.baseUrl}/emma")
        File(context.filesDir, "audiobook_progress.json")
            .writeText(Gson().toJson(listOf(AudiobookProgress(dune, 1, "Chapter Two", 12_000L, 30_000L, 1L))))
        // Every Default worker is busy for a moment, so the repository's background load starts only after the save is asked.
        val workers = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
        val busy = CountDownLatch(workers)
        val release = CountDownLatch(1)
        repeat(workers) { CoroutineScope(Dispatchers.Default).launch { busy.countDown(); release.await() } }
        busy.await()
        thread { Thread.sleep(300); release.countDown() }
        val repo = AudiobookProgressRepo(context)
        runBlocking { repo.saveProgress(emma, 0, "Volume 1", 6_000L, 30_000L) }

        val reloaded = AudiobookProgressRepo(context)
        idleUntil("reload") { reloaded.entries.value.isNotEmpty() }
        assertEquals(listOf("emma", "dune"), reloaded.entries.value.map { it.audiobook.audioBookId })
    }
}
