package app.player

import app.iptv.reddit.PortalRepository
import okhttp3.OkHttpClient

// The stream probe as fetchSources calls it: the IPTV search's health probe, on the caller's client.
object DashWebViewLauncher {
    suspend fun probeMediaUrl(client: OkHttpClient, url: String): Boolean = PortalRepository.probe(url, client)
}
