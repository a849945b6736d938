/*
 * Handles a click on a stream. It publishes a channel-list context for the portal and the selected
 * category, records the stream as the selected one, builds a playback URL from the portal address
 * and the stream, and hands that URL and the stream name to onPlay.
 */
package app.ui5

import iptv.IptvStream
import iptv.PortalEntity
import iptv.StreamCategory
import playback.ChannelListContext
import playback.PlaybackSession
import streaming.StreamUrlBuilder

class StreamClickAction(
    val portal: PortalEntity,
    val stream: IptvStream,
    val channels: List<IptvStream>,
    val loadedSettings: LoadedSettings,
    val onPlay: Function2<Any?, Any?, Any?>,
    val categories: e1.l1_2<Any?>,
    val selectedCategoryId: e1.l1_2<Any?>
) : Function0<Unit> {

    override fun invoke() {
        val stream = stream
        val currentStreamId = stream.streamId
        val category = (categories.value as List<StreamCategory>).firstOrNull {
            it.id == selectedCategoryId.value as String?
        }
        // When no category id equals the selected id, the context uses the name "Channels"
        // instead.
        val categoryName = category?.name ?: "Channels"
        PlaybackSession.channelContext.value = ChannelListContext(portal, categoryName, currentStreamId, channels)
        loadedSettings.selectedStreamId.value = currentStreamId
        val url = StreamUrlBuilder.buildUrl(portal.url, stream)
        onPlay.invoke(url, stream.name)
    }
}
