/*
 * Implements OkHttp's EventListener.Factory as a single shared object, giving each new call a
 * NetTimingListener with a unique, increasing ID. Concurrent collections hold per-call timing
 * state and recent timed events, and any thread can read them or clear them with reset.
 */
package app.player

import okhttp3.Call
import okhttp3.EventListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicLong

/**
 * Factory that creates a per-call timing listener for each OkHttp call.
 */
object TrackingEventListenerFactory : EventListener.Factory {
    private val callCounter = AtomicLong(0)
    val listenerCount = java.util.concurrent.atomic.AtomicInteger(0)

    // Current resource tag
    @Volatile var currentTag: String? = null

    // Per-call start times keyed by call ID
    @JvmField
    val callStates = ConcurrentHashMap<Long, CallTimingState>()

    // Recent timing events
    data class TimedEvent(val timestamp: Long, val elapsedMs: Double, val message: String, val tag: String?)

    @JvmField
    val events = ConcurrentLinkedDeque<TimedEvent>()

    /**
     * Returns a snapshot copy, so callers can iterate while new events keep arriving.
     */
    fun getEvents(): List<TimedEvent> = events.toList()

    /**
     * callCounter is not reset, so call IDs keep increasing across resets and never reuse an old
     * callStates key.
     */
    fun reset() {
        events.clear()
        currentTag = null
        listenerCount.set(0)
        callStates.clear()
    }

    data class CallTimingState(val callId: Long, var dnsStartNs: Long = 0, var connectStartNs: Long = 0, var requestStartNs: Long = 0, var firstByteStartNs: Long = 0, var tag: String? = null)

    override fun create(call: Call): EventListener {
        val id = callCounter.incrementAndGet()
        return NetTimingListener(id)
    }
}
