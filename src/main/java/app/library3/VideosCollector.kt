/*
 * Watches stream events and keeps the video list from the latest StreamsLoaded event in a shared
 * reference. Other events leave it unchanged.
 */
package app.library3

import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private class VideosCollector(private val videosRef: Ref.ObjectRef<List<Video>>) : FlowCollector<StreamEvent> {
    override suspend fun emit(value: StreamEvent) {
        if (value is StreamsLoaded) videosRef.element = value.meta.videos
    }
}
