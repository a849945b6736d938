/*
 * Owns one shared ExoPlayer for trailers, built on a background thread, with flags tracking
 * whether it is claimed, disabled, or released. The build and release() lock the same monitor, so
 * a player finished after release is freed rather than stored.
 */
package autonext

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import com.teltavan.tv.data.local.PlayerSettingsStore
import java.util.concurrent.atomic.AtomicBoolean

class TrailerPlayerPool(
    val context: Context,
    private val playerSettingsDataStore: PlayerSettingsStore
) {
    @Volatile
    var player: ExoPlayer? = null
    val claimed = AtomicBoolean(false)
    val disabled = AtomicBoolean(false)

    @Volatile
    var released = false

    init {
        // The trailer player is prepared off the constructing thread.
        Thread {
            runCatching {
                val built = ExoPlayer.Builder(context).build()
                synchronized(this) {
                    // Release is posted to the player's own application looper, the thread
                    // ExoPlayer expects calls on.
                    if (released) Handler(built.applicationLooper).post { runCatching { built.release() } }
                    else player = built
                }
            }
        }.start()
    }

    fun stopPlayer() {
        // Does nothing before the background build finishes.
        val exo = player ?: return
        runCatching {
            exo.playWhenReady = false
            exo.stop()
            exo.clearMediaItems()
        }
    }

    /** Gives the trailer player up for good, when the screen that shared it closes. */
    @Synchronized
    fun release() {
        released = true
        player?.let { runCatching { it.release() } }
        player = null
    }

    fun reclaim() {
        if (disabled.get()) return
        // Only a claimed player is reclaimed; when disabled, claimed stays as it is.
        if (claimed.compareAndSet(true, false)) {
            Log.d("TrailerPlayerPool", "Reclaiming trailer player")
        }
    }
}
