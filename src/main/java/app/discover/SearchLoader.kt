/*
 * Searches the searchable catalogs of enabled add-ons, showing placeholder rows first and then
 * filling one row per catalog as each catalog answers; further functions refresh rows in place,
 * page one row, gather suggestions and add TMDB companies. All of them share the view model's
 * generation, lastQuery, catalogRows, pendingCursor and uiState. After each suspension the work
 * checks that requestId or the saved generation still matches and the query is still current, so
 * answers for an older search are dropped.
 */
package app.discover

import androidx.lifecycle.viewModelScope
import app.trakt.MetaRepository
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PosterShape
import com.teltavan.tv.domain.model.catalogRowStableKey
import com.teltavan.tv.domain.model.enabledAddons
import com.teltavan.tv.domain.model.skipStep
import com.teltavan.tv.domain.model.stableKey
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import app.domain.event.StreamsLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import tmdb.CompanyCandidate

/**
 * Returns once every catalog job has finished; with force, a search that is already loaded is
 * refreshed quietly instead of being reset.
 */
internal suspend fun DiscoverViewModel.searchLoader(scope: CoroutineScope, requestId: Long, query: String, force: Boolean) {
    // Cancellation is rethrown so the coroutine stops; any other failure shows an error, but only
    // while this request is still the current one.
    val installed = try {
        addonRepository.installedAddons.first().enabledAddons()
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (e: Exception) {
        if (requestId == generation && lastQuery == query) {
            uiState.update { it.copy(isSearching = false, error = e.message ?: context.getString(R.string.search_error_load_addons_failed)) }
        }
        return
    }
    // Reading the add-ons suspends, so a newer search may have started in the meantime.
    if (requestId != generation || lastQuery != query) return
    val catalogs = searchableCatalogs(installed)
    // For query Dune and two catalogs with keys K1 and K2 the cursor is dune|<filterByDate>|K1|K2,
    // so a change of case alone gives the same cursor, while a changed filter or catalog set does
    // not.
    val cursor = "${query.lowercase()}|$filterByDate|${catalogs.joinToString("|") { (addon, catalog) -> catalogRowStableKey(addon.id, addon.baseUrl, catalog.apiType, catalog.id) }}"
    // The same search is already loaded or still loading
    if (cursor == pendingCursor && (cursor == pendingRowKey || activeJobs.any { it.isActive })) {
        // With force, rows that hold items are reloaded in place in a separate coroutine, and this
        // call returns at once.
        if (force && catalogRows.values.any { it.items.isNotEmpty() }) viewModelScope.launch { refreshSearchRowsQuietly(query) }
        return
    }
    // The cursor is stored before the reset so that an identical call made while these jobs run
    // takes the early return above.
    pendingCursor = cursor
    // Earlier row jobs and any paging job are cancelled before the row map and order are cleared,
    // and paging state restarts at zero.
    activeJobs.forEach(Job::cancel)
    activeJobs = emptyList()
    loadMoreJob?.cancel()
    catalogRows.clear()
    rowOrder.clear()
    endReached = false
    pageCount = 0
    uiState.update { it.copy(isSearching = true, error = null, installedAddons = installed) }
    // With no searchable catalog the rows are emptied, an error is shown and no job is started.
    if (catalogs.isEmpty()) {
        uiState.update { it.copy(isSearching = false, error = context.getString(R.string.search_error_no_catalogs), catalogRows = emptyList()) }
        return
    }
    // Keys enter rowOrder in catalog order, once each even if two catalogs share a key.
    catalogs.forEach { (addon, catalog) -> val key = catalogRowStableKey(addon.id, addon.baseUrl, catalog.apiType, catalog.id); if (key !in rowOrder) rowOrder += key }
    // Placeholder rows are shown only while no real rows are present
    uiState.update { state ->
        val placeholders = catalogs.map { (addon, catalog) ->
            val key = catalogRowStableKey(addon.id, addon.baseUrl, catalog.apiType, catalog.id)
            CatalogRow(addon.id, addon.displayName, addon.baseUrl, catalog.id, catalog.name, ContentType.fromString(catalog.apiType), catalog.apiType, List(8) { MetaPreview("__placeholder_${key}_$it", ContentType.fromString(catalog.apiType), catalog.apiType, " ", "placeholder://empty", PosterShape.POSTER, null, null, null, " ", null, emptyList()) }, isPlaceholder = true, false, 0, false, 0, extra = emptyMap())
        }
        // Placeholders replace the rows only when every current row starts with a placeholder
        // item; an empty list passes, while a row with no items or with a real first item leaves
        // the state unchanged.
        if (state.catalogRows.all { it.items.firstOrNull()?.id?.startsWith("__placeholder_") == true }) state.copy(catalogRows = placeholders) else state
    }
    val jobs = catalogs.map { (addon, catalog) ->
        scope.launch {
            val extraSupported = catalog.supportsExtra("skip")
            val page = catalog.skipStep()
            catalogRepository.catalogFlow(addon.baseUrl, addon.id, addon.displayName, catalog.id, catalog.name, catalog.apiType, page = 0, skipPerPage = page, extraArgs = mapOf("search" to query), isMovieStream = extraSupported).collect { result ->
                if (requestId != generation || query != lastQuery || uiState.value.submittedQuery.trim() != query) return@collect
                result.fold(onSuccess = { items ->
                    uiState.update { state ->
                        val key = catalogRowStableKey(addon.id, addon.baseUrl, catalog.apiType, catalog.id)
                        val updated = state.catalogRows.toMutableList()
                        var index = updated.indexOfFirst { it.stableKey() == key }
                        // An empty page counts as a final answer only when endReached is set; the
                        // reset above clears it for each new search.
                        val first = items.isEmpty() && endReached
                        // A catalog missing from the list gets a new row at the end only when it
                        // brings items or such a final empty answer.
                        if (index < 0 && (items.isNotEmpty() || first)) {
                            updated += CatalogRow(addon.id, addon.displayName, addon.baseUrl, catalog.id, catalog.name, ContentType.fromString(catalog.apiType), catalog.apiType, items, items.isEmpty())
                            index = updated.lastIndex
                        }
                        if (index >= 0) {
                            // For a real row with ids a and b and a page with a and c, the row
                            // becomes a, b, c; on a placeholder row the page replaces the eight
                            // items.
                            val row = updated[index]
                            // An empty page never wipes a filled real row. New items replace the
                            // placeholders or are appended, skipping ids already present.
                            if (!(items.isEmpty() && !row.isPlaceholder && row.items.isNotEmpty())) updated[index] = if (items.isNotEmpty()) row.copy(items = (if (row.isPlaceholder) items else row.items + items.filterNot { item -> row.items.any { it.id == item.id } }), isPlaceholder = false, hasMore = catalog.supportsExtra("skip")) else if (first) row.copy(items = emptyList(), isPlaceholder = false, hasMore = false) else row.copy(hasMore = catalog.supportsExtra("skip"))
                            // The row map follows, so paging and refreshes find the row.
                            catalogRows[key] = updated[index]
                        }
                        state.copy(catalogRows = updated)
                    }
                }, onFailure = {})
            }
        }
    }
    pageCount = jobs.size
    activeJobs = jobs
    // The finally block also runs when this call is cancelled, yet it changes state only for the
    // current search.
    try {
        jobs.joinAll()
    } finally {
        if (requestId == generation && query == lastQuery && uiState.value.submittedQuery.trim() == query) {
            // Storing the cursor here marks the search as loaded, so a later identical call
            // returns early even with no active job.
            pendingRowKey = cursor
            uiState.update { it.copy(isSearching = false) }
            if (force && catalogRows.values.any { it.items.isNotEmpty() }) viewModelScope.launch { refreshSearchRowsQuietly(query) }
        }
    }
}

// Reloads the first page of each loaded search row in place, without placeholders or clearing.
internal suspend fun DiscoverViewModel.refreshSearchRowsQuietly(query: String) {
    // The generation is read once, so a search started during the refresh stops it before the rows
    // are published.
    val requestId = generation
    for ((key, row) in catalogRows.entries.toList()) {
        if (row.items.isEmpty()) continue
        // Only the first emission of each catalog flow is used, and the row's own step and skip
        // support are reused.
        val items = catalogRepository.catalogFlow(row.addonBaseUrl, row.addonId, row.addonName, row.catalogId, row.title, row.apiType, 0, row.skipStep, mapOf("search" to query), row.supportsSkip).first().getOrNull()
        if (!isCurrentQuery(requestId, query)) return
        // A failed or empty answer keeps the row as it was.
        if (!items.isNullOrEmpty()) catalogRows[key] = row.copy(items = items, skip = 0)
    }
    publishCatalogRows()
}

// The next page of one search row; items already shown are not repeated.
internal suspend fun DiscoverViewModel.loadMoreSearchRow(row: CatalogRow, query: String, key: String) {
    // Search rows are made without a step; the add-on default of 100 applies then.
    val step = row.skipStep.takeIf { it > 0 } ?: 100
    // With skip 0 and the default step, skip becomes 100 and page 100 / 100 = 1 is requested.
    val skip = row.skip + step
    val result = catalogRepository.catalogFlow(row.addonBaseUrl, row.addonId, row.addonName, row.catalogId, row.title, row.apiType, skip / step, step, mapOf("search" to query), true).first()
    val items = result.getOrNull().orEmpty().filterNot { item -> row.items.any { it.id == item.id } }
    // A failed page or one with nothing new ends paging for the row.
    catalogRows[key] = row.copy(items = row.items + items, skip = skip, hasMore = items.isNotEmpty(), isLoading = false)
    loadMore()
}

// Title suggestions for the typed text: the names the searchable catalogs answer with, gathered and
// ranked by the first commit's SuggestionCollector as each catalog answers.
internal suspend fun DiscoverViewModel.loadSuggestions(term: String) {
    // Unlike the search, a failure while reading the add-ons is not caught here and reaches the
    // caller.
    val addons = addonRepository.installedAddons.first().enabledAddons()
    // One concurrent set is shared by the collectors for every catalog, so names from all catalogs
    // gather in one place.
    val names = ConcurrentHashMap.newKeySet<String>()
    for ((addon, catalog) in searchableCatalogs(addons)) {
        val items = catalogRepository.catalogFlow(addon.baseUrl, addon.id, addon.displayName, catalog.id, catalog.name, catalog.apiType, 0, catalog.skipStep(), mapOf("search" to term), false).first().getOrNull()
        // A failed answer is passed on as a row with no items.
        SuggestionCollector(this, term, names, term).emit(StreamsLoaded(CatalogRow(addon.id, addon.displayName, addon.baseUrl, catalog.id, catalog.name, items = items.orEmpty())))
    }
}

// TMDB's companies named like the search text (search/company), after the well-known ones CompanyLookup
// matched as it was typed. A failed call leaves those; an answer for text since changed is dropped.
internal suspend fun DiscoverViewModel.searchTmdbCompanies(requestId: Long, query: String) {
    val tmdb = (metaRepository as MetaRepository).tmdbMetadataService
    // A missing body or results list gives no hits; cancellation is rethrown, and any other
    // failure returns with the state unchanged.
    val hits = try {
        tmdb.api.searchCompanies(query, "YOUR_TMDB_API_KEY").body()?.results.orEmpty()
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (e: Exception) {
        return
    }
    if (!isCurrentQuery(requestId, query)) return
    // Hits with a missing or blank name are dropped.
    val companies = hits.mapNotNull { hit -> hit.name?.takeIf { it.isNotBlank() }?.let { CompanyCandidate(hit.id, it) } }
    // Companies already listed keep their place, since distinctBy keeps the first entry for each
    // id.
    uiState.update { it.copy(networkResults = (it.networkResults + companies).distinctBy { company -> company.id }) }
}
