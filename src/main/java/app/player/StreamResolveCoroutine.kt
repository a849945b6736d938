/*
 * Resolves one stream for a video by collecting the repository's stream flow for its name, id,
 * season and episode through a StreamCollector. The Ref holders are shared with that collector, so
 * resolved, latestStreams and selectedStream carry its state over once collection ends. If nothing
 * was picked, selectStream runs once over the last received list and any result is published. The
 * completion deferred is completed at the end in every case.
 */
package app.player

import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlaybackStreamState
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.Video
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class StreamResolveCoroutine(
    val owner: PlayerViewModel2,
    val name: String,
    val video: Video,
    val resolved: Ref.BooleanRef,
    val latestStreams: Ref.ObjectRef<List<Stream>?>,
    val completion: CompletableDeferred<Unit>,
    val collectorFlag: Ref.BooleanRef,
    val settings: PlayerSettings,
    val latestRef: Ref.ObjectRef<Any?>,
    val candidates: ArrayList<Stream>,
    val autoPlayMode: AutoPlayMode,
    val preference: String,
    val playbackState: PlaybackStreamState,
    val primaryFilter: Set<String>,
    val secondaryFilter: Set<String>,
    val autoSelect: Boolean,
    val selectedStream: Ref.ObjectRef<Stream?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = owner.streamRepository.getStreams(name, video.id, video.season, video.episode)
        // Collection suspends until the flow finishes, so the fallback below only sees the final
        // state left in the shared refs.
        flow.collect(
            StreamCollector(
                latestStreams,
                resolved,
                collectorFlag,
                settings,
                latestRef,
                candidates,
                autoPlayMode,
                preference,
                playbackState,
                primaryFilter,
                secondaryFilter,
                owner,
                autoSelect,
                selectedStream,
                completion
            )
        )
        // Nothing was picked while collecting: fall back to the last received list
        if (!resolved.element) {
            val streams = latestStreams.element
            // A null list means the flow emitted nothing the collector recorded, so no stream is
            // selected.
            if (streams != null) {
                val stream = selectStream(
                    candidates,
                    autoPlayMode,
                    preference,
                    playbackState,
                    primaryFilter,
                    secondaryFilter,
                    settings,
                    owner,
                    autoSelect,
                    streams
                )
                // When selectStream finds no match, selectedStream is left untouched.
                if (stream != null) {
                    publishStream(resolved, selectedStream, completion, stream)
                }
            }
        }
        // Waiters on completion are released even when no stream was found; complete has no effect
        // if the deferred was already completed.
        completion.complete(Unit)
    }
}
