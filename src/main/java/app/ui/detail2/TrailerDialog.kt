package app.ui.detail2

import android.net.Uri
import android.view.SurfaceView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.dialog.TvDialog
import com.teltavan.tv.R
import kotlinx.coroutines.delay

/**
 * The trailer picked on the title page, played in a dialog over it: [videoUrl] with [audioUrl]
 * beside it (YouTube's adaptive streams come apart), or only the video when there is no audio
 * stream. While [isLoading] it waits on the extractor; an [error] shows with a retry. The
 * player is released when the dialog closes or the streams change.
 */
@Composable
fun TrailerDialog(
    title: String,
    videoUrl: String?,
    audioUrl: String?,
    isLoading: Boolean,
    error: String?,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    TvDialog(onDismiss, title, 560.dp, false) {
        when {
            isLoading -> Text("…", color = Color.White)
            error != null || videoUrl == null -> {
                Text(error.orEmpty(), color = Color.White)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Button(onClick = onRetry) { Text(stringResource(R.string.action_retry), color = Color.White) }
                    Button(onClick = onDismiss) { Text(stringResource(R.string.action_close), color = Color.White) }
                }
            }
            else -> {
                TrailerSurface(videoUrl, audioUrl)
                Button(onClick = onDismiss) { Text(stringResource(R.string.action_close), color = Color.White) }
            }
        }
    }
}

@Composable
private fun TrailerSurface(videoUrl: String, audioUrl: String?) {
    val context = LocalContext.current
    val player = remember(videoUrl, audioUrl) {
        val factory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
        val video = factory.createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
        ExoPlayer.Builder(context).build().apply {
            setMediaSource(if (audioUrl == null) video else MergingMediaSource(video, factory.createMediaSource(MediaItem.fromUri(Uri.parse(audioUrl)))))
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    var position by remember(player) { mutableLongStateOf(0L) }
    var duration by remember(player) { mutableLongStateOf(0L) }
    // The clock under the picture, read four times a second.
    LaunchedEffect(player) {
        while (true) {
            position = player.currentPosition.coerceAtLeast(0L)
            duration = player.duration.coerceAtLeast(0L)
            delay(250)
        }
    }
    AndroidView(
        factory = { SurfaceView(it).also(player::setVideoSurfaceView) },
        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
    )
    Text("${clock(position)} / ${clock(duration)}", color = Color.White)
}

/** Milliseconds as m:ss. */
private fun clock(ms: Long): String = "%d:%02d".format(ms / 60_000, ms / 1000 % 60)
