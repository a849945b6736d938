/*
 * Loads more comments for a title and merges them into the view model's uiState, and separately
 * looks up a title and release year from TMDB. Every state change is a compareAndSet retry loop
 * that edits the state only while it still shows the same meta id, so a result for a title the
 * user has left is dropped. The loading flag is set before the fetch and cleared on success or
 * failure.
 */
package app.ui.detail2

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.domain.model.Meta
import tmdb.TmdbService
import java.util.concurrent.CancellationException

// Class: MetaCommentsLoader
class MetaCommentsLoader(
    val tmdbId: Int
) {
    suspend fun loadMore(meta: Meta, viewModel: DetailViewModel, commentId: Long?, replyId: Long?, selectFirstNew: Boolean): Unit {
        val stateFlow = viewModel.uiState
        // Retrying until compareAndSet succeeds keeps changes that other coroutines make between
        // the read and the write.
        while (true) {
            val oldValue = stateFlow.value
            val updated = if (oldValue.meta?.id == meta.id) {
                oldValue.copy(isLoadingMoreTraktComments = true)
            } else {
                oldValue
            }
            if (stateFlow.compareAndSet(oldValue, updated)) break
        }
        try {
            val commentsRepo = viewModel.traktCommentsRepository
            val itemType = viewModel.itemType
            val itemId = viewModel.itemId
            val currentState2 = stateFlow.value
            // An episode video is looked up only in EPISODE mode, from the selected season and
            // episode; otherwise null is passed.
            val video = if (currentState2.commentsMode == DetailContentType.EPISODE) viewModel.findEpisodeVideo(meta, currentState2.selectedSeason, currentState2.selectedEpisode) else null
            val idInt = tmdbId
            val fetchResult = commentsRepo.loadComments(meta, itemType, itemId, video, idInt, false)
            while (true) {
                val oldVal2 = stateFlow.value
                val currentState3 = oldVal2
                val metaVal = currentState3.meta
                val existingList = currentState3.traktComments
                var i0Val = currentState3.selectedTraktComment
                val updatedState = if (metaVal?.id == meta.id) {
                    // Fetched comments whose id is already listed are skipped: existing ids 1,2
                    // plus fetched 2,3 give 1,2,3 in that order.
                    val newItems = fetchResult.comments.filter { item ->
                        existingList.none { it.id == item.id }
                    }
                    val mergedList = existingList + newItems
                    // Select the first new comment only when the current selection matches both given ids
                    val shouldSelectFirst = selectFirstNew && i0Val?.id == commentId && i0Val?.id == replyId && !newItems.isEmpty()
                    // max keeps paging from moving back: state page 3 and a fetched page 2 leave
                    // page 3.
                    val newPage = kotlin.math.max(currentState3.traktCommentsPage, fetchResult.page)
                    val newPageCount = kotlin.math.max(currentState3.traktCommentsPageCount, fetchResult.pageCount)
                    if (shouldSelectFirst) {
                        i0Val = newItems.first()
                    }
                    currentState3.copy(
                        traktComments = mergedList,
                        traktCommentsPage = newPage,
                        traktCommentsPageCount = newPageCount,
                        isLoadingMoreTraktComments = false,
                        traktCommentsError = null,
                        selectedTraktComment = i0Val
                    )
                } else {
                    currentState3
                }
                if (stateFlow.compareAndSet(oldVal2, updatedState)) break
            }
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (e: Exception) {
            // On any other error the message is logged and only the loading flag is reset; the
            // list and traktCommentsError stay as they were.
            a_2.y("Failed to load more Trakt comments for ", meta.id, ": ", e.message, "MetaDetailsViewModel")
            while (true) {
                val oldValue = stateFlow.value
                val updated2 = if (oldValue.meta?.id == meta.id) {
                    oldValue.copy(isLoadingMoreTraktComments = false)
                } else {
                    oldValue
                }
                if (stateFlow.compareAndSet(oldValue, updated2)) break
            }
        }
    }

    suspend fun fetchTitleAndYear(service: TmdbService, mediaType: String): Pair<String, Int?>? {
        // runCatching turns any exception into a null result, as does a response with no body.
        return runCatching {
            val isMovie = TmdbService.normalizeMediaType(mediaType) == "movie"
            val api = service.tmdbApi
            val idInt = tmdbId
            val response = if (isMovie) {
                api.getMovieDetails(idInt, "YOUR_TMDB_API_KEY")
            } else {
                api.getTvDetails(idInt, "YOUR_TMDB_API_KEY")
            }
            val body = response.b
            if (body == null) {
                null
            } else {
                val title = if (isMovie) {
                    body.title ?: body.originalTitle
                } else {
                    body.name ?: body.originalName
                }
                val releaseDate = if (isMovie) body.releaseDate else body.firstAirDate
                // The year is the first four characters of the date: 2019-05-01 gives 2019, while
                // a missing or non-numeric date gives null.
                val year = releaseDate?.take(4)?.toIntOrNull()
                Pair(title ?: "", year)
            }
        }.getOrNull()
    }
}
