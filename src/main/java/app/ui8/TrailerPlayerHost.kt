/*
 * Shows a trailer video through one ExoPlayer held by a shared pool, building it on first use with
 * large buffers, no resolution cap and a high initial bandwidth estimate. The player is remembered
 * per url and pool instance. Several LaunchedEffects, each restarted only when the inputs it hands
 * to its helper change, drive that player, and a DisposableEffect binds it to a lifecycle owner.
 * Callbacks and flags go through rememberUpdatedState so those effects read current values without
 * restarting. The video appears through AnimatedVisibility plus an alpha that stays 0 until the
 * first frame is marked ready.
 */
package app.ui8

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.home.PlayerSeekLambda
import autonext.SharedBuffers

@Composable
fun TrailerPlayer(
    url: String?,
    fallbackUrl: String?,
    isPlaying: Boolean,
    muted: Boolean = false,
    onEnded: () -> Unit,
    onStarted: () -> Unit = SingletonFactory(28),
    useSound: Boolean = false,
    index: Int = 0,
    seekOffset: Long = 0L,
    onPlaybackError: Function2<*, *, *> = ParamSwitchFunction(28),
    onProgress: Function3<*, *, *, *> = ComposeSlotLambda(13),
    scaleToFill: Boolean = false,
    scale: Float = 1f,
    modifier: Modifier,
    enter: EnterTransition = fadeIn(tween(800)),
    exit: ExitTransition = fadeOut(tween(500)),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The context wins when it is itself a LifecycleOwner; otherwise the composition's owner is
    // used.
    val actualLifecycleOwner =
        remember(context) { context as? LifecycleOwner ?: lifecycleOwner }

    // Long-running effects read these holders, so a new lambda or flag takes effect without
    // tearing the effect down.
    val currentIsPlaying = rememberUpdatedState(isPlaying)
    val currentOnEnded = rememberUpdatedState(onEnded)
    val currentUrl = rememberUpdatedState(url)
    val currentFallbackUrl = rememberUpdatedState(fallbackUrl)
    val currentOnStarted = rememberUpdatedState(onStarted)
    val currentOnPlaybackError = rememberUpdatedState(onPlaybackError)
    val currentOnProgress = rememberUpdatedState(onProgress)

    // Scaling is only applied when filling and never shrinks: scale 0.8 gives 1, 1.3 gives 1.3,
    // and with scaleToFill false the result is always 1.
    val effectiveScale = if (scaleToFill) scale.coerceAtLeast(1f) else 1f

    // Keyed on url, so each new url starts hidden again until the playback setup effect, which
    // receives this state, sets it.
    val firstFrameReady = remember(url) { mutableStateOf(false) }
    val alpha = animateFloatAsState(
        targetValue = if (isPlaying && firstFrameReady.value) 1f else 0f,
        animationSpec = tween(300),
        label = "trailerFirstFrameAlpha",
    )

    val buffers = SharedBuffers.READER
    val currentShared = buffers.current
    // Reuses the pool's shared player, creating it on first use.
    val player = remember(url, currentShared) {
        // No player exists when there is no url, no pool instance, or the pool is disabled; the
        // composable then renders nothing.
        if (url == null || currentShared == null || currentShared.disabled.get()) {
            null
        } else {
            if (currentShared.claimed.get()) currentShared.reclaim()
            currentShared.player ?: run {
                // The pool's released flag decides whether this player gets its own allocator
                // below.
                val forceNative = currentShared.released
                Log.d("TrailerPlayerPool", "Creating shared trailer ExoPlayer instance with forceNativeAllocation = $forceNative")
                // Buffers at least 30 s and at most 120 s, starting playback once 5 s are buffered
                // and 10 s after a rebuffer.
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(30000, 120000, 5000, 10000)
                    .apply {
                        if (forceNative) {
                            setAllocator(DefaultAllocator(true, 65536, 0, true))
                        }
                    }
                    .build()

                val trackSelector = DefaultTrackSelector(currentShared.context)
                // The net effect of these calls is no video size limit at all, with the highest
                // supported bitrate forced.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setMaxVideoSizeSd()
                        .clearVideoSizeConstraints()
                        .setForceHighestSupportedBitrate(true)
                        .setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE)
                )

                // Starting at 50,000,000 bit/s makes the first track choice assume a fast link
                // before any measurement exists.
                val bandwidthMeter = DefaultBandwidthMeter.Builder(currentShared.context)
                    .setInitialBitrateEstimate(50_000_000L)
                    .build()

                val playerBuilder = ExoPlayer.Builder(currentShared.context)
                    .setLoadControl(loadControl)
                    .setTrackSelector(trackSelector)
                    .setBandwidthMeter(bandwidthMeter)
                    .setVideoChangeFrameRateStrategy(0)

                // Storing the player in the pool lets later compositions, including ones for other
                // urls, reuse it instead of building another.
                playerBuilder.build().also {
                    it.repeatMode = Player.REPEAT_MODE_OFF
                    currentShared.player = it
                }
            }
        }
    }

    LaunchedEffect(player, useSound, scaleToFill) {
        PlayerSyncCoroutine(player, useSound, scaleToFill, 0).run()
    }

    LaunchedEffect(isPlaying, url, fallbackUrl, useSound, player) {
        MediaPlaybackSetup(player, useSound, isPlaying, url, fallbackUrl, firstFrameReady).run()
    }

    LaunchedEffect(player, scaleToFill) { CoroutineAction(player, scaleToFill, 4).run() }

    LaunchedEffect(muted, player) {
        PlayerSyncCoroutine(player, isPlaying, muted, 1).run()
    }

    LaunchedEffect(index, seekOffset, player) { PlayerSeekLambda(player, index, seekOffset).run() }

    LaunchedEffect(player, isPlaying) {
        PlaybackStartEffect(player, isPlaying, currentOnPlaybackError).run()
    }

    // Re-registers whenever the owner or player changes; the holders passed in let the effect see
    // the latest url, callbacks and playing flag.
    DisposableEffect(actualLifecycleOwner, player) {
        PlayerLifecycleEffect(
            player,
            actualLifecycleOwner,
            currentOnEnded,
            firstFrameReady,
            currentOnStarted,
            currentIsPlaying,
            currentUrl,
            currentFallbackUrl,
            currentShared,
        ).invoke(this)
    }

    // The AnimatedVisibility transition and the first-frame alpha both apply, so the video shows
    // only when playing and after its first frame.
    if (player != null) {
        AnimatedVisibility(
            visible = isPlaying,
            enter = enter,
            exit = exit,
        ) {
            AnimatedVisibilityContent(modifier, alpha, effectiveScale, player, currentOnProgress, scaleToFill).run()
        }
    }
}
