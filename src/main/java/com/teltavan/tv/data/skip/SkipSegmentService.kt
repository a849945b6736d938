package com.teltavan.tv.data.skip

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.remote.api.IntroDbSegment
import com.teltavan.tv.data.remote.api.IntroDbSegmentsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * An episode's (or a movie's) intro, recap and outro from the IntroDB segment service, by TMDB id.
 * The service's address is read on each call: the System property names another server (the
 * stand-in under stubs/server in tests).
 */
object SkipSegmentService {
    const val BASE_URL_PROPERTY = "teltavan.introdb.baseUrl"
    const val DEFAULT_BASE_URL = "https://localhost/"
    const val SOURCE = "introdb"

    private val client = OkHttpClient()
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(IntroDbSegmentsResponse::class.java)

    private val baseUrl: String get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL

    /**
     * The segments in start order; none when the service knows none for the title (its 404). Other
     * failures throw, so a caller can keep the segments it has.
     */
    suspend fun fetchSegments(tmdbId: Int, isMovie: Boolean, season: Int?, episode: Int?): List<SkipSegment> = withContext(Dispatchers.IO) {
        val url = "${baseUrl}segments".toHttpUrl().newBuilder()
            .addQueryParameter("tmdb_id", tmdbId.toString())
            .addQueryParameter("type", if (isMovie) "movie" else "tv")
            .apply {
                if (!isMovie && season != null && episode != null) {
                    addQueryParameter("season", season.toString())
                    addQueryParameter("episode", episode.toString())
                }
            }
            .build()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.code == 404) return@withContext emptyList()
            if (!response.isSuccessful) throw IOException("Segments: HTTP ${response.code}")
            val body = adapter.fromJson(response.body?.string().orEmpty()) ?: return@withContext emptyList()
            segmentsOf(body)
        }
    }

    /** A part without both ends, or ending where it starts, is no segment. */
    fun segmentsOf(response: IntroDbSegmentsResponse): List<SkipSegment> =
        listOf(SkipType.INTRO to response.intro, SkipType.RECAP to response.recap, SkipType.OUTRO to response.outro)
            .mapNotNull { (type, part) -> part?.toSegment(type) }
            .sortedBy { it.startMs }

    private fun IntroDbSegment.toSegment(type: SkipType): SkipSegment? {
        val start = startMs ?: return null
        val end = endMs ?: return null
        if (start < 0 || end <= start) return null
        return SkipSegment(type, start, end, SOURCE)
    }
}
