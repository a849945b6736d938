/*
 * Builds JSON request bodies for history, removal, list and rating calls from tracking models.
 * History and removal both go through buildSyncRequest, which splits items into movies and shows
 * and collapses each show's items into a single entry. Only history bodies carry watch times and
 * the completed status. List sync turns each reference into an item aimed at the destination's
 * apiValue. The rating body carries clamped progress and puts the media under the movie, show or
 * anime key. Shared helpers trim text, drop empty id objects and turn epoch milliseconds into UTC
 * text without a date library.
 */
package app.ixrivo

import app.browse.putNumber
import app.browse.putString
import kotlin.math.round
import tracking.ListStatus
import tracking.MediaType2
import tracking.TrackingEpisode
import tracking.TrackingExternalIds
import tracking.TrackingHistoryItem
import wd.Json
import wd.JsonObject
import wd.JsonObjectBuilder

private fun buildSyncRequest(
    items: Collection<TrackingHistoryItem>,
    includeWatchedAt: Boolean,
): IxrivoHistoryMutationRequestDto {
    // Season 0 sorts after every other season, and the rest go in ascending order, so seasons [0,
    // 2, 1] come out as [1, 2, 0].
    val seasonComparator =
        compareBy<Int> { seasonNumber -> if (seasonNumber == 0) 1 else 0 }.thenBy { it }
    val movies = items
        .filter { it.media.kind == MediaType2.MOVIE }
        .map {
            it.media.toShowEntry(
                watchedAtEpochMs = if (includeWatchedAt) it.watchedAtEpochMs else null,
                includeWatchedAt = includeWatchedAt,
            )
        }
    // Non-movie items with the same buildKey become one entry, which keeps the order in which each
    // key first appears.
    val shows = items
        .filterNot { it.media.kind == MediaType2.MOVIE }
        .groupBy { it.media.buildKey() }
        .values
        .map { group ->
            val first = group.first()
            // A group item with no episode makes the whole show the entry, and the group's episode
            // items are then dropped. When several such items exist, the last one is used.
            val showOnly = group.lastOrNull { it.media.episode == null }
            if (showOnly != null) {
                showOnly.media.toShowEntry(
                    watchedAtEpochMs = showOnly.watchedAtEpochMs.takeIf { includeWatchedAt },
                    includeWatchedAt = includeWatchedAt,
                    status = if (includeWatchedAt) "completed" else null,
                )
            } else {
                val episodeItems = group.mapNotNull { item ->
                    item.media.episode?.let { episode -> item to episode }
                }
                // Keeps the first entry for each episode number, so numbers [3, 1, 3] become [3,
                // 1].
                fun List<app.ixrivo.EpisodeEntry>.distinctByEpisodeNumber(): List<app.ixrivo.EpisodeEntry> {
                    val seen = HashSet<Int>()
                    return filter { episode -> seen.add(episode.number) }
                }
                // Episodes without a season go into the flat episodes list. Episodes with a season
                // are nested under their season below.
                val episodeList = episodeItems
                    .filter { (_, episode) -> episode.season == null }
                    .map { (item, episode) ->
                        episode.toEpisodeEntry(
                            includeSeason = false,
                            includeWatchedAt = includeWatchedAt,
                            watchedAtEpochMs = item.watchedAtEpochMs,
                        )
                    }
                    .distinctByEpisodeNumber()
                // requireNotNull cannot fail here, because the filter above keeps only episodes
                // that have a season.
                val seasonList = episodeItems
                    .filter { (_, episode) -> episode.season != null }
                    .groupBy { (_, episode) -> requireNotNull(episode.season) }
                    .map { (seasonNumber, seasonItems) ->
                        app.ixrivo.IxrivoSeasonMutationDto(
                            number = seasonNumber,
                            episodes = seasonItems
                                .map { (item, episode) ->
                                    episode.toEpisodeEntry(
                                        includeSeason = false,
                                        includeWatchedAt = includeWatchedAt,
                                        watchedAtEpochMs = item.watchedAtEpochMs,
                                    )
                                }
                                .distinctByEpisodeNumber(),
                        )
                    }
                    .sortedWith(compareBy(seasonComparator) { it.number })
                // Title, year and ids come from the group's first item. The show entry itself gets
                // no watchedAt, and the anime season flag is set only when the item is anime and
                // has at least one season group.
                first.media.toShowEntry(
                    includeWatchedAt = includeWatchedAt,
                    episodes = episodeList,
                    seasons = seasonList,
                    useTvdbAnimeSeasons = first.media.kind == MediaType2.ANIME && seasonList.isNotEmpty(),
                )
            }
        }
    return IxrivoHistoryMutationRequestDto(movies = movies, shows = shows)
}

/**
 * Builds the history request with watch times included.
 */
fun encodeHistoryJson(
    items: Collection<TrackingHistoryItem>,
    json: Json,
): String {
    return json.encodeToString(
        IxrivoHistoryMutationRequestDto.serializer(),
        buildSyncRequest(items, includeWatchedAt = true),
    )
}

/**
 * Each reference is wrapped with a null timestamp, and includeWatchedAt is false, so the body has
 * neither watchedAt nor status.
 */
fun encodeRemovalJson(
    items: Collection<tracking.TrackingMediaReference>,
    json: Json,
): String {
    return json.encodeToString(
        IxrivoHistoryMutationRequestDto.serializer(),
        buildSyncRequest(
            items.map { TrackingHistoryItem(media = it, watchedAtEpochMs = null) },
            includeWatchedAt = false,
        ),
    )
}

/**
 * Each reference maps to one list item. Movies go under movies and every other kind goes under
 * shows, with the input order kept inside each list.
 */
fun encodeSyncJson(
    items: Collection<tracking.TrackingMediaReference>,
    destination: ListStatus,
    json: Json,
): String {
    val mapped = items.map { item ->
        item to IxrivoListItemDto(
            to = destination.apiValue,
            title = item.title.nonBlank(),
            year = item.year,
            ids = item.ids.toExternalIds(),
        )
    }
    return json.encodeToString(
        IxrivoListMutationRequestDto.serializer(),
        IxrivoListMutationRequestDto(
            movies = mapped.filter { it.first.kind == MediaType2.MOVIE }.map { it.second },
            shows = mapped.filter { it.first.kind != MediaType2.MOVIE }.map { it.second },
        ),
    )
}

fun encodeRatingJson(
    event: tracking.TrackingScrobbleEvent,
    json: Json,
): String {
    val media = IxrivoScrobbleMediaDto(
        title = event.media.title.nonBlank(),
        year = event.media.year,
        ids = event.media.ids.toExternalIds(),
    )
    // Unlike history entries, the episode here keeps its season, and it has no watch time.
    val episode = event.media.episode?.toEpisodeEntry(
        includeSeason = true,
        includeWatchedAt = false,
        watchedAtEpochMs = null,
    )
    // Progress is clamped to 0..100 and rounded to two decimals, so 150.0 becomes 100.0 and
    // 33.3333 becomes 33.33.
    return json.encodeToString(
        CompletionTask.serializer(),
        CompletionTask(
            progress = round(event.progressPercent.coerceIn(0.0, 100.0) * 100.0) / 100.0,
            movie = media.takeIf { event.media.kind == MediaType2.MOVIE },
            show = media.takeIf {
                // An anime item whose episode has a season is sent under show.
                event.media.kind == MediaType2.SHOW ||
                    (event.media.kind == MediaType2.ANIME && episode?.season != null)
            },
            anime = media.takeIf {
                // The anime key takes the opposite case, so an anime item is set under exactly one
                // of show and anime.
                event.media.kind == MediaType2.ANIME &&
                    episode?.season == null
            },
            episode = episode,
        ),
    )
}

/**
 * watchedAt is set only when includeWatchedAt is true and formatIsoTimestamp returns text.
 */
private fun tracking.TrackingMediaReference.toShowEntry(
    watchedAtEpochMs: Long? = null,
    includeWatchedAt: Boolean,
    status: String? = null,
    episodes: List<app.ixrivo.EpisodeEntry> = emptyList(),
    seasons: List<app.ixrivo.IxrivoSeasonMutationDto> = emptyList(),
    useTvdbAnimeSeasons: Boolean = false,
): IxrivoHistoryItemDto = IxrivoHistoryItemDto(
    title = title.nonBlank(),
    year = year,
    ids = ids.toExternalIds(),
    watchedAt = watchedAtEpochMs.takeIf { includeWatchedAt }?.formatIsoTimestamp(),
    status = status,
    episodes = episodes,
    seasons = seasons,
    useTvdbAnimeSeasons = useTvdbAnimeSeasons,
)

/**
 * season is kept only when includeSeason is true, and watchedAt follows the same rule as in
 * toShowEntry.
 */
private fun TrackingEpisode.toEpisodeEntry(
    includeSeason: Boolean,
    includeWatchedAt: Boolean,
    watchedAtEpochMs: Long?,
): app.ixrivo.EpisodeEntry = app.ixrivo.EpisodeEntry(
    number = number,
    season = season.takeIf { includeSeason },
    watchedAt = watchedAtEpochMs.takeIf { includeWatchedAt }?.formatIsoTimestamp(),
)

/**
 * Each id that is present becomes a JSON field. If no id is present, the result is null rather
 * than an empty object.
 */
fun TrackingExternalIds.toExternalIds(): JsonObject? {
    val builder = JsonObjectBuilder()
    ixrivo?.let { builder.putNumber("ixrivo", it.toLong()) }
    // imdb is trimmed and sent as text only when it is not blank.
    imdb.nonBlank()?.let { putString("imdb", it, builder) }
    tmdb?.let { builder.putNumber("tmdb", it.toLong()) }
    // Numeric TVDB ids are sent as numbers, anything else as text.
    tvdb.nonBlank()?.let { value ->
        value.toLongOrNull()?.let { builder.putNumber("tvdb", it) } ?: putString("tvdb", value, builder)
    }
    mal?.let { builder.putNumber("mal", it.toLong()) }
    anidb?.let { builder.putNumber("anidb", it.toLong()) }
    anilist?.let { builder.putNumber("anilist", it.toLong()) }
    kitsu?.let { builder.putNumber("kitsu", it.toLong()) }
    val ids = builder.build()
    return ids.takeIf { !it.isEmpty() }
}

/**
 * Trims the text and turns null or blank text into null, so "  Foo " becomes "Foo".
 */
private fun String?.nonBlank(): String? = this?.trim()?.takeIf(String::isNotEmpty)

private fun Long.formatIsoTimestamp(): String? {
    // Values below this are not treated as epoch milliseconds.
    if (this < 10_000_000_000L) {
        return null
    }
    // Integer division drops the milliseconds, and the remainders below give the time of day. For
    // example, 80_000 seconds into a day gives hour 22, minute 13 and second 20.
    val totalSeconds = this / 1000L
    val second = (totalSeconds % 60L).toInt()
    val minute = ((totalSeconds / 60L) % 60L).toInt()
    val hour = ((totalSeconds / 3_600L) % 24L).toInt()
    // Whole years are subtracted from the day count, starting at 1970 and using each year's
    // length, until fewer days than a full year remain.
    var days = totalSeconds / 86_400L
    var year = 1970
    while (true) {
        val isLeap = year.isLeapYear()
        val daysInYear = if (isLeap) 366L else 365L
        if (days < daysInYear) {
            break
        }
        days -= daysInYear
        year += 1
    }
    // The month table follows the year reached by the loop above, so February gets 29 days only in
    // a leap year.
    val monthLengths = if (year.isLeapYear()) {
        intArrayOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    } else {
        intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    }
    // A remaining count of 59 in a non-leap year subtracts 31 and 28, then stops at month index 2
    // with 0 days left, which gives month 03, day 01.
    var month = 0
    while (month < monthLengths.size) {
        val monthLength = monthLengths[month].toLong()
        if (days < monthLength) {
            break
        }
        days -= monthLength
        month += 1
    }
    // The day count starts at 0, so 1 is added to make it a calendar day.
    val day = days.toInt() + 1
    // The capacity of 20 matches the length of the finished yyyy-MM-ddTHH:mm:ssZ text.
    return buildString(20) {
        append(year.padNumber(4))
        append('-')
        append((month + 1).padNumber(2))
        append('-')
        append(day.padNumber(2))
        append('T')
        append(hour.padNumber(2))
        append(':')
        append(minute.padNumber(2))
        append(':')
        append(second.padNumber(2))
        append('Z')
    }
}

/**
 * A year is a leap year when it divides by 4 but not by 100, unless it also divides by 400. So
 * 1900 is not a leap year and 2000 is.
 */
private fun Int.isLeapYear(): Boolean = (this % 4 == 0 && this % 100 != 0) || this % 400 == 0

/**
 * Left-pads with zeros, so 7 at width 2 becomes "07", and numbers already as wide as the width
 * stay unchanged.
 */
private fun Int.padNumber(width: Int): String = toString().padStart(width, '0')
