package app.media.parse

import android.net.Uri
import android.util.Log
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The extractor under the name its audio extraction and suspend bodies call it by. */
typealias ExtractorConfig = RankingOrder

/**
 * Where the extractor reads YouTube: www.youtube.com unless the System property names another server
 * (the stand-in under stubs/server in tests and the start command).
 */
object YouTubeBaseUrl {
    const val PROPERTY = "teltavan.youtube.baseUrl"
    const val DEFAULT = "https://www.youtube.com"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: DEFAULT
}

/**
 * Picks and orders the streams of a trailer video: the in-app YouTube extractor. It reads the watch
 * page's InnerTube key once (kept [CONFIG_LIFETIME_MS]), asks the player call as each client of
 * [InnerTubeConfig.clientContexts] in turn, and takes the best video and the default audio stream.
 */
class RankingOrder {
    val client: Lazy<OkHttpClient> = lazy { OkHttpClient.Builder().build() }

    private val configLock = Mutex()
    private var cachedConfig: CachedConfig? = null
    private val moshi = Moshi.Builder().build()

    /** A watch URL's video and audio streams; null for a URL with no valid id or a video no client plays. */
    suspend fun extractPlayback(youtubeUrl: String): TrailerPlaybackSource? {
        val videoId = videoIdOf(youtubeUrl) ?: return null
        val videoUrl = extractVideoStream(videoId) ?: return null
        return TrailerPlaybackSource(videoUrl, AudioStreamExtractorCoroutine(videoId, this).extractAudioStream())
    }

    /** The best video stream of the first client that gets any, as extractAudioStream takes audio. */
    private suspend fun extractVideoStream(videoId: String): String? {
        val config = fetchConfig(false)
        for (client in InnerTubeConfig.clientContexts) {
            try {
                val response = fetchPlayerResponse(config.apiKey, videoId, client, config.visitorData)
                val status = InnerTubeConfig.getMapOrNull("playabilityStatus", response)?.get("status")?.toString()
                if (status != "OK") {
                    Log.d("InAppYouTubeExtractor", "client ${client.name} not playable for $videoId: $status")
                    continue
                }
                val sd = InnerTubeConfig.getMapOrNull("streamingData", response) ?: continue
                val candidates = mutableListOf<StreamCandidate>()
                // Adaptive video first; a muxed format stands in when a client gives none.
                for (f in InnerTubeConfig.getListOrEmpty("adaptiveFormats", sd) + InnerTubeConfig.getListOrEmpty("formats", sd)) {
                    val url = f["url"]?.toString() ?: continue
                    val mime = f["mimeType"]?.toString() ?: ""
                    if (!mime.contains("video/")) continue
                    val height = InnerTubeConfig.getDoubleOrNull("height", f)?.toInt()
                        ?: InnerTubeConfig.resolutionPattern.find(f["qualityLabel"]?.toString().orEmpty())?.groupValues?.get(1)?.toIntOrNull()
                        ?: 0
                    val bitrate = InnerTubeConfig.getDoubleOrNull("bitrate", f) ?: 0.0
                    // Height dominates; bitrate splits equal heights.
                    candidates += StreamCandidate(
                        client.name, client.priority, url, height * 1_000_000_000.0 + bitrate, hasNParam(url),
                        f["itag"]?.toString() ?: "", height, InnerTubeConfig.getDoubleOrNull("fps", f)?.toInt() ?: 0,
                        if (mime.contains("webm")) "webm" else "mp4", true,
                    )
                }
                val best = sortCandidates(candidates).firstOrNull() ?: continue
                return resolveStreamUrl(best.url)
            } catch (e: Exception) {
                Log.w("InAppYouTubeExtractor", "extractVideoStream client ${client.name} failed for $videoId: ${e.message}")
            }
        }
        return null
    }

    /** The id of a watch, short or embed URL, or a bare id; null when it is not eleven id characters. */
    fun videoIdOf(youtubeUrl: String): String? {
        val uri = Uri.parse(youtubeUrl.trim())
        val candidate = uri.getQueryParameter("v") ?: uri.lastPathSegment ?: youtubeUrl.trim()
        return candidate.takeIf { InnerTubeConfig.videoIdPattern.matches(it) }
    }

    /** The watch page's InnerTube key and visitor data, read once and kept; [force] reads them again. */
    suspend fun fetchConfig(force: Boolean): CachedConfig = configLock.withLock {
        cachedConfig?.takeIf { !force && System.currentTimeMillis() - it.fetchedAt < CONFIG_LIFETIME_MS }?.let { return@withLock it }
        val html = get(YouTubeBaseUrl.value + "/watch?v=" + CONFIG_VIDEO_ID)
        val apiKey = InnerTubeConfig.apiKeyPattern.find(html)?.groupValues?.get(1)
            ?: throw IllegalStateException("no InnerTube key on the watch page")
        CachedConfig(apiKey, InnerTubeConfig.visitorDataPattern.find(html)?.groupValues?.get(1)).also { cachedConfig = it }
    }

    /** The player call's answer for [videoId] as [client] asks it. */
    suspend fun fetchPlayerResponse(apiKey: String, videoId: String, client: ClientConfig, visitorData: String?): Map<*, *> {
        val body = moshi.adapter(Map::class.java).toJson(
            mapOf("context" to mapOf("client" to client.context), "videoId" to videoId, "contentCheckOk" to true, "racyCheckOk" to true),
        )
        val headers = buildHeaders(InnerTubeConfig.defaultHeaders).newBuilder()
            .set("user-agent", client.userAgent)
            .set("X-YouTube-Client-Name", client.clientId)
            .set("X-YouTube-Client-Version", client.version)
            .apply { if (visitorData != null) set("X-Goog-Visitor-Id", visitorData) }
            .build()
        val request = Request.Builder()
            .url(YouTubeBaseUrl.value + "/youtubei/v1/player?key=" + Uri.encode(apiKey) + "&prettyPrint=false")
            .headers(headers)
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        val text = withContext(Dispatchers.IO) {
            this@RankingOrder.client.value.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("player call answered ${response.code}")
                response.body?.string().orEmpty()
            }
        }
        return moshi.adapter(Map::class.java).fromJson(text) ?: emptyMap<String, Any?>()
    }

    /** A stream URL whose "n" parameter YouTube throttles until the player script transforms it. */
    fun hasNParam(url: String): Boolean = Uri.parse(url).getQueryParameter("n") != null

    /** Default audio track first, then URLs that need no transform, then the higher score. */
    fun sortCandidates(candidates: List<StreamCandidate>): List<StreamCandidate> = candidates.sortedWith(
        compareByDescending<StreamCandidate> { it.isDefaultAudioTrack }.thenBy { it.hasN }.thenBy { it.priority }.thenByDescending { it.score },
    )

    /**
     * The URL to play. An "n" parameter is left as given: the player script's transform is not run
     * here, so such a stream may play throttled.
     */
    suspend fun resolveStreamUrl(url: String): String = url

    private suspend fun get(url: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).headers(buildHeaders(InnerTubeConfig.defaultHeaders)).get().build()
        client.value.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("$url answered ${response.code}")
            response.body?.string().orEmpty()
        }
    }

    companion object {
        /** How long a watch page's key is kept. */
        const val CONFIG_LIFETIME_MS = 6 * 60 * 60 * 1000L

        /** Any public video's watch page carries the key; this one is YouTube's own first upload. */
        private const val CONFIG_VIDEO_ID = "jNQXAC9IVRw"

        @JvmStatic
        fun buildHeaders(values: Map<*, *>): Headers =
            Headers.Builder().apply { values.forEach { (name, value) -> add(name.toString(), value.toString()) } }.build()
    }
}
