/*
 * Builds a suspend block that fetches an M3U playlist over HTTP, parses it into channels and, only
 * when both steps produce something, adds it as a new playlist on the view model and persists it.
 * The network read runs on the IO dispatcher. The in-memory list is updated before the two store
 * writes. Any other failure reports false with a message, while cancellation is rethrown without
 * calling onResult.
 */
package app.ui5

import android.util.Log
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import iptv.IptvViewModel
import iptv.M3uPlaylist
import app.iptv.reddit.M3uParser
import okhttp3.OkHttpClient
import okhttp3.Request

// Downloads the playlist at url, stores it as a new playlist and reports the outcome through onResult
internal fun addM3uPlaylistJob(
    url: String,
    onResult: (Boolean, String) -> Unit,
    name: String,
    viewModel: IptvViewModel,
): suspend CoroutineScope.() -> Unit = job@{
    try {
        val request = Request.Builder()
            .url(url.trim())
            .addHeader("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
            .build()
        val client = OkHttpClient.Builder().build()
        val body = withContext(Dispatchers.IO) {
            // A missing body becomes an empty string, which the blank check below then rejects;
            // use closes the response after reading.
            client.newCall(request).execute().use { response -> response.body?.string().orEmpty() }
        }
        if (body.isBlank()) {
            onResult(false, "Failed to download playlist")
            return@job
        }
        val channels = M3uParser.parse(body)
        if (channels.isEmpty()) {
            onResult(false, "No channels found in playlist")
            return@job
        }
        // One random UUID keys both the new playlist entry and its saved channel list.
        val playlistId = UUID.randomUUID().toString()
        val playlist = M3uPlaylist(
            id = playlistId,
            name = name.trim().ifEmpty { "M3U Playlist" },
            url = url.trim(),
            channels = channels,
        )
        // Builds a new list with the playlist appended and assigns it, so the state holder
        // receives a new value.
        val playlists = viewModel._playlists.value + playlist
        viewModel._playlists.value = playlists
        viewModel.store.savePlaylists(playlists)
        viewModel.store.saveChannels(playlistId, channels)
        onResult(true, "Added ${channels.size} channels")
    } catch (e: Exception) {
        // Rethrowing cancellation lets the coroutine stop instead of reporting a failure.
        if (e is CancellationException) throw e
        // Any other exception, including a malformed URL rejected by the request builder, ends here
        // with a fallback message when it has none.
        Log.e("IptvViewModel", "Failed adding M3U: ${e.message}")
        onResult(false, e.message ?: "Failed to add M3U")
    }
}
