package app.ixrivo

import com.teltavan.tv.domain.model.WatchProgress
import java.time.Instant
import java.util.Locale
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import tracking.MediaType2
import tracking.TrackingEpisode
import tracking.TrackingExternalIds
import tracking.TrackingMediaReference
import tracking.TrackingProvider

/** Between the app's ids ("tt0111161", "tmdb:42") and the ids map Ixrivo puts on its media. */
object IdParser {
    /** The keys of Ixrivo's ids map, in the order a title's primary id is picked. */
    internal val ID_KEYS = listOf("imdb", "tmdb", "tvdb", "ixrivo", "trakt", "mal", "anilist", "kitsu", "anidb")

    /** The id the app knows the title by, or null when the media carries no id. */
    fun primaryId(media: IxrivoMedia?): String? = media?.resolveIds()?.firstOrNull()

    /** True when any id of the entry's media is [contentId]. */
    fun matchesContent(entry: IxrivoPlaybackSession, contentId: String): Boolean =
        entry.media?.resolveIds()?.any { it.equals(contentId, ignoreCase = true) } == true

    /** An ISO-8601 time in epoch milliseconds; null when missing or unparseable. */
    fun parseTimestamp(value: String?): Long? =
        value?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }

    /**
     * Ixrivo's form of [media]: the header under the bucket of its kind and the episode, numbered
     * the TVDB way when the reference says so. Ixrivo ids are the same for every account, so the
     * [account] changes nothing in it.
     */
    fun resolve(@Suppress("UNUSED_PARAMETER") account: IxrivoAccount?, media: TrackingMediaReference): IxrivoPlaybackSession {
        val ids = media.ids
        val header = IxrivoMedia(
            title = media.title,
            poster = media.posterUrl,
            year = media.year,
            ids = listOfNotNull(
                ids.imdb?.trim()?.takeIf { it.isNotBlank() }?.let { "imdb" to JsonPrimitive(it) },
                ids.tmdb?.let { "tmdb" to JsonPrimitive(it) },
                ids.tvdb?.trim()?.toLongOrNull()?.let { "tvdb" to JsonPrimitive(it) },
                ids.ixrivo?.let { "ixrivo" to JsonPrimitive(it) },
                ids.trakt?.let { "trakt" to JsonPrimitive(it) },
                ids.mal?.let { "mal" to JsonPrimitive(it) },
                ids.anilist?.let { "anilist" to JsonPrimitive(it) },
                ids.kitsu?.let { "kitsu" to JsonPrimitive(it) },
                ids.anidb?.let { "anidb" to JsonPrimitive(it) },
            ).toMap(),
        )
        val episode = media.episode?.let {
            IxrivoPlaybackEpisode(
                season = it.season,
                number = it.number,
                title = it.title,
                tvdbSeason = if (it.usesTvdbSeasonMapping) it.season else null,
                tvdbNumber = if (it.usesTvdbSeasonMapping) it.number else null,
            )
        }
        return when (media.kind) {
            MediaType2.MOVIE -> IxrivoPlaybackSession(type = "movie", movie = header)
            MediaType2.SHOW -> IxrivoPlaybackSession(type = "episode", show = header, episode = episode)
            MediaType2.ANIME -> IxrivoPlaybackSession(type = if (episode == null) "movie" else "episode", anime = header, episode = episode)
        }
    }

    /** The tracking reference of an Ixrivo session's media, the way the providers take it. */
    fun toReference(session: IxrivoPlaybackSession): TrackingMediaReference {
        val media = session.media ?: IxrivoMedia()
        fun id(key: String): String? = (media.ids[key] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotEmpty() }
        val episode = session.episode
        return TrackingMediaReference(
            kind = when (session.mediaType) {
                MediaType.MOVIES -> MediaType2.MOVIE
                MediaType.SHOWS -> MediaType2.SHOW
                MediaType.ANIME -> MediaType2.ANIME
            },
            title = media.title,
            year = media.year,
            ids = TrackingExternalIds(
                imdb = id("imdb"),
                tmdb = id("tmdb")?.toLongOrNull(),
                tvdb = id("tvdb"),
                trakt = id("trakt")?.toLongOrNull(),
                ixrivo = id("ixrivo")?.toLongOrNull(),
                mal = id("mal")?.toLongOrNull(),
                anidb = id("anidb")?.toLongOrNull(),
                anilist = id("anilist")?.toLongOrNull(),
                kitsu = id("kitsu")?.toLongOrNull(),
            ),
            episode = episode?.number?.let { number ->
                TrackingEpisode(episode.season, number, episode.title, usesTvdbSeasonMapping = episode.tvdbNumber != null)
            },
            posterUrl = media.poster,
        )
    }
}

/** Every id of the media in the app's form: the IMDb id as is, the others as "key:value". */
fun IxrivoMedia.resolveIds(): List<String> = IdParser.ID_KEYS.mapNotNull { key ->
    val value = (ids[key] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotEmpty() }
    value?.let { if (key == "imdb") it else "$key:$it" }
}

/** How the app writes title ids; the prefixed ones carry a number. */
object VideoIds {
    val supportedPrefixes: Set<String> = setOf("tmdb", "tvdb", "ixrivo", "trakt", "mal", "anilist", "kitsu", "anidb")

    /**
     * The title part of a content or video id, lower-cased: "tt0111161:1:2" gives "tt0111161",
     * "tmdb:042:1:2" gives "tmdb:42".
     */
    fun normalize(id: String): String {
        val trimmed = id.trim().lowercase(Locale.ROOT)
        val prefix = trimmed.substringBefore(':')
        if (prefix in supportedPrefixes) {
            trimmed.substringAfter(':', "").substringBefore(':').toLongOrNull()?.let { return "$prefix:$it" }
        }
        return prefix
    }
}

/** An episode asked about by video id: the title's "prefix:number" and the episode number, if any. */
data class EpisodeRef(val baseId: String, val episode: Int?)

/**
 * The progress row of a paused playback or of a history entry (an entry with watchedAt, fully
 * watched); null when the media carries no id.
 */
fun IxrivoPlaybackSession.toWatchProgress(): WatchProgress? {
    val media = media ?: return null
    val contentId = IdParser.primaryId(media) ?: return null
    val season = episode?.season
    val number = episode?.number
    val watched = watchedAt != null
    val percent = if (watched) 100.0 else progress
    val durationMs = (media.runtime ?: 0) * 60_000L
    return WatchProgress(
        contentId = contentId,
        contentType = if (mediaType == MediaType.MOVIES) "movie" else "series",
        title = media.title.orEmpty(),
        poster = media.poster,
        videoId = if (season != null && number != null) "$contentId:$season:$number" else contentId,
        season = season,
        episode = number,
        episodeTitle = episode?.title,
        position = (durationMs * percent / 100.0).toLong(),
        duration = durationMs,
        lastWatched = IdParser.parseTimestamp(watchedAt ?: pausedAt) ?: 0L,
        progressPercent = percent.toFloat(),
        source = if (watched) "ixrivo_history" else "ixrivo_playback",
        trackingProviderId = TrackingProvider.IXRIVO.name.lowercase(Locale.ROOT),
        trackingProviderItemId = media.resolveIds().firstOrNull { it.startsWith("ixrivo:") },
        ixrivoPlaybackId = if (watched) null else id?.toString(),
    )
}
