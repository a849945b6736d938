package autonext

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.cloud.progress.AllBellebexProvider
import app.cloud.progress.CloudProgressRepository
import app.cloud.progress.RealBellebexProvider
import app.library2.SearchFlows
import app.player.PlaybackUtils
import app.trakt.FoundResult
import app.trakt.MetaRepository
import app.library2.WatchProgressOps
import app.trakt.ListRepository
import app.ui6.ZidooStatusFetcher
import json.JsonObjectNode
import com.teltavan.tv.data.local.PlayerSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import tracking.ScrobbleCoordinator

/**
 * Tracks playback handed to an external player: launches it, saves the progress it reports and
 * drives auto-next with its overlay.
 */
class PlaybackController(
    val context: Context,
    val watchProgressOps: WatchProgressOps,
    val scrobbleCoordinator: ScrobbleCoordinator,
    val searchFlows: SearchFlows,
    val settingsRepository: PlayerSettingsStore,
    val listRepository: ListRepository,
    val cloudProgressRepository: CloudProgressRepository,
    val realBellebexProvider: RealBellebexProvider,
    val allBellebexProvider: AllBellebexProvider,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The launcher the activity registered for external players; null until it does. */
    var activityLauncher: ActivityResultLauncher<ExternalPlayerInput>? = null

    /** The auto-next overlay on screen, or null. */
    val autoNextOverlay = MutableStateFlow<ExternalAutoNextOverlay?>(null)

    /** The next episode about to start once the player returned; the transition loader shows meanwhile. */
    val autoNextTransition = MutableStateFlow<ExternalAutoNextEpisode?>(null)

    var userDismissed = false
    var pendingAbandoned = false
    var loaderActive = false
    var transitionJob: Job? = null
    var sessionJob: Job? = null

    /** The playback now with the external player; null once its result is saved. */
    var activeSession: ExternalPlaybackSession? = null
        private set

    /** A position the player reported that was not saved yet when the app stopped. */
    var restoredProgress: Long? = null

    /** Null while the user never chose; the activity reads it from [preferences]. */
    var autoNextEnabled: Boolean? = null
    var cloudSessionToken: String? = null

    fun preferences(): SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun restoreSession(): ExternalPlaybackSession? =
        preferences().getString(KEY_SESSION, null)
            ?.let { runCatching { Json.decodeFromString(ExternalPlaybackSession.serializer(), it) }.getOrNull() }

    fun readRestoredProgress(): Long? =
        preferences().takeIf { it.contains(KEY_POSITION) }?.getLong(KEY_POSITION, 0L)

    fun attachSession(session: ExternalPlaybackSession) {
        activeSession = session
        preferences().edit().putString(KEY_SESSION, Json.encodeToString(ExternalPlaybackSession.serializer(), session)).apply()
    }

    /**
     * Hands [streamUrl] to the external player and keeps the session, so the position it reports
     * is saved as [meta]'s progress. Without a registered launcher the player is started without a
     * result (nothing is saved); false when no app can play it.
     */
    fun play(meta: EpisodeInfo, streamUrl: String, title: String, activity: Context): Boolean {
        val launcher = activityLauncher
        if (launcher == null) {
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(streamUrl), "video/*")
                .putExtra("title", title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return runCatching { activity.startActivity(intent) }.isSuccess
        }
        attachSession(ExternalPlaybackSession(meta.contentId, meta.contentType, meta.videoId, title, streamUrl, meta.season, meta.episode, meta.poster))
        return runCatching { launcher.launch(ExternalPlayerInput(streamUrl, title, null, 0L, true, null, null)) }
            .onFailure { endSession() }.isSuccess
    }

    /** For a session restored after the app stopped: saves the position it left, then ends it. */
    suspend fun observeSession() {
        val session = activeSession ?: return
        val duration = preferences().takeIf { it.contains(KEY_DURATION) }?.getLong(KEY_DURATION, 0L)
        restoredProgress?.let { saveProgress(session, it, duration) }
        restoredProgress = null
        endSession()
    }

    /**
     * The external player returned. Players report the position in ms under "position" (or
     * "extra_position") and the length under "duration" (or "extra_duration"); without a position
     * nothing is saved.
     */
    fun onPlayerResult(result: ActivityResult) {
        val session = activeSession ?: return
        val data = result.data
        var position = data?.longExtra("position", "extra_position")
        var duration = data?.longExtra("duration", "extra_duration")
        // Kept on disk until saved, so a stop in between loses nothing.
        position?.let {
            val editor = preferences().edit().putLong(KEY_POSITION, it)
            duration?.let { d -> editor.putLong(KEY_DURATION, d) }
            editor.apply()
        }
        scope.launch {
            // A Zidoo player reports nothing back: its device's local API is asked where the video stands.
            if (position == null) zidooStatus()?.let { position = it.positionMs; duration = it.durationMs }
            val played = position
            val length = duration
            if (played != null) saveProgress(session, played, length)
            endSession()
            if (played != null && length != null) offerNextEpisode(session, played, length)
        }
    }

    /** The video the Zidoo device plays (ZidooStatusFetcher's "video"), or null where no device answers. */
    private suspend fun zidooStatus(): ZidooPlaybackResult? =
        (withContext(Dispatchers.IO) { ZidooStatusFetcher(1)(null) } as JsonObjectNode?)
            ?.let { ZidooPlaybackResult(it.optLong("currentPosition", -1L), it.optLong("duration", 0L)) }
            ?.takeIf { it.positionMs >= 0L }

    /**
     * An episode the external player played past the next-episode threshold, with next episode on
     * in the playback settings: the next episode of the series goes to [autoNextTransition], whose
     * collector in the shell opens that episode's streams.
     */
    private suspend fun offerNextEpisode(session: ExternalPlaybackSession, position: Long, duration: Long) {
        val settings = settingsRepository.settingsFlow.first()
        if (!settings.streamAutoPlayNextEpisodeEnabled || session.episode == null) return
        if (!PlaybackUtils.isSkipAllowed(position, duration, emptyList(), settings.nextEpisodeThresholdMode, settings.movieThresholdPercent, settings.skipSegmentsPercent)) return
        val meta = ((searchFlows as? MetaRepository)?.queryFlow(session.contentType, session.contentId, null)?.first() as? FoundResult)?.meta ?: return
        val next = PlaybackUtils.findNextEpisode(session.episode, session.season, meta.videos) ?: return
        autoNextTransition.value = ExternalAutoNextEpisode(
            session.contentId, session.contentType, meta.name, meta.poster ?: session.poster, meta.background, meta.logo,
            meta.releaseInfo, next.id, next.season, next.episode ?: return,
        )
    }

    // Saved, and scrobbled to the signed-in trackers as one played segment, by SaveProgressLambda.
    private suspend fun saveProgress(session: ExternalPlaybackSession, position: Long, duration: Long?) {
        val info = EpisodeInfo(session.contentId, session.contentType, session.title, session.poster, videoId = session.videoId,
            season = session.season, episode = session.episode)
        runCatching { SaveProgressLambda(info, position, duration ?: 0L, null, this)(scope) }
            .onFailure { Log.w("ExtPlaybackTracker", "Saving external player progress failed", it) }
    }

    private fun endSession() {
        activeSession = null
        preferences().edit().remove(KEY_SESSION).remove(KEY_POSITION).remove(KEY_DURATION).apply()
    }

    private companion object {
        const val PREFS = "external_playback"
        const val KEY_SESSION = "session"
        const val KEY_POSITION = "position"
        const val KEY_DURATION = "duration"

        /** The first of the keys the intent holds, as a Long whether the player sent an Int or a Long. */
        fun Intent.longExtra(vararg keys: String): Long? =
            keys.firstNotNullOfOrNull { key -> extras?.get(key)?.let { (it as? Number)?.toLong() } }
    }
}
