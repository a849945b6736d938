/*
 * Suspend function object that, unless its boolean is true, resolves streams for the stored
 * request and episode through StreamRepository, passing the channel along, then emits one Unit.
 */
package app.trakt

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class RetryFlowCollector(
    private val resolver: StreamRepository,
    private val request: StreamRequest,
    private val seasonNumber: Int?,
    private val episodeNumber: Int?,
    private val channel: Channel<Any?>
) : suspend (FlowCollector<Unit>, Boolean) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, flagIgnored: Boolean) {
        if (flagIgnored) return
        resolver.resolveStreams(
            mediaId     = request.id,
            mediaType   = request.mediaType,
            source      = request.source,
            season      = seasonNumber,
            episode     = episodeNumber,
            flow        = channel
        )
        // Emitted only after resolveStreams returns, so the collector sees one signal per finished
        // resolution.
        collector.emit(Unit)
    }
}
