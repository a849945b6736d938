/*
 * Drives a post-playback recommendation overlay. It watches playback status and player settings,
 * marks the item watched once a progress mark is reached, then loads related titles and shows one
 * card at a time, with an optional trailer that can autoplay after a countdown. A collector
 * started in init turns each combined emission into a PlaybackSnapshot and passes it to
 * onPlaybackUpdate, which checks eligibility, starts markWatchedAndLoad and keeps the countdown
 * current. Card details are resolved per candidate index through prefetchAt and kept in
 * detailCache, and MDBList ratings are patched in later through updateDetail. All UI output goes
 * through mutableState, and resetPlayback clears every job and per-stream map when the stream
 * identity changes.
 */
package app.player

import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.TrailerPreferences
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.countryToLanguageCode
import com.teltavan.tv.domain.model.normalizeLanguageCode

import app.config.AppSettings
import kotlinx.coroutines.CoroutineScope
import app.trakt.FoundResult
import app.trakt.MdbListRepository
import app.trakt.MetaRepository
import app.trakt.ProgressRepository
import app.trakt.TraktRelatedRepository
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.media.parse.CacheHolder
import autonext.TrailerPlayerPool
import tmdb.TmdbEnrichment
import tmdb.TmdbMetadataService
import tmdb.TmdbService

import androidx.media3.common.MediaItem
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Some dependencies are declared as one type and cast to another where they are used
 * (metaRepository to MetaRepository, watchProgressRepository to ProgressRepository), so the
 * injected objects must also be those types or the casts throw ClassCastException.
 */
class HomeViewModel(
    internal val playbackController: PlayerViewModel2,
    private val playerSettingsDataStore: PlayerSettingsStore,
    internal val metaRepository: SearchFlows,
    private val tmdbService: TmdbService,
    private val tmdbMetadataService: TmdbMetadataService,
    private val tmdbSettingsDataStore: TmdbSettingsStore,
    private val mdbListRepository: MdbListRepository,
    private val mdbListSettingsDataStore: LocalStore,
    private val traktRelatedService: TraktRelatedRepository,
    private val traktAuthDataStore: TraktAuthDataStore,
    private val traktSettingsDataStore: ProgressDao,
    private val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    private val watchProgressRepository: WatchProgressOps,
    private val watchedSeriesStateHolder: WatchedSeriesStateHolder,
    private val trailerService: CacheHolder,
    private val trailerSettingsDataStore: TrailerPreferences,
    private val trailerPlayerPool: TrailerPlayerPool,
    private val scope: CoroutineScope,
) {

    /**
     * Single holder of the overlay state; writers use update with copy so concurrent coroutines
     * each apply their change to the latest value.
     */
    private val mutableState = MutableStateFlow(PostPlayRecommendationUiState())
    val uiState: StateFlow<PostPlayRecommendationUiState> = mutableState.asStateFlow()

    /**
     * One-shot latch per stream: once set, onPlaybackUpdate skips the watched check until
     * resetPlayback clears it, so markWatchedAndLoad starts at most once per stream.
     */
    private var markedWatched = false
    /**
     * A non-null autoMarkJob is one of the signals onPlaybackUpdate uses to decide that a reset is
     * needed when the stream stops qualifying.
     */
    private var autoMarkJob: Job? = null
    private var prefetchJob: Job? = null
    private var loadJob: Job? = null
    private var autoplayJob: Job? = null
    private var skipJob: Job? = null

    // Ordered candidate list, one slot per recommendation index.
    private var considered: List<MetaPreview> = emptyList()
    /**
     * Detail lookups keyed by index into considered; prefetchAt adds at most one per index, and
     * the entries stay until cancelJobs cancels and clears them.
     */
    private val pendingDetails = LinkedHashMap<Int, Deferred<ResolvedCandidate?>>()
    /**
     * MDBList rating jobs per index, one at most, started by prefetchDetail after a card is shown.
     */
    private val prefetchJobs = LinkedHashMap<Int, Job>()
    /**
     * Resolved cards per index; the first resolution is kept and later rating patches replace it
     * in place.
     */
    private val detailCache = LinkedHashMap<Int, PostPlayRecommendation>()
    /**
     * Rating visibility read once per load cycle by showRecommendation and dropped by cancelJobs.
     */
    private var mdbListRatings: RatingPreferences? = null
    private var playbackSnapshot: PlaybackSnapshot? = null
    /**
     * Last seen snapshot identity; null means no stream has been seen yet, so the next emission
     * does not trigger a reset.
     */
    private var pendingSettings: String? = null

    private val defaultAutoplay = AppSettings.DefaultPostPlayTrailerAutoplay
    /**
     * Starts at the app default and is switched off once the user moves between cards, so
     * countdowns stop for the rest of the stream.
     */
    private var autoplayAllowed = defaultAutoplay

    init {
        // The observer runs in the shared scope from construction onward.
        // A new identity (a switched stream) clears the card of the one before.
        scope.launch {
            // combine re-emits when either flow changes; distinctUntilChanged then drops snapshots
            // equal to the previous one, so onPlaybackUpdate runs only on a real change.
            combine(playbackController.getStatusFlow(), playerSettingsDataStore.settingsFlow) { state, settings ->
                PlaybackSnapshot(state.title, playbackController.contentType, settings.postPlayRecommendationsEnabled,
                    settings.postPlayRecommendationThreshold, false, null, state.errorMessage != null, false,
                    state.isEnded, state.positionMs, state.durationMs, false)
            }.distinctUntilChanged().collect { snap ->
                if (pendingSettings != null && pendingSettings != snap.identity) resetPlayback()
                // Stored after the comparison so that the reset runs before the new stream's
                // snapshot is processed, and the next emission compares against this identity.
                pendingSettings = snap.identity
                playbackSnapshot = snap
                onPlaybackUpdate(snap)
            }
        }
    }

    /**
     * Loads titles related to [meta], dropping the current and already watched ones. The first
     * entry prefers a title with a backdrop, followed by up to three alternates.
     */
    private suspend fun findBackdropPreviews(meta: Meta): List<MetaPreview> {
        val playback = playbackController
        // A null content type ends the lookup with no candidates.
        val type = IndexMapper.toContentType(playback.contentType, meta.type) ?: return emptyList()
        // Related titles are bounded to ten seconds; a timeout or any failure yields an empty list
        // instead of an error.
        val related = withTimeoutOrNull(10_000L) {
            runCatching { traktRelatedService.fetchRelated(meta, playback.contentId ?: meta.id, playback.contentType) }.getOrNull()
        }.orEmpty()
        // The hide-watched preference and the two watched sources are each read once as a current
        // value, not kept observed.
        val hideWatched = layoutPreferenceDataStore.hideWatchedOnBoardEnabled.first()
        // Pairs all stored progress entries with the watched-series value; first holds the
        // progress map, second the watched ids.
        val watchProgress = combine(
            (watchProgressRepository as ProgressRepository).watchProgressStore.observeAll(),
            watchedSeriesStateHolder.watchedFlow,
        ) { progress, watched -> progress to watched }.first()
        // Both the meta id and the playing content id are normalised so the title being played is
        // excluded under either form.
        val currentKeys = setOfNotNull(
            IndexMapper.normalizeId(meta.id),
            playback.contentId?.let(IndexMapper::normalizeId)
        )
        // Drops the current title, ids in the watched-series value, titles with any progress entry
        // when hide-watched is on, and duplicates after id normalisation, keeping related-list
        // order.
        val candidates = related
            .asSequence()
            .filterNot { IndexMapper.normalizeId(it.id) in currentKeys }
            .filterNot { it.id in watchProgress.second }
            .filterNot { hideWatched && watchProgress.first.values.any { p -> p.contentId == it.id } }
            .distinctBy { IndexMapper.normalizeId(it.id) }
            .toList()
        // For candidates [A without backdrop, B, C, D, E] the preferred entry is B, the first with
        // a non-blank backdrop; with no backdrops it is A, and an empty list returns empty.
        val preferred = candidates.firstOrNull { !it.backdropUrl.isNullOrBlank() } ?: candidates.firstOrNull() ?: return emptyList()
        // Continuing the example, the alternates are A, C and D, so the result is [B, A, C, D] and
        // never more than four titles.
        val alternates = candidates.asSequence().filterNot { it == preferred }.take(3).toList()
        return listOf(preferred) + alternates
    }

    /**
     * Needs both a content id and a content type from the controller, otherwise returns null.
     */
    private suspend fun resolveMeta(): Meta? {
        val playback = playbackController
        val id = playback.contentId ?: return null
        val type = playback.contentType ?: return null
        (metaRepository as MetaRepository).findMeta(type, id)
            ?.let { return it }

        // A repository hit returns at once; otherwise only the first emission of the query is
        // used, and only when it is a FoundResult, within eight seconds.
        return withTimeoutOrNull(8_000L) {
            ((metaRepository as MetaRepository).queryFlow(type, id, null).first() as? FoundResult)?.meta
        }
    }

    private suspend fun loadRatingVisibility(): RatingPreferences {
        val mdbListSettings = mdbListSettingsDataStore.mdbListSettingsFlow.first()
        // MDBList counts as active only when it is enabled and an API key is present; that flag
        // also decides whether standard detail ratings are shown.
        val mdbListEnabled = mdbListSettings.enabled && mdbListSettings.apiKey.isNotBlank()
        val imdbVisibility = layoutPreferenceDataStore.homeImdbRatingsVisibilityFlow.first()
        return RatingPreferences(mdbListEnabled, imdbVisibility.showStandardDetailRatings(mdbListEnabled))
    }

    /**
     * Returns null when ratings are not wanted, no meta is available or the fetch fails;
     * cancellation is rethrown so a cancelled job stops instead of reporting no ratings.
     */
    private suspend fun fetchMdbRatings(
        preview: MetaPreview,
        currentMeta: Meta?,
        wantMdbRatings: Boolean,
    ) = if (!wantMdbRatings || currentMeta == null) {
        null
    } else {
        try {
            mdbListRepository.fetchRatings(currentMeta, preview.id, preview.apiType)
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            null
        }
    }

    /** Prefetch `index` detail in the background for instant apply.  */
    private fun prefetchDetail(
        index: Int,
        target: ResolvedCandidate,
        mdbListRatings: RatingPreferences,
    ) {
        val jobs = prefetchJobs
        // Skips indices outside considered and indices that already have a rating job, so each
        // card is fetched at most once per cycle.
        if (index < 0 || index >= considered.size || jobs.containsKey(index)) return
        val preview = considered[index]
        jobs[index] =
            scope.launch {
                // A null result leaves the cached card unchanged.
                val ratings = fetchMdbRatings(preview, target.meta, mdbListRatings.isMdbListActive) ?: return@launch
                updateDetail(index) { it.copy(mdbListRatings = ratings) }
            }
    }

    /**
     * Builds one card from three sources in priority order: TMDB enrichment (only when its
     * matching setting is on), then the full meta, then the preview itself. Lookup failures fall
     * back to the next source, and only cancellation escapes.
     */
    internal suspend fun loadDetailFor(candidate: MetaPreview): ResolvedCandidate {
        val sourceTmdbSettings = tmdbSettingsDataStore.settingsFlow.first()

        // A failed meta lookup is treated as absent, so the card can still be built from the
        // preview alone.
        val preloadedMeta = try {
            fetchMetaFor(candidate)
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            null
        }
        val apiType = (preloadedMeta)?.apiType ?: candidate.apiType
        val type = (preloadedMeta)?.type ?: candidate.type
        val contentType = IndexMapper.toContentType(apiType, type)

        val metaIdForTmdb = (preloadedMeta)?.id ?: candidate.id
        // Looks up the TMDB id from the meta's id and type first; when the meta id differs from
        // the candidate id, or there is no meta, a second lookup uses the candidate's own id and
        // type.
        val tmdbId: String? = try {
            tmdbService.resolveImdbId(metaIdForTmdb, apiType)
                ?: if (preloadedMeta?.id == candidate.id) {
                    null
                } else {
                    tmdbService.resolveImdbId(candidate.id, candidate.apiType)
                }
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            null
        }

        // Enrichment is fetched only when TMDB is enabled and both an id and a content type were
        // found, which makes the non-null assertions below hold.
        val canLoadTmdb = sourceTmdbSettings.enabled && tmdbId != null && contentType != null
        val tmdb: TmdbEnrichment? = if (canLoadTmdb) {
            try {
                // Bound TMDB enrichment so a slow call falls back to addon data instead of stalling.
                withTimeoutOrNull(12_000L) {
                    tmdbMetadataService.fetchEnrichment(tmdbId!!, contentType!!, sourceTmdbSettings.language)
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }

        val name = preloadedMeta?.name?.takeIf { it.isNotBlank() } ?: candidate.name
        // Raw poster URLs are preferred over processed ones, and the meta's over the preview's.
        val poster = preloadedMeta?.rawPosterUrl
            ?: preloadedMeta?.poster
            ?: candidate.rawPosterUrl
            ?: candidate.poster
        // The backdrop falls back through meta and preview backgrounds and landscape posters, and
        // lastly to the poster, so a card with any artwork gets a backdrop.
        val headerBackdrop = (preloadedMeta)?.background
            ?: (preloadedMeta)?.landscapePoster
            ?: candidate.background
            ?: candidate.landscapePoster
            ?: poster
        val logo = preloadedMeta?.logo ?: candidate.logo

        // Every per-field TMDB switch is also gated on the master TMDB setting.
        val tmdbEnrichmentEffective = sourceTmdbSettings.enabled
        val useArtworks = tmdbEnrichmentEffective && sourceTmdbSettings.useArtwork
        val useBasicsEffective = tmdbEnrichmentEffective && sourceTmdbSettings.useBasicInfo
        val useDetailsEffective = tmdbEnrichmentEffective && sourceTmdbSettings.useDetails
        val useReleaseDatesEffective = tmdbEnrichmentEffective && sourceTmdbSettings.useReleaseDates

        val country = (if (useDetailsEffective) tmdb?.countries?.joinToString(", ") else null)
            ?: preloadedMeta?.country
            ?: candidate.country
        val language = (if (useDetailsEffective) tmdb?.language else null)
            ?: preloadedMeta?.language
            ?: candidate.language

        // A blank localized title falls back to the meta or preview name.
        val title = tmdb?.localizedTitle?.takeIf { useBasicsEffective && it.isNotBlank() } ?: name
        val backdropUrl = tmdb?.backdrop?.takeIf { useArtworks } ?: headerBackdrop
        val logoUrl = tmdb?.logo?.takeIf { useArtworks } ?: logo
        val description = (if (useBasicsEffective) tmdb?.overview else null)
            ?: preloadedMeta?.description
            ?: candidate.description
        val releaseInfo = (if (useReleaseDatesEffective) tmdb?.releaseDate else null)
            ?: preloadedMeta?.releaseInfo
            ?: candidate.releaseInfo
        // The IMDb rating never comes from TMDB; only the meta or the preview supply it.
        val imdbRating = (preloadedMeta)?.imdbRating ?: candidate.imdbRating
        val genres = tmdb?.genres?.takeIf { useBasicsEffective && it.isNotEmpty() }
            ?: preloadedMeta?.genres?.takeIf { it.isNotEmpty() }
            ?: candidate.genres
        val runtime = (if (useDetailsEffective) tmdb?.runtimeMinutes?.toString() else null)
            ?: preloadedMeta?.runtime
            ?: candidate.runtime
        // The TMDB rating has no fallback and is null unless basic info from TMDB is on.
        val tmdbRating = if (useBasicsEffective) tmdb?.rating?.toFloat() else null
        val ageRating = (if (useDetailsEffective) tmdb?.certification else null)
            ?: preloadedMeta?.ageRating
            ?: candidate.ageRating
        val status = (if (useDetailsEffective) tmdb?.statusLabel else null)
            ?: preloadedMeta?.status
            ?: candidate.status
        // For example, with no language but a country, the code is derived from the country
        // through countryToLanguageCode.
        val languageCode = language?.let(::normalizeLanguageCode) ?: countryToLanguageCode(country)

        val recommendation = PostPlayRecommendation(
            candidate.id,
            candidate.apiType,
            title,
            poster,
            backdropUrl,
            logoUrl,
            description,
            releaseInfo,
            imdbRating,
            genres,
            runtime,
            candidate.sourceAddonBaseUrl,
            tmdbId,
            tmdbRating,
            ageRating,
            status,
            country,
            language,
            languageCode,
            null,
            true,
            null,
            null,
        )
        // The meta is returned beside the card so later rating fetches can reuse it without a
        // second lookup.
        return ResolvedCandidate(recommendation, preloadedMeta)
    }

    /**
     * Applies [transform] to the cached detail and, if it is the card on screen, to the shown
     * recommendation.
     */
    private fun updateDetail(
        index: Int,
        transform: (PostPlayRecommendation) -> PostPlayRecommendation?,
    ) {
        // Does nothing for an index that has no cached card or when the transform returns null.
        val cache = detailCache
        val current = cache[index] ?: return
        val updated = transform(current) ?: return
        cache[index] = updated
        // The visible state changes only if the card at this index is still the one shown;
        // otherwise only the cache is updated.
        mutableState.update {
            if (it.recommendationIndex != index) it
            else it.copy(recommendation = updated)
        }
    }

    /**
     * Stops all candidate loading and drops the candidate list, cache and rating visibility. It
     * leaves the auto-mark, autoplay and skip jobs and the UI state untouched; resetPlayback
     * handles those.
     */
    fun cancelJobs() {
        prefetchJob?.cancel()
        prefetchJob = null
        loadJob?.cancel()
        loadJob = null
        pendingDetails.values.forEach { it.cancel() }
        pendingDetails.clear()
        prefetchJobs.values.forEach { it.cancel() }
        prefetchJobs.clear()
        considered = emptyList()
        detailCache.clear()
        mdbListRatings = null
    }

    /**
     * Returns the view model to its state before any stream: jobs cancelled, watched latch and
     * autoplay permission restored, and the UI state replaced with defaults.
     */
    fun resetPlayback() {
        autoMarkJob?.cancel()
        autoMarkJob = null
        cancelJobs()
        autoplayJob?.cancel()
        autoplayJob = null
        skipJob?.cancel()
        skipJob = null

        markedWatched = false
        autoplayAllowed = defaultAutoplay
        // The shared trailer player is stopped only when this overlay reports a trailer playing.
        if (mutableState.value.isTrailerPlaying) {
            trailerPlayerPool.stopPlayer()
        }
        mutableState.value = PostPlayRecommendationUiState()
    }

    /**
     * Starts the lookup if needed, then waits for it; an index outside considered has no lookup
     * and yields null.
     */
    private suspend fun awaitDetail(index: Int): ResolvedCandidate? {
        prefetchAt(index)
        return pendingDetails[index]?.await()
    }

    private fun cachedDetail(
        index: Int,
        args: ResolvedCandidate,
        seriesState: RatingPreferences,
    ): PostPlayRecommendation {
        val cache = detailCache
        // getOrPut keeps the first resolved card, so a card patched with ratings is not
        // overwritten when the index is shown again.
        return cache.getOrPut(index) {
            // Apply the mdbListEnabled-aware visibility flag.
            args.recommendation.copy(showStandardRatings = seriesState.showStandardRatings)
        }
    }

    /**
     * Runs on every distinct snapshot and works through eligibility, short-clip, watched-mark and
     * skip-window checks in order, each able to stop early, before showing the overlay and
     * managing the trailer countdown.
     */
    private fun onPlaybackUpdate(snapshot: PlaybackSnapshot) {
        val controller = playbackController
        val state = mutableState

        // Active autoplay takes over — clean up and bail.
        if (snapshot.hasActiveAutoPlay) {
            // A reset happens only if something is shown, loading or pending, so repeated
            // ineligible snapshots do not keep resetting state.
            val shown = state.value.recommendation != null || state.value.isVisible
            if (shown || state.value.isLoadingRecommendation || autoMarkJob != null) {
                resetPlayback()
            }
            return
        }

        // Movies always qualify; series only once the next episode is resolved and has not aired.
        val resolvedContentType = snapshot.contentType
        val movieContent = IndexMapper.toContentType(resolvedContentType, null) == ContentType.MOVIE
        val seriesContent = IndexMapper.toContentType(resolvedContentType, null) == ContentType.SERIES
        val nextEpisodeReady = snapshot.isNextEpisodeMetadataResolved
        val nextEpisodeAired = snapshot.nextEpisodeHasAired
        // A series qualifies only when its next-episode metadata is resolved and it is not known
        // to have aired; null counts as not aired.
        val trailerEligible =
            snapshot.postPlayRecommendationsEnabled &&
                    (movieContent || (seriesContent && nextEpisodeReady && nextEpisodeAired != true))
        if (!trailerEligible || snapshot.hasError) {
            val shown = state.value.recommendation != null || state.value.isVisible
            if (shown || state.value.isLoadingRecommendation || autoMarkJob != null) {
                resetPlayback()
            }
            return
        }

        // Once the user has gone back to the player, the overlay logic stays idle until a reset.
        val returnedToPlayer = state.value.hasReturnedToPlayer
        if (returnedToPlayer) return

        // Fall back to the controller's value when the snapshot carries no duration.
        val duration = snapshot.durationMs.takeIf { it > 0L } ?: controller.lastUpdateMs
        // Clips that DeviceKeepAlive.isShortDuration reports as short are ignored entirely.
        val shortClip = DeviceKeepAlive.isShortDuration(duration)
        if (shortClip) return

        // Mark as watched once the threshold or the last ten minutes are reached.
        if (!markedWatched) {
            val position = snapshot.positionMs
            // Movie threshold is the configured percent clamped to 80..100 minus five points, so
            // 90 gives 0.85; series always use 0.9.
            val threshold = if (IndexMapper.toContentType(
                    snapshot.contentType, null
                ) == ContentType.MOVIE
            ) {
                (snapshot.postPlayMovieThresholdPercent.coerceIn(80, 100) - 5) / 100f
            } else {
                0.9f
            }
            if (duration > 0L) {
                val watched = position.coerceIn(0L, duration)
                val remaining = duration - watched
                // For a 60-minute episode the 0.9 mark falls at 54 minutes, but the ten-minute
                // rule fires earlier, at 50 minutes, when 10 minutes remain.
                if (watched.toDouble() / duration >= threshold.coerceIn(
                        0f,
                        1f
                    ) || remaining <= 10 * 60_000L
                ) {
                    markedWatched = true
                    autoMarkJob = scope.launch { markWatchedAndLoad() }
                }
            }
        }

        val overlaySnapshot = state.value
        // Nothing past this point runs until markWatchedAndLoad has put a card on screen.
        val target = overlaySnapshot.recommendation ?: return

        val position = snapshot.positionMs
        val skipIntervals = controller.skipIntervals
        val episodeThresholdMode = controller.episodeThresholdMode
        val backPercent = controller.backPercent
        val forwardPercent = controller.forwardPercent
        val ended = snapshot.playbackEnded
        // Movies use the undiminished threshold, so with 90 the card loads at 85% and the overlay
        // may appear at 90%; series defer to PlaybackUtils.isSkipAllowed with the controller's
        // skip settings.
        val skipAllowed: Boolean = when {
            movieContent -> {
                if (duration <= 0L) false
                else {
                    val threshold = snapshot.postPlayMovieThresholdPercent.coerceIn(80, 100)
                    (position.coerceIn(
                        0L,
                        duration
                    )).toDouble() / duration >= threshold / 100.0
                }
            }
            seriesContent -> PlaybackUtils.isSkipAllowed(
                position,
                duration,
                skipIntervals,
                episodeThresholdMode,
                backPercent,
                forwardPercent,
            )
            else -> false
        }
        // Outside the skip window the overlay is still allowed once playback has ended.
        if (!skipAllowed && !ended) return

        val alreadyVisible = overlaySnapshot.isVisible
        // Never surface the overlay while the user is still interacting.
        if (!alreadyVisible && snapshot.hasBlockingInteraction) return

        val base: PostPlayRecommendationUiState =
            if (!alreadyVisible) {
                // A five-second countdown applies only when playback ended and the card has a
                // trailer that may autoplay; otherwise the countdown comes from
                // IndexMapper.resumeIndex.
                val tte =
                    ended && target.hasTrailer && autoplayAllowed
                val countdown = if (tte) 5 else IndexMapper.resumeIndex(position, duration)
                mutableState.update {
                    it.copy(
                        isVisible = true,
                        countdownSeconds = countdown,
                    )
                }
                // In the ended case autoplay starts straight away and the rest of the countdown
                // handling is skipped.
                if (tte) {
                    maybeAutoplay()
                    return
                }
                mutableState.value
            } else {
                overlaySnapshot
            }

        // Trailer-autoplay decision
        if (base.isTrailerPlaying || base.autoPlayCancelled) return
        if (!target.hasTrailer) return

        // With autoplay turned off, any countdown still shown is cleared once and then left null.
        if (!autoplayAllowed) {
            val cur = base
            if (cur.countdownSeconds != null) {
                mutableState.update {
                    it.copy(countdownSeconds = null)
                }
            }
            return
        }

        // At the end of playback a countdown still set leads to cancelAutoplay; without one,
        // maybeAutoplay is tried.
        if (ended) {
            if (base.countdownSeconds != null) {
                cancelAutoplay()
            } else {
                maybeAutoplay()
            }
            return
        }

        // Before the end: keep the countdown tracking playback.
        val newCountdown = IndexMapper.resumeIndex(position, duration)
        // Writes only when the value changes, so unchanged snapshots do not emit new UI states.
        if (newCountdown != base.countdownSeconds) {
            mutableState.update {
                it.copy(countdownSeconds = newCountdown)
            }
        }
    }

    /**
     * Uses the repository's stored meta when present; otherwise runs MetaLookup with 0 for at most
     * eight seconds, returning null on timeout.
     */
    suspend fun fetchMetaFor(preview: MetaPreview): Meta? {
        val apiType = preview.apiType
        val id = preview.id
        (metaRepository as MetaRepository).findMeta(apiType, id)
            ?.let { return it }

        return withTimeoutOrNull(8_000L) { MetaLookup(this@HomeViewModel, preview, 0).run() as Meta? }
    }

    /**
     * Ignored while the overlay is hidden or another card is still loading, and when the target
     * index falls outside the candidate list.
     */
    fun moveSelection(delta: Int) {
        val state = mutableState
        val value = state.value
        if (!value.isVisible || value.isChangingRecommendation) return
        val next = value.recommendationIndex + delta
        if (next < 0 || next >= considered.size) return
        autoplayJob?.cancel()
        autoplayJob = null
        if (value.isTrailerPlaying) {
            trailerPlayerPool.stopPlayer()
        }
        // Manually switching cards turns autoplay off.
        autoplayAllowed = false
        // isChangingRecommendation stays true until showRecommendation finishes, which blocks
        // further moves in the meantime.
        mutableState.update {
            it.copy(
                isChangingRecommendation = true,
                countdownSeconds = null,
                isTrailerPlaying = false,
            )
        }
        // Replaces any earlier card load so only the newly selected index is shown.
        prefetchJob?.cancel()
        prefetchJob = scope.launch { showRecommendation(next) }
    }

    /**
     * Starts at most one detail lookup per index, running MetaLookup with 1 in the shared scope;
     * the result is awaited later by awaitDetail.
     */
    fun prefetchAt(index: Int) {
        if (index < 0 || index >= considered.size) return
        if (pendingDetails.containsKey(index)) return
        val preview = considered[index]
        pendingDetails[index] = scope.async { MetaLookup(this@HomeViewModel, preview, 1).run() as ResolvedCandidate? }
    }

    fun maybeAutoplay() {
        val value = mutableState.value
        // Checks the app default, not autoplayAllowed, and refuses while a trailer job is active,
        // a trailer is playing or autoplay was cancelled, so only one trailer job runs at a time.
        if (!defaultAutoplay || autoplayJob?.isActive == true || value.isTrailerPlaying || value.autoPlayCancelled) return
        val target = value.recommendation ?: return
        if (!target.hasTrailer) return
        autoplayJob = scope.launch { playTrailer(target) }
    }

    /**
     * Cancels the pending trailer autoplay and keeps the overlay visible with the countdown
     * cleared and autoplay marked as cancelled.
     */
    fun cancelAutoplay() {
        // Has an effect only when the app default allows autoplay, no trailer is playing and the
        // shown card has a trailer.
        val state = mutableState
        val value = state.value
        if (!defaultAutoplay || value.isTrailerPlaying) return
        val canceled = value.recommendation ?: return
        if (!canceled.hasTrailer) return

        autoplayJob?.cancel()
        autoplayJob = null
        // Releases the playback controller's resources and stops the trailer player before the
        // state marks autoplay as cancelled.
        playbackController.releaseResources()
        trailerPlayerPool.stopPlayer()
        // autoPlayCancelled makes later onPlaybackUpdate calls stop before the trailer decision
        // and makes maybeAutoplay refuse, until clearSelection or a reset clears it.
        state.update {
            it.copy(
                isVisible = true,
                countdownSeconds = null,
                isTrailerPlaying = false,
                autoPlayCancelled = true,
            )
        }
    }

    /**
     * Stops any trailer and clears the cancelled flag, so autoplay may start again while the
     * current card stays on screen.
     */
    fun clearSelection() {
        trailerPlayerPool.stopPlayer()
        mutableState.update {
            it.copy(
                countdownSeconds = null,
                isTrailerPlaying = false,
                autoPlayCancelled = false,
            )
        }
    }

    /**
     * The playback passed the watched mark: keep the place, then load the titles to recommend and
     * show the first.
     */
    private suspend fun markWatchedAndLoad() {
        // Progress is saved before any lookup, so it is kept even if no recommendation can be
        // loaded.
        playbackController.saveProgress()
        // If the meta cannot be resolved the load stops here, and since markedWatched stays set it
        // is not retried for this stream.
        val meta = resolveMeta() ?: return
        mutableState.update { it.copy(isLoadingRecommendation = true) }
        considered = findBackdropPreviews(meta)
        // The count may be zero, in which case showRecommendation finds no lookup for index 0 and
        // only clears the changing flag.
        mutableState.update { it.copy(isLoadingRecommendation = false, recommendationCount = considered.size) }
        // The first card is index 0, which findBackdropPreviews fills with the preferred title.
        showRecommendation(0)
    }

    /** Shows the card at [index] once its detail is in, and starts on its ratings and the next card. */
    private suspend fun showRecommendation(index: Int) {
        // Rating visibility is loaded on the first card of a cycle and reused for later cards.
        val ratings = mdbListRatings ?: loadRatingVisibility().also { mdbListRatings = it }
        val resolved = awaitDetail(index)
        if (resolved == null) {
            mutableState.update { it.copy(isChangingRecommendation = false) }
            return
        }
        // Ratings visibility is applied only when the card is first cached.
        val recommendation = cachedDetail(index, resolved, ratings)
        mutableState.update { it.copy(recommendation = recommendation, recommendationIndex = index, isChangingRecommendation = false) }
        // After showing, ratings for this card are fetched and the next index is looked up so
        // moving forward can show it without waiting.
        prefetchDetail(index, resolved, ratings)
        prefetchAt(index + 1)
    }

    /** Plays [target]'s trailer on the shared trailer player. */
    private fun playTrailer(target: PostPlayRecommendation) {
        // Without a pooled player or a trailer URL nothing happens and the state is left
        // unchanged.
        val player = trailerPlayerPool.player ?: return
        val url = target.trailerVideoUrl ?: return
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
        // hasAutoPlayedTrailer records that a trailer was started for this card, and the countdown
        // is cleared.
        mutableState.update { it.copy(isTrailerPlaying = true, countdownSeconds = null, hasAutoPlayedTrailer = true) }
    }

    /**
     * Resets all state and forgets the last snapshot and identity, so the next emission starts as
     * a fresh stream without triggering another reset.
     */
    fun release() {
        resetPlayback()
        playbackSnapshot = null
        pendingSettings = null
    }
}
