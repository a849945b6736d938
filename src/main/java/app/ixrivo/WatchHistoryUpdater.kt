/*
 * Folds one scrobble result into the sync snapshot by building updated copies of its entry and
 * playback lists. applyWatchUpdate picks a branch by outcome. Both active branches use
 * indexOfMatch to find the library entry and sameMedia to find playback sessions. For completed
 * episodes, mergeEpisodes stamps the episode into the season list. Since every lookup relies on
 * sameMedia, its ID order and title fallback decide which rows get replaced.
 */
package app.ixrivo

import app.common.CodeText
import app.util.removeWatchedEntries

/**
 * Updates the local Ixrivo sync snapshot after scrobble events:
 * - Movies / anime films are immediately marked completed without
 *   surviving as an active playback row.
 * - TV/anime episodes update watched status and remove stale playback rows.
 * - Finished playback removes resume rows.
 */
fun IxrivoSyncSnapshot.applyWatchUpdate(
    result: IxrivoScrobbleResult,
    updatedAt: Long,
): IxrivoSyncSnapshot {
    // If the timestamp can't be formatted, the snapshot comes back as is, without the
    // removeWatchedEntries pass at the end.
    val watchedAt = IxrivoPayloads.formatIsoTimestamp(updatedAt) ?: return this
    val outcome = result.outcome
    val incomingMedia = result.media
    val inferredMediaType = result.mediaType
    val inferredEpisode = result.episode

    // Outcomes other than PAUSED and COMPLETED change nothing here but still pass through
    // removeWatchedEntries.
    val updated = when (outcome) {
        IxrivoWatchOutcome.PAUSED -> {
            // Upsert playback session, replacing any existing session for this media.
            val existingEntry = this.entries.getOrNull(indexOfMatch(this.entries, result))
            val existingSession = this.playback.find { it.media?.sameMedia(incomingMedia) == true }
            // The incoming media is merged with the entry's media first, then with the old
            // session's media.
            val mergedMedia = CodeText.mergeMedia(
                CodeText.mergeMedia(incomingMedia, existingEntry?.media),
                existingSession?.media
            )
            // The stored entry's type wins over the type inferred from the result.
            val mediaType = existingEntry?.mediaType ?: inferredMediaType
            // Anime counts as a film when the entry is marked "movie" or the result carries no
            // episode, so its session goes under movie with type "movie".
            val isFilmLikeAnime = mediaType == MediaType2.Anime && (existingEntry?.animeType == "movie" || inferredEpisode == null)
            val session = IxrivoPlaybackSession(
                id = result.playbackId ?: existingSession?.id,
                progress = result.progress,
                pausedAt = watchedAt,
                type = when {
                    mediaType == MediaType2.Movies || isFilmLikeAnime -> "movie"
                    else -> "episode"
                },
                show = if (mediaType == MediaType2.Shows) mergedMedia else null,
                anime = if (mediaType == MediaType2.Anime && !isFilmLikeAnime) mergedMedia else null,
                movie = if (mediaType == MediaType2.Movies || isFilmLikeAnime) mergedMedia else null,
                episode = inferredEpisode?.let { ep ->
                    val old = existingSession?.episode
                    // Each episode field comes from the incoming episode unless it is null, with a
                    // blank title also counting as missing, so a later pause can keep the old
                    // title.
                    if (old == null) ep else IxrivoPlaybackEpisode(
                        season = ep.season ?: old.season,
                        number = ep.number ?: old.number,
                        title = ep.title?.takeIf { it.isNotBlank() } ?: old.title,
                        tvdbSeason = ep.tvdbSeason ?: old.tvdbSeason,
                        tvdbNumber = ep.tvdbNumber ?: old.tvdbNumber,
                    )
                },
            )
            // Matching sessions are dropped before the new one is appended, so this media ends
            // with one session, placed last.
            val playback = this.playback
                .filterNot { it.media?.sameMedia(incomingMedia) == true }
                .plus(session)
            this.copy(playback = playback)
        }

        IxrivoWatchOutcome.COMPLETED -> {
            // The result's own watchedAt is used only if IdParser can parse it; otherwise the
            // formatted updatedAt is used.
            val completedAt = result.watchedAt
                ?.takeIf { IdParser.parseTimestamp(it) != null } ?: watchedAt
            val entries = this.entries.toMutableList()
            val existingIndex = indexOfMatch(entries, result)
            val existingEntry = entries.getOrNull(existingIndex)
            // Unlike PAUSED, this test uses the result's inferred type, not the stored entry's
            // type.
            val isFilmLikeCompletion = inferredMediaType == MediaType2.Movies ||
                (inferredMediaType == MediaType2.Anime && (existingEntry?.animeType == "movie" || inferredEpisode == null))

            val updatedEntry = when {
                isFilmLikeCompletion -> {
                    if (existingEntry == null)
                        // Film completions always set status Completed and an episode count of 0.
                        IxrivoLibraryEntry(
                            mediaType = inferredMediaType,
                            lastWatchedAt = completedAt,
                            status = IxrivoListStatus.Completed,
                            watchedEpisodesCount = 0,
                            movie = incomingMedia,
                            animeType = if (inferredMediaType == MediaType2.Anime) "movie" else null,
                        )
                    else existingEntry.copy(
                        mediaType = inferredMediaType,
                        lastWatchedAt = completedAt,
                        status = IxrivoListStatus.Completed,
                        watchedEpisodesCount = 0,
                        movie = CodeText.mergeMedia(incomingMedia, existingEntry.media),
                        animeType = if (inferredMediaType == MediaType2.Anime) "movie" else existingEntry.animeType,
                    )
                }
                else -> {
                    // A non-film completion without an episode leaves an existing entry untouched,
                    // or else adds a Watching entry with no seasons.
                    if (inferredEpisode == null) {
                        existingEntry ?: IxrivoLibraryEntry(
                            mediaType = inferredMediaType,
                            lastWatchedAt = completedAt,
                            status = IxrivoListStatus.Watching,
                            watchedEpisodesCount = 0,
                            show = incomingMedia,
                            movie = null,
                            animeType = null,
                            seasons = emptyList(),
                        )
                    } else {
                        val updatedSeasons = mergeEpisodes(existingEntry?.seasons.orEmpty(), inferredEpisode, completedAt)
                        // The count rises only when the episode had no watch time before, so
                        // rewatching S1E2 keeps the count at, say, 5.
                        existingEntry?.copy(
                            lastWatchedAt = completedAt,
                            watchedEpisodesCount = existingEntry.watchedEpisodesCount + if (updatedSeasons.wasAlreadyWatched) 0 else 1,
                            show = CodeText.mergeMedia(incomingMedia, existingEntry.media),
                            seasons = updatedSeasons.seasons,
                        ) ?: IxrivoLibraryEntry(
                            mediaType = inferredMediaType,
                            lastWatchedAt = completedAt,
                            status = IxrivoListStatus.Watching,
                            watchedEpisodesCount = 1,
                            show = incomingMedia,
                            movie = null,
                            animeType = null,
                            seasons = updatedSeasons.seasons,
                        )
                    }
                }
            }

            // A matched entry is replaced in its slot, and a new one goes at the end.
            if (existingIndex >= 0) entries[existingIndex] = updatedEntry else entries.add(updatedEntry)
            // Completion removes every playback session for this media, so nothing is left to
            // resume.
            this.copy(
                entries = entries,
                playback = this.playback.filterNot { it.media?.sameMedia(incomingMedia) == true },
            )
        }

        else -> this
    }

    return updated.removeWatchedEntries()
}

/**
 * Runs two passes. The first needs both the media type and sameMedia to agree, and the second
 * needs only sameMedia. With entries [show X, movie X], both matching by ID, a Movies result gets
 * 1 and an Anime result falls to the second pass and gets 0. Entries with null media are skipped,
 * and -1 means no match.
 */
fun indexOfMatch(entries: List<IxrivoLibraryEntry>, result: IxrivoScrobbleResult): Int {
    val mediaType = result.mediaType
    var i = 0
    for (entry in entries) {
        val media = entry.media
        if (entry.mediaType == mediaType && media != null && media.sameMedia(result.media)) return i
        i++
    }
    i = 0
    for (entry in entries) {
        val media = entry.media
        if (media != null && media.sameMedia(result.media)) return i
        i++
    }
    return -1
}

fun IxrivoMedia.sameMedia(target: IxrivoMedia): Boolean {
    val leftIds = this.resolvedIds()
    val rightIds = target.resolvedIds()
    val leftTvdbPlayback = leftIds.tvdb
    val leftImdbPlayback = leftIds.imdb
    val rightTvdbPlayback = rightIds.tvdb
    val rightImdbPlayback = rightIds.imdb

    // The first ID kind present on both sides decides. Example: ixrivo 1 vs 2 is false even if the
    // IMDb IDs agree. Blank IMDb/TVDB values count as absent.
    val match = when {
        leftIds.ixrivo != null && rightIds.ixrivo != null -> leftIds.ixrivo == rightIds.ixrivo
        leftImdbPlayback != null && !leftImdbPlayback.isBlank() && rightImdbPlayback != null && !rightImdbPlayback.isBlank() ->
            leftImdbPlayback.equals(rightImdbPlayback, ignoreCase = true)
        leftIds.tmdb != null && rightIds.tmdb != null -> leftIds.tmdb == rightIds.tmdb
        leftTvdbPlayback != null && !leftTvdbPlayback.isBlank() && rightTvdbPlayback != null && !rightTvdbPlayback.isBlank() ->
            leftTvdbPlayback.equals(rightTvdbPlayback, ignoreCase = true)
        leftIds.mal != null && rightIds.mal != null -> leftIds.mal == rightIds.mal
        leftIds.anidb != null && rightIds.anidb != null -> leftIds.anidb == rightIds.anidb
        leftIds.anilist != null && rightIds.anilist != null -> leftIds.anilist == rightIds.anilist
        leftIds.kitsu != null && rightIds.kitsu != null -> leftIds.kitsu == rightIds.kitsu
        else -> null
    }

    if (match != null) return match

    // Reached only when no ID kind is present on both sides. Titles must match after trimming and
    // ignoring case, and the years must agree unless either is null. So "Dune " 2021 matches
    // "dune" with no year, and a null left title never matches.
    val leftTitle = this.title?.trim()
    val rightTitle = target.title?.trim()
    return leftTitle != null &&
        leftTitle.equals(rightTitle, ignoreCase = true) &&
        (this.year == null || target.year == null || this.year == target.year)
}

/**
 * Marks one episode watched in a season list and reports whether it had been watched before.
 * Without an episode number the list is returned unchanged and marked not watched before.
 */
fun mergeEpisodes(seasons: List<IxrivoSeason>, episode: IxrivoPlaybackEpisode, watchedAt: String): EpisodeUpdate {
    val episodeNumber = episode.number ?: return EpisodeUpdate(seasons, false)
    val seasonNumber = episode.season ?: 1
    // A TVDB reference is built only when both the TVDB season and the TVDB number are present.
    val tvdbRef = if (episode.tvdbSeason != null && episode.tvdbNumber != null) {
        SeasonEpisodeRef(episode.tvdbSeason, episode.tvdbNumber)
    } else null
    var matched = false
    var wasAlreadyWatched = false

    var seasonList = seasons.map { season ->
        val matchedSeason = season.number == seasonNumber
        // A TVDB match can hit an episode in any season, not just the target season. The map does
        // not stop at the first hit, so every matching episode gets the new time, and
        // wasAlreadyWatched reflects the last one.
        val episodes = season.episodes.map { existing ->
            val tvdbMatch = tvdbRef != null &&
                existing.tvdb?.season == tvdbRef.season &&
                existing.tvdb?.episode == tvdbRef.episode
            val numberMatch = matchedSeason && existing.number == episodeNumber
            if (tvdbMatch || numberMatch) {
                matched = true
                wasAlreadyWatched = existing.watchedAt != null
                existing.copy(watchedAt = watchedAt, tvdb = tvdbRef ?: existing.tvdb)
            } else existing
        }
        // matched is shared across seasons, so a hit in an earlier season stops the target season
        // from appending. Given S1 with episodes 1 and 2 and input S1E3, episode 3 is appended to
        // S1.
        if (!matched && matchedSeason) {
            matched = true
            season.copy(episodes = episodes + IxrivoEpisode(watchedAt = watchedAt, number = episodeNumber, tvdb = tvdbRef))
        } else season.copy(episodes = episodes)
    }

    // No season had the target number, so a new season holding only this episode goes at the end.
    // For example, S2E1 with only S1 present adds season 2.
    if (!matched) {
        seasonList = seasonList + IxrivoSeason(
            episodes = listOf(IxrivoEpisode(watchedAt = watchedAt, number = episodeNumber, tvdb = tvdbRef)),
            number = seasonNumber,
        )
    }

    return EpisodeUpdate(seasonList, wasAlreadyWatched)
}
