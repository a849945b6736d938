/*
 * Collects stream events and keeps the watchable episodes from each StreamsLoaded event in a
 * shared reference the caller reads.
 */
package app.home

import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class WatchableEpisodesCollector(
    private val episodes: Ref.ObjectRef<List<Video>>,
) : FlowCollector<StreamEvent> {

    override suspend fun emit(value: StreamEvent) {
        // Events other than StreamsLoaded are ignored. Each later StreamsLoaded replaces the
        // stored list.
        if (value is StreamsLoaded<*>) {
            // The cast throws a ClassCastException if meta is not a Meta.
            val list = (value.meta as Meta).watchableEpisodes()
            episodes.element = list
        }
    }
}
