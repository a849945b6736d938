/*
 * Turns a CommentItem into an id and a movie or series type by guessing the type from its text and
 * then trying lookups in a fixed order, each run only while no id has been found. The first two
 * steps search the active addon's search-capable catalog, first with the guessed type and then
 * with the opposite one; the later steps run on Dispatchers.IO. On success onResolved gets the id,
 * the type that matched and the addon base URL, which is null when no addon is active; otherwise
 * only a warning is logged.
 */
package app.ui.detail2

import app.domain.event.StreamsLoaded
import app.model.CommentItem
import app.retry.CodeHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SimilarItemResolver(
    private val item: CommentItem,
    private val viewModel: DetailViewModel,
    private val onResolved: (similarId: String, similarType: String, addonBase: String?) -> Unit,
) {

    /**
     * Suspends across the addon flow and the IO work; onResolved is called at most once, back on
     * the caller's context after every withContext block has returned.
     */
    suspend fun resolve() {
        val typeRaw = item.type
        // A null subtitle becomes empty, so only the type and badge rules can match.
        val subtitleRaw = item.rawSubtitle?.lowercase().orEmpty()

        // Rules run top to bottom: subtitle "TV Show" gives series and "Feature film" gives movie.
        // Only when the subtitle matches nothing do type (compared as is, not lowercased) and then
        // the lowercased badge, e.g. "10 eps", decide; anything else is movie.
        val inferredType = when {
            subtitleRaw.contains("tv") || subtitleRaw.contains("series") || subtitleRaw.contains("serial") || subtitleRaw.contains("show") -> "series"
            subtitleRaw.contains("movie") || subtitleRaw.contains("film") -> "movie"
            typeRaw.contains("serial") || typeRaw.contains("tv-series") || typeRaw.contains("series") -> "series"
            (item.badge.orEmpty()).lowercase().let { badge ->
                badge.contains("eps") || badge.contains("episode") || badge.contains("serial") || badge.contains("season")
            } -> "series"
            else -> "movie"
        }

        // The opposite type, used as the second guess in steps 2 and 3.
        val fallbackType = if (inferredType == "series") "movie" else "series"

        // Keeps only ASCII lowercase letters and digits: "Spider-Man: No Way Home" becomes
        // "spidermannowayhome", and a title with no such characters becomes empty.
        val normalizedTitle = item.title
            .lowercase()
            .replace(Regex("[^a-z0-9]"), "")

        val releaseYear = item.year
        // A blank base URL counts as no active addon.
        val httpAddon = viewModel.activeAddonBaseUrl?.takeIf { it.isNotBlank() }

        var resolvedId: String? = null
        var resolvedType: String = inferredType

        // 1) Active addon catalog search
        if (httpAddon != null) {
            resolvedId = findMatchingId(httpAddon, viewModel, item, normalizedTitle, releaseYear, inferredType)
        }

        // 2) Active addon catalog search, fallback type
        if (resolvedId == null) {
            // Runs even without an addon; findMatchingId then returns null at once.
            val fallback = findMatchingId(httpAddon, viewModel, item, normalizedTitle, releaseYear, fallbackType)
            if (fallback != null) {
                resolvedId = fallback
                resolvedType = fallbackType
            }
        }

        // 3) Search on IO, inferred type first, then fallback type
        if (resolvedId == null) {
            val cinemeta = withContext(Dispatchers.IO) {
                searchCinemeta(item, inferredType, normalizedTitle, releaseYear)
            }
            if (cinemeta != null) {
                resolvedId = cinemeta
                resolvedType = inferredType
            }
            if (resolvedId == null) {
                val cinemetaFallback = withContext(Dispatchers.IO) {
                    searchCinemeta(item, fallbackType, normalizedTitle, releaseYear)
                }
                if (cinemetaFallback != null) {
                    resolvedId = cinemetaFallback
                    resolvedType = fallbackType
                }
            }
        }

        // 4) Last search on IO, may also change the resolved type
        if (resolvedId == null) {
            // resolvedType still equals inferredType here, since it only changes together with
            // resolvedId; a returned pair replaces both.
            val tmdb = withContext(Dispatchers.IO) {
                searchTmdb(viewModel, item, normalizedTitle, releaseYear, resolvedType)
            }
            if (tmdb != null) {
                resolvedId = tmdb.first
                resolvedType = tmdb.second
            }
        }

        if (resolvedId != null) {
            android.util.Log.d("MetaDetailsViewModel", "Resolved similar item '${item.title}' -> id=$resolvedId, type=$resolvedType, addon=$httpAddon")
            onResolved(resolvedId, resolvedType, httpAddon)
        } else {
            android.util.Log.w("MetaDetailsViewModel", "Failed to resolve similar item '${item.title}'")
        }
    }

    private suspend fun searchCinemeta(
        item: CommentItem,
        type: String,
        normalizedTitle: String,
        releaseYear: Int?,
    ): String? {
        return null
    }

    private suspend fun searchTmdb(
        viewModel: DetailViewModel,
        item: CommentItem,
        normalizedTitle: String,
        releaseYear: Int?,
        currentType: String,
    ): Pair<String, String>? {
        return null
    }

    /**
     * Finds the installed addon whose baseUrl equals httpAddon and takes its first catalog for the
     * type that supports the search extra. It then loads one page of up to 100 results for the raw
     * title and returns the id of the first preview whose name and year fit.
     */
    private suspend fun findMatchingId(
        httpAddon: String?,
        viewModel: DetailViewModel,
        item: CommentItem,
        normalizedTitle: String,
        releaseYear: Int?,
        typeToSearch: String,
    ): String? {
        if (httpAddon == null) return null
        return try {
            val addon = viewModel.addonRepository.installedAddons.first()
                .firstOrNull { it.baseUrl == httpAddon }
            // apiType matches typeToSearch ignoring case, or, for a series search, when it is
            // exactly "tv" or "series"; an apiType of "TV" therefore matches neither search.
            val catalog = addon?.catalogs?.firstOrNull { c ->
                val typeMatch = if (c.apiType.equals(typeToSearch, ignoreCase = true)) {
                    true
                } else {
                    (listOf("tv", "series").contains(c.apiType) && typeToSearch == "series")
                }
                typeMatch && c.supportsExtra("search")
            }
            if (addon != null && catalog != null) {
                // Waits for the first StreamsLoaded event of the page flow; if the flow ends
                // without one, first throws and the catch below returns null.
                val event = viewModel.catalogRowRepository.loadCatalogPage(
                    addonBaseUrl = addon.baseUrl,
                    addonId = addon.id,
                    addonName = addon.displayName,
                    catalogId = catalog.id,
                    catalogName = catalog.name,
                    catalogType = catalog.apiType,
                    skip = 0,
                    limit = 100,
                    extras = mapOf("search" to item.title),
                    includeEnrichment = false,
                ).first({ it is StreamsLoaded })

                // The check lets event be smart-cast so its row can be read.
                if (event is StreamsLoaded) {
                    event.row.items.firstOrNull { preview ->
                        val simNorm = preview.name.lowercase().replace(Regex("[^a-z0-9]"), "")
                        // When either normalized name is empty, a trimmed case-insensitive
                        // comparison is used instead. Otherwise equality or containment in either
                        // direction counts, so "avatar" matches "avatarthewayofwater", and the
                        // first match in result order wins.
                        val titleMatch = if (simNorm.isEmpty() || normalizedTitle.isEmpty()) {
                            preview.name.trim().equals(item.title.trim(), ignoreCase = true)
                        } else {
                            simNorm == normalizedTitle ||
                                simNorm.contains(normalizedTitle) ||
                                normalizedTitle.contains(simNorm)
                        }
                        // The year is the part of releaseInfo before '-': "2009-2015" gives 2009,
                        // which fits item years 2008 to 2010. An unknown item year, or a
                        // releaseInfo that does not parse, passes.
                        val yearMatch = releaseYear == null ||
                            preview.releaseInfo?.substringBefore('-')?.trim()?.toIntOrNull()
                                ?.let { similarYear -> kotlin.math.abs(similarYear - releaseYear) <= 1 } ?: true
                        titleMatch && yearMatch
                    }?.id
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            // Any exception is logged and turned into null, so resolve goes on to its next step.
            CodeHelpers.w("Active addon search failed for ", typeToSearch, ": ", e.message, "MetaDetailsViewModel")
            null
        }
    }
}
