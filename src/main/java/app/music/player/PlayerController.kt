package app.music.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.audiobook.Audiobook
import app.audiobook.AudiobookChapter
import app.audiobook.AudiobookProgress
import app.music.MusicTrack
import app.shelves.AudiobookDatabase
import app.shelves.AudiobookScraper
import audiobook.AudiobookProgressRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The one audio player of the app: music plays a queue of tracks, audiobooks play a book's
 * chapters. Both share a single ExoPlayer, made on first use on the main thread; starting one
 * replaces whatever the other was playing.
 */
class PlayerController(
    private val context: Context,
    private val musicService: MusicService,
    private val scraper: AudiobookScraper = AudiobookScraper(AudiobookDatabase()),
    // Settable: the app's graph builds the controller from context and music service alone, and
    // the audiobook view model hands it the progress repo.
    var progressRepo: AudiobookProgressRepo? = null,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var loadJob: Job? = null
    private var tickerJob: Job? = null

    var player: ExoPlayer? = null
        private set

    // ── Music ──
    val mutableCurrentTrack = MutableStateFlow<MusicTrack?>(null)
    val currentTrack: StateFlow<MusicTrack?> = mutableCurrentTrack.asStateFlow()
    val mutableIsPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = mutableIsPlaying.asStateFlow()
    val mutablePlayWhenReady = MutableStateFlow(false)
    val playWhenReady: StateFlow<Boolean> = mutablePlayWhenReady.asStateFlow()
    val mutablePosition = MutableStateFlow(0L)
    val position: StateFlow<Long> = mutablePosition.asStateFlow()
    val mutableDuration = MutableStateFlow(0L)
    val duration: StateFlow<Long> = mutableDuration.asStateFlow()
    val mutableError = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = mutableError.asStateFlow()
    val mutableQueue = MutableStateFlow<List<MusicTrack>>(emptyList())
    val queue: StateFlow<List<MusicTrack>> = mutableQueue.asStateFlow()
    /** On: the queue starts over after its last track. */
    val mutableRepeatMode = MutableStateFlow(false)
    val repeatMode: StateFlow<Boolean> = mutableRepeatMode.asStateFlow()
    /** On: the next track is any other track of the queue, picked at random. */
    val mutableShuffleMode = MutableStateFlow(false)
    val shuffleMode: StateFlow<Boolean> = mutableShuffleMode.asStateFlow()

    // ── Audiobooks ──
    val currentBook = MutableStateFlow<Audiobook?>(null)
    val chapterList = MutableStateFlow<List<AudiobookChapter>>(emptyList())
    val chapterIndex = MutableStateFlow(0)
    val loading = MutableStateFlow(false)
    val p2pPromptVisible = MutableStateFlow(false)
    /** Playback held back until the user allows P2P for a torrent chapter. */
    var pendingPlayback: PendingPlayback? = null
    val engine = Engine()
    private val mutablePlayerState = MutableStateFlow(Player.STATE_IDLE)
    val playerState: StateFlow<Int> = mutablePlayerState.asStateFlow()
    private val mutableBufferedPosition = MutableStateFlow(0L)
    val bufferedPosition: StateFlow<Long> = mutableBufferedPosition.asStateFlow()
    private val mutableVolume = MutableStateFlow(1f)
    val volume: StateFlow<Float> = mutableVolume.asStateFlow()
    private val mutableSpeed = MutableStateFlow(1f)
    val speed: StateFlow<Float> = mutableSpeed.asStateFlow()
    /** Milliseconds left before playback stops; null when no sleep timer runs. */
    val sleepTimer = MutableStateFlow<Long?>(null)
    val durationMs: StateFlow<Long> get() = mutableDuration
    val trackPosition: StateFlow<Long> get() = position
    val trackList: StateFlow<List<AudiobookChapter>> get() = chapterList
    val playbackTracks: StateFlow<List<AudiobookChapter>> get() = chapterList

    data class PendingPlayback(
        val book: Audiobook,
        val tracks: List<AudiobookChapter>,
        val startIndex: Int,
        val startPositionMs: Long,
    )

    /** Whether torrent chapters may be streamed. */
    class Engine {
        var p2pEnabled = false
            private set

        fun setP2pEnabled(enabled: Boolean) {
            p2pEnabled = enabled
        }
    }

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            mutableIsPlaying.value = isPlaying
            // Pausing is the moment a listener expects the place in the book to be kept.
            if (!isPlaying) saveBookProgress()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            mutablePlayWhenReady.value = playWhenReady
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            mutablePlayerState.value = playbackState
            val p = player ?: return
            if (p.duration > 0) mutableDuration.value = p.duration
            if (playbackState == Player.STATE_ENDED) {
                if (currentBook.value != null) skipNext() else skipToNext()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            mutableError.value = error.message ?: "Playback failed"
            loading.value = false
        }

        override fun onVolumeChanged(volume: Float) {
            mutableVolume.value = volume
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            mutableSpeed.value = playbackParameters.speed
        }
    }

    /** The player, made anew when there is none or a screen released it. */
    fun ensurePlayer(): ExoPlayer = player?.takeUnless { it.isReleased } ?: ExoPlayer.Builder(context).build().also {
        it.addListener(listener)
        player = it
    }

    private fun start(item: MediaItem, positionMs: Long) {
        val p = ensurePlayer()
        mutableError.value = null
        mutablePosition.value = positionMs
        mutableDuration.value = 0L
        p.setMediaItem(item, positionMs)
        p.prepare()
        p.play()
        startTicker()
    }

    // Position and buffer are polled, as the player reports no event for them; a book's place
    // is saved every few seconds while it plays.
    private fun startTicker() {
        if (tickerJob?.isActive == true) return
        tickerJob = scope.launch {
            var ticks = 0
            while (isActive) {
                player?.let {
                    mutablePosition.value = it.currentPosition
                    mutableBufferedPosition.value = it.bufferedPosition
                    if (it.duration > 0) mutableDuration.value = it.duration
                    if (it.isPlaying && ++ticks % SAVE_EVERY_TICKS == 0) saveBookProgress()
                }
                delay(TICK_MS)
            }
        }
    }

    fun play(track: MusicTrack, queue: List<MusicTrack>) {
        leaveBook()
        mutableQueue.value = queue.ifEmpty { listOf(track) }
        mutableCurrentTrack.value = track
        mutableError.value = null
        loadJob?.cancel()
        loading.value = true
        loadJob = scope.launch {
            try {
                val url = musicService.streamUrl(track.id)
                start(MediaItem.Builder().setUri(url).setMediaId(track.id).build(), 0L)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableError.value = e.message ?: "Could not load ${track.title}"
            } finally {
                loading.value = false
            }
        }
    }

    /** Next track of the queue; at its end, the first again only with repeat on. */
    fun skipToNext() {
        val q = mutableQueue.value
        val current = mutableCurrentTrack.value ?: return
        if (q.isEmpty()) return
        val idx = q.indexOfFirst { it.id == current.id }
        val next = when {
            mutableShuffleMode.value && q.size > 1 -> q.filterIndexed { i, _ -> i != idx }.random()
            idx + 1 in q.indices -> q[idx + 1]
            mutableRepeatMode.value -> q.first()
            else -> return
        }
        play(next, q)
    }

    fun seekTo(positionMs: Long) {
        val p = player ?: return
        p.seekTo(positionMs)
        mutablePosition.value = positionMs
    }

    /** Drops a load still in flight, so a late answer cannot start a track nobody waits for. */
    fun reset() {
        loadJob?.cancel()
        loadJob = null
        loading.value = false
    }

    /** Loads the book's chapters and plays from [saved], or from the start without one. */
    suspend fun playBook(book: Audiobook, saved: AudiobookProgress?) {
        loading.value = true
        val chapters = try {
            scraper.genericChapters(book.pageUrl)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        if (chapters.isEmpty()) {
            mutableError.value = "No chapters found for ${book.title}"
            loading.value = false
            return
        }
        val index = (saved?.chapterIndex ?: 0).coerceIn(chapters.indices)
        play(book, chapters, index, saved?.positionMs ?: 0L)
    }

    fun play(book: Audiobook, tracks: List<AudiobookChapter>, startIndex: Int, startPositionMs: Long) {
        if (tracks.getOrNull(startIndex)?.isTorrent == true && !engine.p2pEnabled) {
            pendingPlayback = PendingPlayback(book, tracks, startIndex, startPositionMs)
            p2pPromptVisible.value = true
            return
        }
        saveBookProgress()
        reset()
        mutableCurrentTrack.value = null
        mutableQueue.value = emptyList()
        currentBook.value = book
        chapterList.value = tracks
        playChapter(startIndex, startPositionMs)
    }

    fun playChapter(index: Int, positionMs: Long) {
        val chapter = chapterList.value.getOrNull(index) ?: return
        chapterIndex.value = index
        start(MediaItem.Builder().setUri(chapter.url).setMediaId("${currentBook.value?.uuid}#$index").build(), positionMs)
        loading.value = false
    }

    /** The book's chapter [chapterIndex] from [positionMs], as DeferredCall calls it. */
    fun seekTo(chapterIndex: Int, positionMs: Long) = playChapter(chapterIndex, positionMs)

    /** Next chapter; after the last one the book simply stops. */
    fun skipNext() {
        val next = chapterIndex.value + 1
        if (next in chapterList.value.indices) playChapter(next, 0L)
    }

    private fun leaveBook() {
        saveBookProgress()
        currentBook.value = null
        chapterList.value = emptyList()
        chapterIndex.value = 0
    }

    private fun saveBookProgress() {
        val repo = progressRepo ?: return
        val book = currentBook.value ?: return
        val p = player ?: return
        val index = chapterIndex.value
        val title = chapterList.value.getOrNull(index)?.title ?: return
        val positionMs = p.currentPosition
        val durationMs = p.duration.coerceAtLeast(0L)
        scope.launch { repo.saveProgress(book, index, title, positionMs, durationMs) }
    }

    /**
     * Frees the player. The controller stays usable, as music and audiobooks share it: the next
     * play makes a new player.
     */
    fun release() {
        saveBookProgress()
        reset()
        tickerJob?.cancel()
        player?.removeListener(listener)
        player?.release()
        player = null
        mutableIsPlaying.value = false
        mutablePlayWhenReady.value = false
    }

    private companion object {
        const val TICK_MS = 500L
        const val SAVE_EVERY_TICKS = 10
    }
}
