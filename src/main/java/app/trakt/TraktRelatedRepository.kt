/*
 * Fetches titles related to a movie or show, and pages of user comments on it, from the Trakt API.
 * Both public calls first turn the title's metadata into a Trakt kind and path id through
 * resolveTraktId, which tries ids already in the metadata before a search by TMDB id. A null
 * result from the ApiCallRunner is treated as a failed request and throws. Related lists are
 * cached in memory for ten minutes per title; comments are fetched every time.
 */
package app.trakt

import android.content.Context
import app.markdown.MarkdownSupport
import app.util.getExternalId
import app.util.movieToMetaPreview
import app.util.showToMetaPreview
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.dto.trakt.TraktCommentDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSearchResultDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.TraktCommentReview
import java.util.concurrent.ConcurrentHashMap

class TraktRelatedRepository(
    private val context: Context,
    private val traktApi: TraktApi,
    private val traktAuthService: ApiCallRunner
) {
    /**
     * The concurrent map lets calls on several coroutines read and write it; entries are only
     * overwritten, never removed.
     */
    private val cache = ConcurrentHashMap<String, TimedCache<MetaPreview>>()
    private val cacheTtlMs = 10 * 60 * 1000L

    suspend fun fetchRelated(
        meta: Meta,
        originalId: String,
        incomingType: String?
    ): List<MetaPreview> {
        // A title with no usable kind or id gives an empty list without a request, and nothing is
        // cached for it.
        val target = resolveTraktId(meta, originalId, incomingType) ?: return emptyList()
        // The kind is part of the key, so a movie and a show sharing an id keep separate entries.
        val cacheKey = "${target.type.pathSegment()}|${target.pathId}"
        val now = System.currentTimeMillis()
        val cached = cache[cacheKey]
        // An entry stored at 1,000 ms is served through 601,000 ms; from 601,001 on it is stale
        // and fetched again.
        if (cached != null && now - cached.updatedAtMs <= cacheTtlMs) {
            return cached.items
        }

        // Both kinds ask for at most 20 titles; a null result from the runner throws with the
        // localized request-failed message.
        val response = traktAuthService.execute {
            when (target.type) {
                TraktMediaType.MOVIE -> traktApi.getRelatedMovies(
                    movieId = target.pathId,
                    limit = 20
                )

                TraktMediaType.SHOW -> traktApi.getRelatedShows(
                    showId = target.pathId,
                    limit = 20
                )
            }
        } ?: error(context.getString(R.string.trakt_related_error_request_failed))

        // A missing title is cached as an empty result as well
        if (response.response.code == 404) {
            // Stored with a fresh clock reading, so the ten minutes count from the end of the
            // request.
            cache[cacheKey] = TimedCache(emptyList(), System.currentTimeMillis())
            return emptyList()
        }

        // Other failures throw and leave any older entry as it was.
        if (!response.response.isSuccessful) {
            error("Failed to load Trakt related titles (${response.response.code})")
        }

        // Duplicates sharing apiType and id are removed after mapping, keeping the first in the
        // order Trakt returned them.
        val mapped = when (target.type) {
            // A null body maps to an empty list, and titles the mapper returns null for are
            // dropped.
            TraktMediaType.MOVIE -> (response.data as List<TraktMovieDto>?).orEmpty().mapNotNull { movieToMetaPreview(it, ContentType.MOVIE) }
            TraktMediaType.SHOW -> (response.data as List<TraktShowDto>?).orEmpty().mapNotNull { showToMetaPreview(it, ContentType.SERIES) }
        }.distinctBy { "${it.apiType}:${it.id}" }

        cache[cacheKey] = TimedCache(mapped, System.currentTimeMillis())
        return mapped
    }

    /**
     * One page of what Trakt's users wrote on the title, most liked first, with the page count Trakt's
     * pagination header gives; an empty page for a title Trakt does not know. Other failures throw.
     */
    suspend fun loadComments(meta: Meta, itemType: String?, itemId: String, page: Int): TraktCommentsPage {
        // An unresolvable title gets an empty page with a page count of 0, the same as a 404
        // below.
        val target = resolveTraktId(meta, itemId, itemType) ?: return TraktCommentsPage(emptyList(), page, 0)
        val response = traktAuthService.execute {
            // Trakt's paths name the kind in the plural ("movies", "shows").
            traktApi.getComments(target.type.pathSegment() + "s", target.pathId, "likes", page, COMMENTS_PAGE_SIZE)
        } ?: error(context.getString(R.string.detail_comments_error))
        if (response.response.code == 404) return TraktCommentsPage(emptyList(), page, 0)
        if (!response.response.isSuccessful) error("Failed to load Trakt comments (${response.response.code})")
        val comments = (response.data as List<TraktCommentDto>?).orEmpty().mapNotNull { dto ->
            // A comment with no text is left out; the writer's name, else their username, names it.
            val text = dto.comment?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val username = dto.user?.username
            TraktCommentReview(
                id = dto.id, comment = text, authorDisplayName = dto.user?.name?.takeIf { it.isNotBlank() } ?: username.orEmpty(),
                authorUsername = username, rating = dto.userStats?.rating, likes = dto.likes, replies = dto.replies,
                spoiler = dto.spoiler, review = dto.review, createdAt = dto.createdAt,
            )
        }
        // A missing or non-numeric header falls back to the requested page, so page 3 without it
        // reports 3 pages.
        val pageCount = response.response.header("X-Pagination-Page-Count")?.toIntOrNull() ?: page
        return TraktCommentsPage(comments, page, pageCount)
    }

    /**
     * Turns a title's metadata into its Trakt kind and the id used in request paths, or null when
     * either cannot be found.
     */
    private suspend fun resolveTraktId(
        meta: Meta,
        originalId: String,
        incomingType: String?
    ): ResolvedRelatedTarget? {
        // The first non-blank of apiType, rawType and the caller's type, trimmed and lowercased: a
        // blank apiType with rawType " Series " gives "series".
        val normalizedType = listOf(meta.apiType, meta.rawType, incomingType)
            .firstNotNullOfOrNull { it?.trim()?.lowercase()?.takeIf { text -> text.isNotBlank() } }

        // meta.type decides for movie, series and live TV; only other types fall back to the text
        // above, and unknown text gives null.
        val type = when (meta.type) {
            ContentType.MOVIE -> TraktMediaType.MOVIE
            ContentType.SERIES,
            ContentType.LIVE_TV -> TraktMediaType.SHOW
            else -> when (normalizedType) {
                "movie" -> TraktMediaType.MOVIE
                "show", "series", "tv" -> TraktMediaType.SHOW
                else -> null
            }
        } ?: return null

        // Prefer an IMDb id, then a Trakt id or slug, before falling back to a TMDB lookup
        val idFromMeta = meta.imdbId?.ifBlank { null }
            ?: MarkdownSupport.parseExternalIds(meta.id).imdb?.ifBlank { null }
            ?: MarkdownSupport.parseExternalIds(meta.id).trakt?.toString()
            ?: meta.slug?.ifBlank { null }
            ?: MarkdownSupport.parseExternalIds(originalId).imdb?.ifBlank { null }
            ?: MarkdownSupport.parseExternalIds(originalId).trakt?.toString()

        // A blank result counts as no id; a Trakt id is used as its text form.
        if (!idFromMeta.isNullOrBlank()) {
            return ResolvedRelatedTarget(type = type, pathId = idFromMeta)
        }

        // Only a TMDB id is left to try, first from meta.id, then from the original id; with none
        // the title stays unresolved.
        val tmdbId = MarkdownSupport.parseExternalIds(meta.id).tmdb
            ?: MarkdownSupport.parseExternalIds(originalId).tmdb
            ?: return null

        val resolvedSearch = traktAuthService.execute {
            traktApi.searchById(idType = "tmdb", id = tmdbId.toString(), limit = 10)
        } ?: error("Trakt TMDB search request failed")

        // Not found means unresolved, which both callers turn into an empty result; other failures
        // throw.
        if (!resolvedSearch.response.isSuccessful) {
            if (resolvedSearch.response.code == 404) return null
            error("Failed to resolve Trakt id (${resolvedSearch.response.code})")
        }

        // The first match whose type equals the kind's path segment, ignoring case, supplies the
        // id; with no such match the result is null.
        val result = (resolvedSearch.data as List<TraktSearchResultDto>?)
            .orEmpty()
            .firstOrNull { it.type.equals(type.pathSegment(), ignoreCase = true) }
            ?.let { getExternalId(it, type) }

        return result?.let { ResolvedRelatedTarget(type, it) }
    }
}

/** Comments asked per page. */
private const val COMMENTS_PAGE_SIZE = 10

/** One page of a title's Trakt comments and how many pages there are. */
data class TraktCommentsPage(val comments: List<TraktCommentReview>, val page: Int, val pageCount: Int)
