/*
 * Runs one of three player-sync actions as a suspend block inside a coroutine, chosen by variant.
 * Variants 0 and 1 act on an ExoPlayer and return quietly when it is null. Variant 2 acts on a
 * PlayerView. The continuation arguments of both public constructors are accepted and dropped.
 */
package app.ui8

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PlayerSyncCoroutine private constructor(
    val variant: Int,
    val target: Any?,
    val muted: Boolean,
    val fillScreen: Boolean,
) : suspend (CoroutineScope) -> Unit {
    constructor(
        player: ExoPlayer?,
        muted: Boolean,
        fillScreen: Boolean,
        continuation: Continuation<*>?,
        variant: Int,
    ) : this(variant, player, muted, fillScreen)

    constructor(
        muted: Boolean,
        fillScreen: Boolean,
        view: PlayerView,
        continuation: Continuation<*>?,
    ) : this(2, view, muted, fillScreen)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (variant) {
            0 -> {
                val actualPlayer = target as ExoPlayer? ?: return
                // Volume is all or nothing, 0 when muted and 1 otherwise. Scaling mode 2 is the
                // crop-to-fill mode and 1 is fit.
                actualPlayer.volume = if (muted) 0f else 1f
                actualPlayer.videoScalingMode = if (fillScreen) 2 else 1
            }
            1 -> {
                val player = target as ExoPlayer? ?: return
                // muted acts as a gate here; with it false the call changes nothing. With it true,
                // fillScreen decides whether playback is paused.
                if (!muted) return
                player.playWhenReady = !fillScreen
            }
            else -> {
                val view = target as PlayerView
                // The screen is kept on when either flag is true. It is written only when
                // different, which avoids touching the view on every run.
                val playerKeepScreenOn = muted || fillScreen
                if (view.keepScreenOn != playerKeepScreenOn) {
                    view.keepScreenOn = playerKeepScreenOn
                }
            }
        }
    }
}
