/*
 * Applies one playback request to an optional ExoPlayer: mute becomes volume 0 or 1, and when
 * playing with a primary URL the player is loaded, prepared and started. Any other request pauses
 * the player, waits briefly, and stops and clears it when playback is not wanted. Both paths set
 * the shared loading flag to false.
 */
package app.ui8

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MergingMediaSource
import app.media.parse.PlayerDataSourceFactory
import kotlinx.coroutines.delay

private class MediaPlaybackSetup(
    private val player: ExoPlayer?,
    private val mute: Boolean,
    private val shouldPlay: Boolean,
    private val primaryUrl: String?,
    private val secondaryUrl: String?,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        // A null player makes the whole call a no-op, and the loading flag is left untouched.
        val exo = player ?: return
        exo.volume = if (mute) 0f else 1f
        val loading = loadingState
        if (shouldPlay) {
            val videoUrl = primaryUrl
            if (videoUrl != null) {
                loading.value = false
                val audioUrl = secondaryUrl
                // A null or blank secondary URL falls back to playing the primary URL as a single
                // item.
                if (!audioUrl.isNullOrBlank()) {
                    // Separate video and audio streams are played together as one merged source
                    val factory = DefaultMediaSourceFactory(PlayerDataSourceFactory())
                    val videoSource = factory.createMediaSource(MediaItem.fromUri(videoUrl))
                    val audioSource = factory.createMediaSource(MediaItem.fromUri(audioUrl))
                    exo.setMediaSource(MergingMediaSource(videoSource, audioSource))
                } else {
                    exo.setMediaItem(MediaItem.fromUri(videoUrl))
                }
                exo.prepare()
                exo.playWhenReady = true
                return
            }
        }
        loading.value = false
        exo.playWhenReady = false
        delay(150L)
        // shouldPlay is checked again because a play request with a null primary URL also lands
        // here, and it should only pause, not clear.
        if (!shouldPlay) {
            exo.stop()
            exo.clearMediaItems()
        }
    }
}
