/*
 * Turns a playback event into a Trakt scrobble call. The media's ids are converted first, and
 * events without any usable id are dropped without a call. Movies go out as a movie key, while
 * episodes get their numbers from a resolver before being sent. Each action maps to a verb string,
 * and RESTART reuses "start".
 */
package app.trakt

import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto
import tracking.ProviderCapability
import tracking.ScrobbleAction
import tracking.TrackingMediaReference
import tracking.MediaType2
import tracking.TrackingProvider
import tracking.TrackingScrobbleEvent
import tracking.TrackingProvider4
import util.toIntIfInRange

/**
 * Sends playback scrobbles to Trakt. Episode numbers are remapped through
 * [episodeMappingService] before they are sent.
 */
class TraktScrobbler(
  private val service: TraktScrobbleClient,
  private val episodeMappingService: FeatureFlags,
) : TrackingProvider4 {
  override val provider = TrackingProvider.TRAKT
  override val capability = ProviderCapability.STOP_AND_RESTART

  override suspend fun applyMutation(action: ScrobbleAction, event: TrackingScrobbleEvent) {
    // A null result ends the call with no request, which also covers episodes that lack episode
    // data or a season.
    val info = buildScrobbleInfo(event.media) ?: return
    val progress = event.progressPercent.toFloat()
    when (action) {
      ScrobbleAction.START -> {
        service.scrobble("start", info, progress)
      }
      ScrobbleAction.PAUSE -> {
        service.scrobble("pause", info, progress)
      }
      ScrobbleAction.STOP -> {
        service.scrobble("stop", info, progress)
      }
      ScrobbleAction.RESTART -> {
        // Restarting sends another "start" with the current progress rather than a separate verb.
        service.scrobble("start", info, progress)
      }
    }
  }

  private suspend fun buildScrobbleInfo(media: TrackingMediaReference): Keyed? {
    val ids =
      TraktIdsDto(
        trakt = media.ids.trakt.toIntIfInRange(),
        imdb = media.ids.imdb?.takeIf { it.isNotBlank() },
        tmdb = media.ids.tmdb.toIntIfInRange(),
        tvdb = media.ids.tvdb?.toIntOrNull(),
      )
    // Stops when hasAnyId is false.
    if (!ids.hasAnyId) return null

    if (media.kind == MediaType2.MOVIE) {
      return MovieKey(title = media.title, year = media.year, ids = ids)
    }

    val episode = media.episode ?: return null
    val parsedSeason = episode.season ?: return null
    val streamCtx = media.catalog
    // The media id falls back from the catalog content id to the IMDb id, then to a prefixed TMDB
    // id such as "tmdb:1399". The type defaults to "series" when there is no catalog.
    val mapping =
      episodeMappingService.resolveEpisode(
        mediaId = streamCtx?.contentId ?: media.ids.imdb ?: media.ids.tmdb?.let { "tmdb:$it" },
        mediaType = streamCtx?.contentType ?: "series",
        videoId = streamCtx?.videoId,
        parsedSeason = parsedSeason,
        parsedEpisode = episode.number,
        episodeTitle = episode.title,
      )

    // Each resolved field wins when present. A null mapping, or a null field, keeps the parsed
    // season or episode number.
    return EpisodeItem(
      showTitle = media.title,
      showYear = media.year,
      showIds = ids,
      season = mapping?.season ?: parsedSeason,
      episodeNumber = mapping?.episode ?: episode.number,
      episodeTitle = episode.title,
    )
  }
}
