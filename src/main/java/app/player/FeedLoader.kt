/*
 * Resolves a playable stream URL for one hardcoded channel and publishes it to PlayerStateHolder.
 * queryFlow holds the channel id while loading and is cleared afterwards, resultsFlow receives the
 * cached hit list, and screenFlow switches to "Feeds" on success. Cached hits from refreshList are
 * preferred; otherwise up to five fetched hits are probed for sources.
 */
package app.player

import androidx.compose.runtime.MutableState
import app.channels.HardcodedChannel
import iptv.ChannelHit
import app.iptv.IptvStore
import player2.Hardcoded
import player2.PlayerStateHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedLoader(
    private val feed: HardcodedChannel,
    private val repository: IptvStore,
    private val feedStore: Hardcoded,
    private val onProgress: (streamUrl: String?, 
status: String) -> Unit,
    private val queryFlow: MutableState<String?>,
    private val resultsFlow: MutableState<List<ChannelHit>?>,
    private val screenFlow: MutableState<String?>,
) {

    suspend fun load() {
        val feedState = feedStore.allChannels
        val feedName = feed.name
        val feedId = feed.id

        queryFlow.value = feedId

        val cached = repository.refreshList(feedId)

        // A non-empty cache short-circuits the lookup: its first hit supplies the URL and the
        // whole list is published.
        if (cached.isNotEmpty()) {
            val best = cached.first()
            resultsFlow.value = cached
            PlayerStateHolder.publish(feed, cached, best.streamUrl, feedState)
            onProgress(best.streamUrl, "$feedName (${best.portal.name})")
            queryFlow.value = null
            screenFlow.value = "Feeds"
            return
        }

        val results = repository.fetchList()

        val chunk = results.take(5)
        val bestUrl = Ref.ObjectRef<String>()
        val bestPortalName = Ref.ObjectRef<String>().apply { element = "" }

        withContext(Dispatchers.IO) {
            // Hits are probed one after another; the first that yields a URL wins, and later hits
            // are still queried but their URLs are ignored.
            for (hit in chunk) {
                val url = repository.fetchSources(feedId, hit.channel.id)
                if (url != null && bestUrl.element == null) {
                    bestUrl.element = url
                    bestPortalName.element = hit.portal.name
                }
            }
        }

        queryFlow.value = null

        val final = bestUrl.element
        // When no hit yields a URL, nothing is published and the screen stays as it was, though
        // queryFlow is already cleared.
        if (final != null) {
            PlayerStateHolder.publish(feed, emptyList(), final, feedState)
            onProgress(final, "$feedName (${bestPortalName.element})")
            screenFlow.value = "Feeds"
        }
    }
}
