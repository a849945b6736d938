/*
 * Fills one Continue Watching entry with resolved metadata and returns a rebuilt NextUpItem. It
 * first copies the entry's identity into a WatchProgress, which every helper below takes as input.
 * When both enrichment settings are on, a thumbnail lookup starts on the IO dispatcher and runs
 * alongside metadata resolution and next-episode resolution. The code then awaits that lookup,
 * stores its result in the shared displayThumbByKey map under a lock, and fetches TMDB data. Each
 * output field is picked from TMDB, resolved metadata or the original entry, with settings flags
 * deciding the order.
 */
package app.home

import app.dates.DateParser
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.countryToLanguageCode
import com.teltavan.tv.domain.model.normalizeLanguageCode
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Metadata enrichment for a single Continue Watching entry. Returns the entry
 * unchanged when no metadata can be resolved for it.
 */
internal suspend fun HomeViewModel2.enrich(
    entry: NextUpItem,
    metaCache: Map<String, *>,
    metaExtrasCollector: MetaExtrasCollector
): NextUpItem = coroutineScope {
    // Seed season and episode take priority over the entry's own values, so resolution starts from
    // the seeded episode.
    val watchProgress = WatchProgress(
        contentId = entry.info.contentId,
        contentType = entry.info.contentType,
        name = entry.info.name,
        poster = entry.info.poster,
        backdrop = entry.info.backdrop,
        logo = entry.info.logo,
        videoId = entry.info.videoId,
        season = entry.info.seedSeason ?: entry.info.season,
        episode = entry.info.seedEpisode ?: entry.info.episode,
        episodeTitle = entry.info.episodeTitle,
        position = 1L,
        duration = 1L,
        lastWatched = entry.info.lastWatched,
    )

    // TMDB enrichment is also gated by this flag, so with either setting off tmdbSync is null and
    // every field falls back to addon metadata or the entry.
    val shouldEnrichThumb = settings.enabled && settings.enrichContinueWatching
    val thumbEnrichDeferred = if (shouldEnrichThumb) {
        async(Dispatchers.IO) { thumbEnrich(watchProgress) }
    } else {
        null
    }

    // On an early return, coroutineScope still waits for the running thumbnail child to finish
    // before returning the original entry.
    val resolved = ContinueWatchingUtils.resolveMeta(
        this@enrich,
        watchProgress,
        metaCache,
        metaExtrasCollector
    ) ?: return@coroutineScope entry

    // Season and episode from the next-video resolution win, and the entry's values are used only
    // when resolution finds nothing.
    val nextUpResolution = ContinueWatchingUtils.resolveNextVideo(watchProgress, resolved, includeRawEpisodeFallback = true)
    val finalSeason = nextUpResolution?.season ?: entry.info.season
    val finalEpisode = nextUpResolution?.episode ?: entry.info.episode
    val tmdbSync = if (shouldEnrichThumb) {
        // The await sits after resolveMeta, so the thumbnail lookup overlaps with metadata
        // resolution. The key joins type and id, so type "series" with id "x1" gives "series:x1".
        val dbThumb = thumbEnrichDeferred?.await()
        if (dbThumb != null) {
            synchronized(displayThumbByKey) {
                displayThumbByKey["${watchProgress.contentType}:${watchProgress.contentId}"] = dbThumb
            }
        }
        ContinueWatchingUtils.fetchTmdbEnrichment(this@enrich, watchProgress, resolved, finalSeason, finalEpisode, metaExtrasCollector)
    } else {
        null
    }

    val rawReleased = nextUpResolution?.released ?: entry.info.released
    // settings.useReleaseDates is passed as the flag choosing between the resolved release text
    // and the TMDB air date.
    val effectiveReleased = DateParser.chooseText(
        left = rawReleased,
        right = tmdbSync?.airDate,
        leftRatherThanRight = settings.useReleaseDates
    )
    val parsedAirDate = DateParser.parseLocalDateInSystemZone(effectiveReleased)
    LocalDate.now(ZoneId.systemDefault())
    val hasAired = ContinueWatchingUtils.computeHasAired(effectiveReleased, entry.info.hasAired)
    val released = ContinueWatchingUtils.computeReleaseState(
        watchProgress,
        finalSeason,
        effectiveReleased,
        hasAired
    )
    // Each episode field takes the TMDB value only when useEpisodes is on, then a non-blank
    // next-video value, then the entry's value.
    val effectiveEpisodeTitle = (takeIf { settings.useEpisodes } ?.let { tmdbSync?.episodeTitle }) ?: nextUpResolution?.title?.takeIf { it.isNotBlank() } ?: entry.info.episodeTitle

    val effectiveEpisodeDescription = (takeIf { settings.useEpisodes } ?.let { tmdbSync?.overview }) ?: nextUpResolution?.overview?.takeIf { it.isNotBlank() } ?: entry.info.episodeDescription

    val effectiveThumbnail = (takeIf { settings.useEpisodes } ?.let { tmdbSync?.thumbnail }) ?: ContinueWatchingUtils.normalizeImageUrl(nextUpResolution?.thumbnail) ?: entry.info.thumbnail

    // Unlike backdrop and logo, the poster keeps the entry's own value first and uses TMDB artwork
    // only as a last resort.
    val effectivePoster = entry.info.poster ?: ContinueWatchingUtils.normalizeImageUrl(resolved.poster) ?: (tmdbSync?.poster.takeIf { settings.useArtwork } )

    val effectiveBackdrop = (tmdbSync?.backdrop.takeIf { settings.useArtwork } ) ?: ContinueWatchingUtils.normalizeImageUrl(resolved.backdropUrl) ?: entry.info.backdrop

    val effectiveLogo = (tmdbSync?.logo.takeIf { settings.useArtwork } ) ?: ContinueWatchingUtils.normalizeImageUrl(resolved.logo) ?: entry.info.logo

    val effectiveName = (takeIf { settings.useBasicInfo } ?.let { tmdbSync?.name }) ?: resolved.name

    val releaseInfoFinal = resolved.releaseInfo?.takeIf { it.isNotBlank() } ?: entry.info.releaseInfo

    // At most three resolved genres are kept, and the entry's genres are used only when the
    // resolved list is empty.
    val mappedGenresFinal = resolved.genres.take(3).ifEmpty { entry.info.genres }
    val effectiveImdb = (tmdbSync?.rating.takeIf { settings.useBasicInfo } )?.toFloat() ?: resolved.imdbRating ?: entry.info.imdbRating

    // The language comes from TMDB first, then the normalized metadata language, then a code
    // derived from the country, and finally the entry's value.
    val effectiveLanguage = tmdbSync?.contentLanguage ?: resolved.language.normalizeLanguageCode() ?: resolved.country.countryToLanguageCode() ?: entry.info.contentLanguage

    // An air-date label is produced only for an episode that has not aired and has a parseable
    // date. Otherwise airDateLabel is null.
    NextUpItem.of(entry.info.copy(poster = effectivePoster, backdrop = effectiveBackdrop, logo = effectiveLogo, name = effectiveName, videoId = (nextUpResolution?.id?.takeIf { it.isNotBlank() } ?: entry.info.videoId), season = finalSeason, episode = finalEpisode, episodeTitle = effectiveEpisodeTitle, episodeDescription = effectiveEpisodeDescription, thumbnail = effectiveThumbnail, released = effectiveReleased, hasAired = hasAired, airDateLabel = (if (hasAired || parsedAirDate == null) { null } else { ContinueWatchingUtils.formatAirDateLabel(parsedAirDate) }), sortTimestamp = released.sortTimestamp, releaseTimestamp = released.releaseTimestamp, isReleaseAlert = released.isReleaseAlert, isNewSeasonRelease = released.isNewSeasonRelease, contentLanguage = effectiveLanguage, genres = mappedGenresFinal, imdbRating = effectiveImdb, releaseInfo = releaseInfoFinal))
}
