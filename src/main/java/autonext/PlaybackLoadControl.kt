/*
 * Extends Media3's DefaultLoadControl with two overrides that can change at runtime: back-buffer
 * duration and target buffer size. The setters write volatile fields, and a negative input clears
 * its field to -1. Each overridden getter reads its field once. When no override is set, the
 * target size falls back to the constructor's fallbackTargetBuffer and the back-buffer duration
 * falls back to the parent's value.
 */
package autonext

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.DefaultAllocator

class PlaybackLoadControl(
    minBufferMs: Int,
    maxBufferMs: Int,
    bufferForPlaybackMs: Int,
    bufferForPlaybackAfterRebufferMs: Int,
    backBufferDurationMs: Int,
    private val fallbackTargetBuffer: Long,
    allocator: DefaultAllocator
) : DefaultLoadControl(
    allocator,
    minBufferMs,
    maxBufferMs,
    bufferForPlaybackMs,
    bufferForPlaybackAfterRebufferMs,
    DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES,
    true,
    backBufferDurationMs,
    true
) {
    @Volatile
    private var backBufferOverrideUs: Long = -1L
    @Volatile
    private var targetBufferOverrideBytes: Long = -1L

    fun setBackBufferDurationSeconds(seconds: Int) {
        backBufferOverrideUs = if (seconds < 0) {
            -1L
        } else {
            // Multiplying by one million converts seconds to microseconds, so 30 s becomes
            // 30,000,000 µs; the Long multiplier keeps large inputs from overflowing Int.
            seconds * 1_000_000L
        }
    }

    fun setTargetBufferBytes(bytes: Long) {
        targetBufferOverrideBytes = if (bytes < 0) -1L else bytes
    }

    override fun calculateTargetBufferBytes(trackSelectionArray: Array<out ExoTrackSelection?>): Int {
        val override = targetBufferOverrideBytes
        val target = if (override >= 0) override else fallbackTargetBuffer
        // Caps the value at Int.MAX_VALUE because the parent method returns Int; a
        // 3,000,000,000-byte target becomes 2,147,483,647.
        return target.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    override fun getBackBufferDurationUs(playerId: PlayerId): Long {
        val override = backBufferOverrideUs
        return if (override >= 0) {
            override
        } else {
            super.getBackBufferDurationUs(playerId)
        }
    }
}
