/*
 * Searches the given portals in order for a playable stream of the channel, fetching and probing
 * on the IO dispatcher and reporting the first working URL and its portal's name through the two
 * refs.
 */
package app.player

import app.channels.HardcodedChannel
import app.iptv.reddit.HttpClientHolder
import app.iptv.reddit.PortalRepository
import iptv.VerifiedPortal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

/**
 * Goes through the portals' streams and stores the first URL that passes the probe,
 * together with the portal's name. A failing portal is skipped.
 */
suspend fun fetchSources(sources: List<VerifiedPortal>, channel: HardcodedChannel, resultRef: Ref.ObjectRef<String?>, labelRef: Ref.ObjectRef<String?>) {
    for (source in sources) {
        // Cancellation is rethrown so the coroutine can stop, while any other exception moves on
        // to the next portal.
        try {
            val list = kotlinx.coroutines.withContext(Dispatchers.IO) {
                PortalRepository.fetchStreams(source.portal, channel)
            }
            for (stream in list) {
                val url = PortalRepository.buildStreamUrl(source.portal, stream)
                // Empty built URLs are skipped without a probe.
                if (url.length > 0) {
                    val probeOk = kotlinx.coroutines.withContext(Dispatchers.IO) {
                        DashWebViewLauncher.probeMediaUrl(HttpClientHolder.client, url)
                    }
                    if (probeOk) {
                        resultRef.element = url
                        labelRef.element = source.name
                        // Returning here ends the search of the remaining streams and portals.
                        return
                    }
                }
            }
            if (resultRef.element != null) return
        } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (_: Exception) { }
    }
}
