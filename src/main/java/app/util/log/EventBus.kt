/*
 * Broadcasts watch events only to collectors active at emit time, buffering up to 16 pending
 * events and dropping the oldest when the buffer is full.
 */
package app.util.log

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus {
    val events = MutableSharedFlow<WatchEvent>(
        replay = 0, extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun emitEvent(event: WatchEvent) {
        events.emit(event)
    }

    /**
     * With DROP_OLDEST the buffer never blocks, so this returns true rather than failing, and
     * emitEvent never suspends.
     */
    fun tryEmitEvent(event: WatchEvent): Boolean {
        return events.tryEmit(event)
    }
}
