/*
 * Keeps the home screen's library and watched state in step after list edits and watched toggles.
 * Extension functions on HomeViewModel update its screen state flow, fetch a title's watchable
 * episodes from the meta repository, write or remove full-progress watch records, and then refresh
 * the watched-series holder. addPreviewOptimistically marks a content key as in flight and adds
 * the entry in viewModelScope. It then clears the key and, only on success, calls
 * markPreviewAdded, which chains into episode fetching and progress writes.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.contentids.parseExternalIds
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Sync helpers between the in-memory library overlay, the watched-series cache and the watch-progress store.
 */
internal object LibrarySync {
    /**
     * Applies a `ListMembershipChanges` result to the in-memory library membership overlay for the pending
     * entry and resets the list picker state.
     */
    internal fun HomeViewModel.applyMembershipChanges(changes: ListMembershipChanges) {
        // pendingEntry is read before it is cleared so the overlay update still knows which item
        // the changes belong to.
        val pending = pendingEntry
        // The item counts as in the library if any list wants it: {a: false, b: true} gives true,
        // and an empty map gives false.
        val pendingMembershipUpdate = changes.desiredMembership.values.any { it }
        pendingEntry = null
        pendingKey = null
        _screenState.update { state ->
            val newMap = if (pending == null) state.libraryMembership
                else state.libraryMembership + (ContentKeys.key(pending.itemId, pending.itemType) to pendingMembershipUpdate)
            state.copy(
                libraryMembership = newMap,
                showListPicker = false,
                listPickerItem = null,
                listPickerKey = null,
                listPickerSaving = false,
                listPickerError = null,
                listPickerLists = emptyList(),
            )
        }
    }

    /**
     * Marks a title watched by saving a full-progress record for each watchable episode, or a
     * single title-level record when it has none.
     */
    suspend fun HomeViewModel.markPreviewAdded(preview: MetaPreview) {
        val episodes = fetchSeriesVideos(preview)
        if (episodes.isEmpty()) {
            // No episodes to seed; store a single entry for the title itself.
            watchProgressRepository.saveProgress(buildWatchProgress(preview))
            return
        }
        // A position and duration of 1 with progressPercent 100 record each episode as fully
        // watched, all with the same lastWatched time.
        val progress = episodes.map { episode ->
            WatchProgress(
                contentId = preview.id,
                contentType = preview.apiType,
                title = preview.name,
                poster = preview.poster,
                backdrop = preview.backdropUrl,
                logo = preview.logo,
                videoId = episode.id,
                season = episode.season,
                episode = episode.episode,
                episodeTitle = episode.title,
                position = 1L,
                duration = 1L,
                lastWatched = System.currentTimeMillis(),
                progressPercent = 100f
            )
        }
        watchProgressRepository.saveAll(progress)
        // Only the episode path adds the id to the watched-series set, because the title-level
        // branch returns before this point.
        watchedSeriesStateHolder.update(
            ids = watchedSeriesStateHolder.idsFlow.value + preview.id,
            affectedIds = setOf(preview.id)
        )
    }

    /**
     * Mirrors markPreviewAdded: records are removed under both the content id and the IMDb id.
     */
    suspend fun HomeViewModel.markPreviewRemoved(preview: MetaPreview) {
        val episodes = fetchSeriesVideos(preview)
        if (episodes.isEmpty()) {
            watchProgressRepository.removeProgress(preview.id, preview.imdbId)
            return
        }
        // Each watchable episode must have season and episode numbers here, because a null in
        // either would throw on the !! conversion.
        watchProgressRepository.removeEpisodes(
            contentId = preview.id,
            contentIdAlt = preview.imdbId,
            episodes = episodes.map { Triple(it.season!!, it.episode!!, it.id) }
        )
        watchedSeriesStateHolder.update(
            ids = watchedSeriesStateHolder.idsFlow.value - preview.id,
            affectedIds = setOf(preview.id)
        )
    }

    /**
     * A title-level record uses the content id as its videoId and leaves season and episode null.
     */
    fun buildWatchProgress(preview: MetaPreview): WatchProgress = WatchProgress(
        contentId = preview.id,
        contentType = preview.apiType,
        title = preview.name,
        poster = preview.poster,
        backdrop = preview.backdropUrl,
        logo = preview.logo,
        videoId = preview.id,
        season = null,
        episode = null,
        episodeTitle = null,
        position = 1L,
        duration = 1L,
        lastWatched = System.currentTimeMillis(),
        progressPercent = 100f
    )

    /**
     * Collects the whole flow, so it returns only when the flow completes. Each resolved result
     * overwrites videos, so the last one wins, and if no result resolves the list stays empty.
     */
    suspend fun HomeViewModel.fetchSeriesVideos(preview: MetaPreview): List<Video> {
        // The type "tv", in any letter case, is queried as "series"; every other type passes
        // through unchanged.
        val type = if (preview.apiType.equals("tv", ignoreCase = true)) "series" else preview.apiType
        var videos: List<Video> = emptyList()
        metaRepository.observeMeta(type, preview.id).collect { result ->
            if (result.isResolved) {
                videos = result.data?.videos.orEmpty().watchableEpisodes()
            }
        }
        return videos
    }

    internal fun MetaPreview.toLibraryEntryInput(myRating: String?): LibraryEntryInput {
        // Pull a year out of releaseInfo if present (e.g. "2024" or "2024-2025" -> 2024).
        val yearInt = Regex("(\\d{4})").find(releaseInfo ?: "")?.groupValues?.getOrNull(1)?.toIntOrNull()
        // The external ids (trakt, ixrivo, imdb, tmdb) are all parsed from the single content id
        // string.
        val ids = parseExternalIds(id)
        return LibraryEntryInput(
            id = id,
            type = apiType,
            name = name,
            year = yearInt,
            traktId = ids.trakt,
            ixrivoId = ids.ixrivo,
            imdbId = ids.imdb,
            tmdbId = ids.tmdb,
            poster = poster,
            posterShape = posterShape,
            background = background,
            logo = logo,
            description = description,
            releaseInfo = releaseInfo,
            imdbRating = imdbRating,
            genres = genres,
            myRating = myRating,
        )
    }

    internal fun HomeViewModel.addPreviewOptimistically(item: MetaPreview, listId: String?) {
        val key = ContentKeys.key(item.id, item.apiType)
        // A repeat request for a key that is already in flight is dropped, so a double press adds
        // the entry only once.
        if (_screenState.value.inFlightLibraryKeys.contains(key)) return

        _screenState.update { it.copy(inFlightLibraryKeys = it.inFlightLibraryKeys + key) }
        viewModelScope.launch {
            // The rating comes from myRatings under the same content key, read when the coroutine
            // runs.
            val inputWithRating = item.toLibraryEntryInput(null).let { base -> base.copy(myRating = myRatings.value[key]) }
            val success = libraryEntryRepository.addEntriesToList(listId, listOf(inputWithRating))
            // The in-flight key is cleared whether or not the add succeeded, so a failed add can
            // be retried.
            _screenState.update { it.copy(inFlightLibraryKeys = it.inFlightLibraryKeys - key) }
            if (success) {
                markPreviewAdded(item)
            }
        }
    }
}
