package app.music.player

import app.media.parse.RankingOrder
import app.music.MusicRow
import app.music.MusicTrack
import com.teltavan.tv.data.music.DeezerAlbumDetail
import com.teltavan.tv.data.music.DeezerAlbumRef
import com.teltavan.tv.data.music.DeezerPage
import com.teltavan.tv.data.music.DeezerTrack
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Client of the music API: charts, search, albums and the playable URL of a track.
 * The base URL is read from the system property [BASE_URL_PROPERTY], so a local stand-in can
 * take the place of the real service.
 */
class MusicService(
    private val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL,
    private val client: OkHttpClient = OkHttpClient(),
) {
    /**
     * The graph's constructor. It hands over the stream ranking that trailers use; the music API
     * answers one stream URL per track, so there is nothing to rank and the setting gives the URL.
     */
    constructor(rankingOrder: RankingOrder) : this()

    private val json = Json { ignoreUnknownKeys = true }

    suspend fun chartTracks(): List<DeezerTrack> = get<DeezerPage<DeezerTrack>>("/chart/0/tracks").data

    suspend fun chartAlbums(): List<DeezerAlbumRef> = get<DeezerPage<DeezerAlbumRef>>("/chart/0/albums").data

    suspend fun searchTracks(query: String): List<DeezerTrack> =
        get<DeezerPage<DeezerTrack>>("/search?q=" + URLEncoder.encode(query, "UTF-8")).data

    suspend fun searchAlbums(query: String): List<DeezerAlbumRef> =
        get<DeezerPage<DeezerAlbumRef>>("/search/album?q=" + URLEncoder.encode(query, "UTF-8")).data

    suspend fun album(id: Long): DeezerAlbumDetail = get("/album/$id")

    suspend fun track(id: Long): DeezerTrack = get("/track/$id")

    /** Home rows: the top tracks, then one row per charting album (albums without tracks are left out). */
    suspend fun homeRows(): List<MusicRow> = coroutineScope {
        val top = async { chartTracks() }
        val albums = chartAlbums().take(MAX_ALBUM_ROWS).map { ref -> async { album(ref.id) } }
        val rows = listOf(MusicRow("Top Tracks", top.await().map { it.toMusicTrack() })) +
            albums.awaitAll().map { detail ->
                MusicRow(detail.title, detail.tracks?.data.orEmpty().map { it.toMusicTrack(detail) })
            }
        rows.filter { it.tracks.isNotEmpty() }
    }

    suspend fun search(query: String): List<MusicTrack> = searchTracks(query).map { it.toMusicTrack() }

    /** The URL the player streams for [trackId], looked up fresh since preview links expire. */
    suspend fun streamUrl(trackId: String): String = track(trackId.toLong()).preview

    private suspend inline fun <reified T> get(path: String): T = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(baseUrl.trimEnd('/') + path).build()
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code} for $path")
            json.decodeFromString<T>(body)
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "teltavan.music.baseUrl"
        const val DEFAULT_BASE_URL = "https://api.deezer.com"
        private const val MAX_ALBUM_ROWS = 4

        fun DeezerTrack.toMusicTrack(detail: DeezerAlbumDetail? = null): MusicTrack {
            val cover = album?.coverMedium ?: detail?.coverMedium ?: ""
            return MusicTrack(
                id = id.toString(),
                title = title,
                artist = artist.name.ifEmpty { detail?.artist?.name.orEmpty() },
                album = album?.title ?: detail?.title,
                durationText = if (duration > 0) "%d:%02d".format(duration / 60, duration % 60) else null,
                durationSeconds = duration.toLong().takeIf { it > 0 },
                thumbnailUrl = cover,
                backdropUrl = album?.coverXl ?: detail?.coverXl,
            )
        }
    }
}
