/*
 * Packs many small, unrelated lambdas into one function class. The kind fixed at construction
 * picks a branch in invoke, which casts the single argument to the type that branch expects and
 * returns that branch's result. An argument of the wrong type for the kind throws
 * ClassCastException, and any kind without its own branch falls to the else branch, which halves
 * an Int.
 */
package app.player

import androidx.media3.datasource.DataSpec
import com.teltavan.tv.R
import kotlinx.coroutines.Deferred

/**
 * Function object whose behaviour is selected by [kind].
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Ignores the view model and fixes kind 17, so invoke formats TrackInfo values.
     */
    constructor(@Suppress("UNUSED_PARAMETER") video: PlayerViewModel) : this(17)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Maps a channel hit to its stream URL.
            0 -> return run { val ch = p1 as iptv.ChannelHit
 ch.streamUrl }
            1 -> return run { val it = p1 as Long
    }
            2 -> return run { val it = p1 as Long
 }
            3 -> return run { val it = p1 as Long

    }
            4 -> return run { val it = p1 as Long

    }
            5 -> return run { val it = p1 as BootstrapCacheEntry

    }
            6 -> return run { val it = p1 as Long
        // Builds a fresh empty deque on every call, so each caller gets its own; the Long argument
        // is only cast.
        java.util.concurrent.ConcurrentLinkedDeque<
                app.player.HttpRangeDeferred>() }
            7 -> return run { val it = p1 as Long
        java.util.concurrent.ConcurrentLinkedDeque<Deferred<ByteArray>>() }
            8 -> return run { val it = p1 as android.net.Uri
 }
            9 -> return run { val it = p1 as DataSpec
            null }
            10 -> return run { val it = p1 as Long
        java.util.concurrent.ConcurrentLinkedDeque<Deferred<ByteArray>>() }
            11 -> return run { val h = p1 as Map.Entry<String, String>

        // Locale.ROOT keeps lowercasing independent of the device locale, so an "I" in a key does
        // not become a dotless ı under a Turkish locale.
        h.key.lowercase(java.util.Locale.ROOT) }
            12 -> return run { val h = p1 as Map.Entry<String, String>

        h.value }
            13 -> return run {
                val h = p1 as Map.Entry<String, String>

                "${h.key}: ${h.value}".replace("\\", "\\\\").replace(",", "\\,")
    }
            14 -> return run { val h = p1 as Map.Entry<String, String>

        h.key.lowercase(java.util.Locale.ROOT) }
            15 -> return run { val h = p1 as Map.Entry<String, String>

        h.value }
            16 -> return run { val t = p1 as Map.Entry<String, String>

        "${t.key.trim()}:${t.value.trim()}" }
            17 -> return run { val track = p1 as TrackInfo

        "{${describe(track)}}" }
            18 -> return run {
        val s = p1 as androidx.compose.ui.focus.FocusProperties
        s.canFocus = false
    }
            19 -> return run { val it = p1 as Long
 }
            20 -> return run { val cp = p1 as Int

        // Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
        cp / 2 }
            21 -> return run { val cp = p1 as Int

        cp / 2 }
            22 -> return run { val eff = p1 as androidx.compose.runtime.DisposableEffectScope

    val tid = android.os.Process.myTid()
                // If the current priority cannot be read, 0 is recorded as the previous value.
                val prev = runCatching { android.os.Process.getThreadPriority(tid) }.getOrDefault(0)
                runCatching {
                    android.os.Process.setThreadPriority(tid, android.os.Process.THREAD_PRIORITY_DISPLAY)
                }
                // Hands the effect scope, thread id and earlier priority to
                // ThreadPriorityDisposable.
                ThreadPriorityDisposable(eff, tid, prev) }
            23 -> return run { val m = p1 as Int

        -m }
            24 -> return run { val li = p1 as Int

        -li }
            25 -> return run {
        val sv = p1 as androidx.media3.ui.SubtitleView
        // Clears the generation tag and then empties the cues, which removes any subtitles on
        // screen.
        sv.setTag(R.id.player_view_sidecar_generation_tag, null)
        sv.setCues(emptyList())
    }
            26 -> return run {
        val sv = p1 as androidx.media3.ui.SubtitleView
        sv.setTag(R.id.player_view_sidecar_generation_tag, null)
        sv.setCues(emptyList())
    }
            27 -> return run { val cp = p1 as Int

        cp / 2 }
            28 -> return run {
        val item = p1 as JellyfinB?
        item?.let { it::class }
    }
            else -> return (p1 as Int) / 2
        }
    }
}
