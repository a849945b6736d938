/*
 * Replaces a stream in the player state. Kind 0 works on the selected stream and its available
 * list, and any other kind works on the episode pair.
 */
package app.player

import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.flow.update

class StreamSelectionUpdater(private val owner: PlayerViewModel2, private val kind: Int) : (Stream, Stream) -> Unit {
    override fun invoke(stream: Stream, playedEpisode: Stream) { when (kind) {
        // The list is reconciled and the state copied only when replaceStream returns a different
        // stream; an equal result hands back the same state object.
        0 -> owner.playerStateFlow.update { state -> val updated = StreamResolver.replaceStream(owner, state.selectedStream, stream, playedEpisode)
            if (updated != state.selectedStream) { val list = StreamResolver.reconcileStreams(state.availableStreams, updated); state.copy(selectedStream = updated, availableStreams = list) } else state }
        else -> owner.playerStateFlow.update { state -> val updated = StreamResolver.replaceStream(owner, state.selectedEpisodeStream, stream, playedEpisode)
            if (updated != state.selectedEpisodeStream) { val list = StreamResolver.reconcileStreams(state.availableEpisodeStreams, updated); state.copy(selectedEpisodeStream = updated, availableEpisodeStreams = list) } else state }
    } }
}
