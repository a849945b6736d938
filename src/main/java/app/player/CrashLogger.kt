package app.player

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicInteger

/**
 * Network state kept for crash reports: calls in flight (overall and per host), the host that
 * answered last, and the most recent connection log lines, which [NetTimingListener] writes.
 */
object CrashLogger {
    val callStates = ConcurrentHashMap<String, AtomicInteger>()

    val listenerCount = AtomicInteger(0)

    val events = ConcurrentLinkedDeque<String>()

    @Volatile
    var currentTag: String? = null
}
