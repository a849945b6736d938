/*
 * Pairs a buffered channel of back events with a coroutine, started at construction, that runs
 * BackHandlerCoroutine on this controller. offer pushes events without suspending, close ends the
 * event flow normally, and cancel cancels both the channel and the job.
 */
package app.tv.ui

import androidx.activity.BackEventCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class BackCallbackController(
    scope: CoroutineScope,
    var enabled: Boolean,
    collector: suspend (Flow<BackEventCompat>) -> Unit,
    host: BackProgressCallback
) {
    val events: Channel<BackEventCompat> = Channel(Channel.BUFFERED, BufferOverflow.SUSPEND)
    /**
     * The job is started inside the constructor, so events must be declared above it for the
     * coroutine to see a ready channel.
     */
    val job: Job = scope.launch {
        BackHandlerCoroutine(host, collector, this@BackCallbackController).run()
    }

    fun cancel() {
        events.cancel(CancellationException("onBack cancelled"))
        job.cancel()
    }

    fun close() {
        events.close(null)
    }

    fun isEnabled(): Boolean = enabled

    /**
     * trySend never suspends; a full buffer or a closed or cancelled channel shows up as a failed
     * ChannelResult.
     */
    fun offer(value: BackEventCompat): ChannelResult<Unit> = events.trySend(value)

    fun disable() {
        enabled = false
    }
}
