package app.trakt

import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.channels.Channel

// Variant 0 reports streams under the HTTP add-on name, any other variant under the plain one.
internal class AddonStreamSender(
    private val variant: Int,
    private val channel: Channel<AddonStreams>
) {
    suspend operator fun invoke(streams: List<Stream>) {
        // An empty list sends nothing, so the channel never receives an empty AddonStreams entry.
        if (streams.isNotEmpty()) {
            val addonName = if (variant == 0) "TeltaVanHTTP" else "TeltaVan"
            channel.send(AddonStreams(addonName, null, streams))
        }
    }
}
