/*
 * Records OkHttp timing for one call ID and appends a one-line summary to the shared CrashLogger
 * event deque when the call ends, fails or is canceled. Event callbacks store
 * SystemClock.elapsedRealtime() stamps in fields, and logSummary turns them into durations, using
 * -1 whenever a needed stamp is still zero. callStart increments a global counter and a per-host
 * counter in CrashLogger, and logSummary decrements both, never below zero, but only if callStart
 * ran. An AtomicBoolean limits each listener to one summary and one set of decrements. The deque
 * is trimmed to the 50 newest lines after each append.
 */
package app.player

import android.os.SystemClock
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class NetTimingListener(private val callId: Long) : EventListener() {
    /**
     * A value of zero means callStart never ran, and every duration measured from the call start
     * then becomes -1.
     */
    private var callStartMs = 0L
    private var connectCount = 0
    /**
     * This is the global counter's value before this call incremented it, so the first concurrent
     * call logs 0. It stays -1 if callStart never ran.
     */
    private var requestSeq = -1
    private var hostInflight = -1
    private var host: String? = null
    private var rangeHeader: String? = null
    private var dnsStartMs = 0L
    private var dnsEndMs = 0L
    /**
     * Durations start at -1, so a phase that never happened, such as DNS on a pooled connection,
     * is logged as -1 and not 0.
     */
    private var dnsDurationMs = -1L
    private var connectStartMs = 0L
    private var connectEndMs = 0L
    private var connectDurationMs = -1L
    private var secureStartMs = 0L
    private var tlsDurationMs = -1L
    private var headersEndMs = 0L
    private var headersDurationMs = -1L
    private var statusCode = -1
    private var protocolName: String? = null
    private var connAcquiredMs = 0L
    /**
     * Several terminal callbacks can reach logSummary for one call, so this flag lets only the
     * first one log and decrement.
     */
    private val finished = AtomicBoolean(false)

    override fun callStart(call: Call) {
        callStartMs = SystemClock.elapsedRealtime()
        val request = call.request()
        rangeHeader = request.header("Range")
        val requestHost = request.url.host
        host = requestHost
        // The counter is shared by every listener whose request has the same host, and it is
        // created at zero the first time that host is seen.
        val counter = CrashLogger.callStates.getOrPut(requestHost) { AtomicInteger(0) }
        // getAndIncrement returns the value before the increment, and coerceAtLeast keeps the
        // logged value from going negative.
        requestSeq = CrashLogger.listenerCount.getAndIncrement().coerceAtLeast(0)
        hostInflight = counter.getAndIncrement().coerceAtLeast(0)
    }

    override fun callEnd(call: Call) {
        logSummary("ok")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        logSummary("failed")
    }

    override fun canceled(call: Call) {
        logSummary("canceled")
    }

    override fun dnsStart(call: Call, domainName: String) {
        dnsStartMs = SystemClock.elapsedRealtime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        dnsEndMs = SystemClock.elapsedRealtime()
        // For example, a start at 1000 and an end at 1040 give 40. A missing start gives -1.
        dnsDurationMs = if (dnsStartMs > 0) (dnsEndMs - dnsStartMs).coerceAtLeast(0) else -1L
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // This counts every connect attempt, including retries. A count of zero is logged as
        // pooled=true, because no new socket was opened.
        connectCount++
        connectStartMs = SystemClock.elapsedRealtime()
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        connectEndMs = SystemClock.elapsedRealtime()
        connectDurationMs = if (connectStartMs > 0) (connectEndMs - connectStartMs).coerceAtLeast(0) else -1L
        // The protocol from a fresh connect is kept. connectionAcquired only fills it in when it
        // is still null, which is the case for pooled connections.
        if (protocol != null) protocolName = protocol.toString()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        val end = SystemClock.elapsedRealtime()
        // A failed attempt logs its own line at once, without checking the finished flag, so one
        // call can add several lines to the deque.
        connectDurationMs = if (connectStartMs > 0) (end - connectStartMs).coerceAtLeast(0) else -1L
        val hostLabel = host ?: "unknown"
        val line = "NET_CONN id=$callId connectFailed after ${connectDurationMs}ms host=$hostLabel err=${ioe.message}"
        val events = CrashLogger.events
        events.addLast(line)
        while (events.size > 50) {
            events.pollFirst()
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        connAcquiredMs = SystemClock.elapsedRealtime()
        // Only runs when connectEnd has not already set the protocol.
        if (protocolName == null) {
            protocolName = connection.protocol().toString()
        }
    }

    override fun secureConnectStart(call: Call) {
        secureStartMs = SystemClock.elapsedRealtime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        tlsDurationMs = if (secureStartMs > 0L) {
            (SystemClock.elapsedRealtime() - secureStartMs).coerceAtLeast(0L)
        } else {
            -1L
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        headersEndMs = SystemClock.elapsedRealtime()
        // This is measured from the call start, so it includes DNS, connect and TLS time.
        headersDurationMs = if (callStartMs > 0) (headersEndMs - callStartMs).coerceAtLeast(0) else -1L
        statusCode = response.code
        // Redirect responses are skipped, so the tag names the host of the final response. A blank
        // host clears the tag.
        if (!response.isRedirect) {
            val currentHost = response.request.url.host
            CrashLogger.currentTag = if (currentHost.isBlank()) null else currentHost
        }
    }

    private fun logSummary(outcome: String) {
        // Only the first caller gets true here. Any later terminal callback returns without
        // logging again.
        if (!finished.compareAndSet(false, true)) return
        val hostLabel = host ?: "unknown"
        // Decrements happen only when callStart incremented, so the counters stay matched to the
        // calls in flight.
        if (callStartMs > 0) {
            CrashLogger.listenerCount.updateAndGet { index ->
                if (index <= 0) 0 else index - 1
            }
            val counter = CrashLogger.callStates[hostLabel]
            counter?.updateAndGet { index ->
                if (index <= 0) 0 else index - 1
            }
        }
        val total = if (callStartMs > 0) (SystemClock.elapsedRealtime() - callStartMs).coerceAtLeast(0) else -1L
        val rangeLabel = rangeHeader ?: "none"
        val proto = protocolName ?: "unknown"
        val preDnsMs = if (dnsStartMs > 0 && callStartMs > 0) (dnsStartMs - callStartMs).coerceAtLeast(0) else -1L
        // This is the gap between the end of DNS and the start of the connect, logged as route.
        val connectMs = if (dnsEndMs > 0 && connectStartMs > 0) (connectStartMs - dnsEndMs).coerceAtLeast(0) else -1L
        // This is the time from connect end to headers. For example, 2000 and 2150 give 150. On a
        // pooled connection connectEndMs stays 0, so this is -1.
        val ttfbMs = if (connectEndMs > 0 && headersEndMs > 0) (headersEndMs - connectEndMs).coerceAtLeast(0) else -1L
        // This uses the moment a connection was acquired, so unlike ttfb it is also filled in when
        // the connection was reused.
        val acqToHeadersMs = if (connAcquiredMs > 0 && headersEndMs > 0) (headersEndMs - connAcquiredMs).coerceAtLeast(0) else -1L
        val line = buildString {
            append("NET_CONN id=")
            append(callId)
            append(" outcome=")
            append(outcome)
            append(" pooled=")
            append(connectCount == 0)
            append(" opens=")
            append(connectCount)
            append(" dns=")
            append(dnsDurationMs)
            append("ms connect=")
            append(connectDurationMs)
            append("ms tls=")
            append(tlsDurationMs)
            append("ms headers=")
            append(headersDurationMs)
            append("ms total=")
            append(total)
            append("ms preDns=")
            append(preDnsMs)
            append("ms route=")
            append(connectMs)
            append("ms ttfb=")
            append(ttfbMs)
            append("ms acqToHdr=")
            append(acqToHeadersMs)
            append("ms inflight=")
            append(requestSeq)
            append(" hostInflight=")
            append(hostInflight)
            append(" code=")
            append(statusCode)
            append(" proto=")
            append(proto)
            append(" range=")
            append(rangeLabel)
            append(" host=")
            append(hostLabel)
        }
        // Keep only the most recent 50 entries.
        val events = CrashLogger.events
        events.addLast(line)
        while (events.size > 50) {
            events.pollFirst()
        }
    }
}
