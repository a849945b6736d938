/*
 * Extension functions on settings, library, connection and update view models, the main activity,
 * and the audiobook scraper. They save theme choices, refresh library modes, persist sync status
 * and restart a resync, store a connection profile, collect events, watch on-screen position once
 * per frame, and fetch or rank audiobooks. Apart from the audiobook pair, where searchAudiobooks
 * ranks what searchAllSources returns, each function works only through its receiver's own stores,
 * flows and scopes.
 */
package app.settings

import app.trakt.MemberAccessManager
import android.util.Log
import app.audiobook.Audiobook
import com.teltavan.tv.MainActivity
import com.teltavan.tv.R
import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.data.local.LocalProfile
import com.teltavan.tv.data.local.ScopedFlowCollector
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.SettingsUiStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.shelves.AudiobookScraper
import sync.SyncSettings
import app.ixrivo.SyncStatus
import app.playback.CollectionSyncLambda
import app.update.UpdateViewModel

// ── Settings ───────────────────────────────────────────────────────────────────

private suspend fun SettingsViewModel.observeMemberAccess(access: MemberAccessManager) {
    // combine emits a pair whenever either flow emits, distinctUntilChanged drops pairs equal to
    // the previous one, and collectLatest cancels an unfinished analytics or stats call when a
    // newer pair arrives. This suspends for as long as both flows stay active.
    combine(themeStore.settingsFlow, access.accessFlow) { a, b -> a to b }.distinctUntilChanged().collectLatest { (a, b) ->
        observeAnalyticsSummary()
        // Non-members still get the analytics summary on every change, but never an account stats
        // refresh.
        if (b.isMember) refreshAccountStats()
    }
}

/**
 * Like the two savers below, this returns whatever themeStore returns.
 */
private suspend fun SettingsViewModel.saveFont(font: AppFont) = themeStore.saveFont(font)

private suspend fun SettingsViewModel.saveUiStyle(style: SettingsUiStyle) = themeStore.saveUiStyle(style)

private suspend fun SettingsViewModel.saveTheme(theme: AppTheme) = themeStore.saveTheme(theme)

// ── Library ────────────────────────────────────────────────────────────────────

private suspend fun LibraryViewModel.applySourceMode(mode: LibrarySourceMode) = libraryRepository.refreshSourceMode(mode)

private suspend fun LibraryViewModel.applySyncStatus(s: SyncStatus?) {
    // A null status is still saved to the DAO, but SyncSettings.status keeps its previous value.
    connectionDao.saveSyncStatus(s)
    if (s != null) {
        SyncSettings.status = s
    }
    // Restart syncing with the current generation and last sync time.
    val generation = syncManager.state.generation.value
    // Generation and last sync time are read before the launch, so resync gets the values from the
    // moment of this call.
    val lastSyncTime = syncManager.lastSyncTime
    // The resync runs in syncManager's own scope, so this function returns without waiting, and
    // the resync outlives the caller's coroutine.
    syncManager.scope.launch { syncManager.resync(generation, lastSyncTime) }
}

private suspend fun LibraryViewModel.applyCategory(category: LibraryCategory) = libraryRepository.refreshLibraryCategory(category)

// ── Connection ─────────────────────────────────────────────────────────────────

private suspend fun ConnectionViewModel.applyProfile(p: LocalProfile) {
    connectionDao.saveProfile(p)
    // The form state changes only after saveProfile returns, so a throwing save leaves the form
    // unchanged.
    _form.update { it.copy(profile = p) }
}

private suspend fun u3.r_2.pillBounds(pill: a2.c_2) = ud.b_2.N(this, he.a_2(pill, 5))

private suspend fun MainActivity.collectPlayback(controller: g5.o0_2) {
    // Suspends until the events flow completes; each event goes to a collector built from this
    // activity and the controller.
    viewModel.events.collect(ScopedFlowCollector(this, controller, 12))
}

// Registers a new session on the owner's service and suspends until cancelled.
private suspend fun v2.y1_2.awaitForever(owner: v2.n0_2): Nothing = suspendCancellableCoroutine { cont ->
    val service = owner.e
    val platformService = service.a
    platformService.a()
    service.b.set(k3.f0_2(service, platformService))
    // The continuation is never resumed, so the function ends only by cancellation, which is why
    // it returns Nothing.
    cont.invokeOnCancellation(g5.w_2(this@awaitForever, owner, 5))
}

// Checks the on-screen location once per frame and updates when it has moved.
private suspend fun v3.f0_2.watchPosition(scope: CoroutineScope) {
    // The loop stops once the scope is inactive; a cancellation while awaiting a frame ends it by
    // throwing instead.
    while (scope.isActive) {
        if (currentCoroutineContext()[v2.x1_2.c] != null) throw ClassCastException()
        e1.e1_2.a(currentCoroutineContext()).withFrameNanos(v3.e_2.f)
        // While detached, frames are still awaited but the location is not read.
        if (isAttachedToWindow) {
            // The old coordinates are copied out first because getLocationOnScreen overwrites F in
            // place; for example, a move from (0, 100) to (0, 120) triggers p().
            val prevX = F[0]
            val prevY = F[1]
            p.getLocationOnScreen(F)
            if (prevX != F[0] || prevY != F[1]) p()
        }
    }
}

private suspend fun w.k2_2.streamState(state: e1.t1_2) {
    a(w.r1_2.Default, ScrollToStateBlock(this, state, null))
}

/**
 * Suspends until jb.n6_2.s returns for the given id and libraryRepo's data store.
 */
private suspend fun UpdateViewModel.runCollectionSync(id: String) {
    jb.n6_2.s(libraryRepo.dataStore, CollectionSyncLambda(id, libraryRepo, null))
}

internal suspend fun y5.r_2.loadImage(request: coil3.request.ImageRequest): Any? =
    b(request, 1)

internal suspend fun Audiobook.fetchChapters(scraper: AudiobookScraper) = try {
        // Sources are matched as exact, case-sensitive strings, and an unknown source yields an
        // empty list. Only audiobookbay is moved to Dispatchers.IO here, and audionest is looked
        // up by id rather than url.
        when (source) {
            "audiobookbay" -> withContext(Dispatchers.IO) { scraper.bayClient.chapters(url) }
            "audiozaic" -> scraper.audiozaicChapters(url)
            "goldenaudiobooks" -> scraper.genericChapters(url)
            "bookaudiobooks" -> scraper.genericChapters(url)
            "hotaudiobooks" -> scraper.genericChapters(url)
            "fulllengthaudiobooks" -> scraper.genericChapters(url)
            "audionest" -> scraper.audionestChapters(id)
            "audiobooks4soul" -> scraper.audiobooks4SoulChapters(url)
            "audioaz" -> scraper.audioAzChapters(url)
            else -> emptyList()
        }
    } catch (e: Exception) {
        // Any Exception from a scraper is logged and turned into an empty list, so callers see
        // failure and "no chapters" the same way.
        Log.e("AudiobookScraperService", "Failed to get chapters for $title: ${e.message}", e)
        emptyList()
    }

private suspend fun AudiobookScraper.collectAll(): ArrayList<Audiobook> {
    val results = ArrayList<Audiobook>()
    // coroutineScope returns only after every coroutine started in its block finishes, so results
    // holds all additions made in that scope.
    coroutineScope { fetchAllInto(results) }
    return results
}

internal suspend fun AudiobookScraper.searchAudiobooks(query: String): List<Audiobook> {
    // A blank query returns at once without querying any source.
    if (query.isBlank()) return emptyList()

    val found = coroutineScope { searchAllSources(query) }

    // Books with a blank title are dropped; duplicates by title keep the first.
    return found
        .filter { it.title.lowercase().trim().isNotBlank() }
        .distinctBy { it.title.lowercase().trim() }
        .sortedByDescending { book ->
            val t = book.title.lowercase().trim()
            // For query "dune" (trimmed length 4), title "dune" scores 10000, "dune messiah"
            // scores 5040 and "children of dune" scores 1004. The sort is stable, so equal scores
            // keep their order from distinctBy.
            when {
                t == query.lowercase().trim() -> 10000
                t.startsWith(query.lowercase().trim()) -> 5000 + query.trim().length * 10
                query.lowercase().trim().split(" ").all { kw -> t.contains(kw) } -> 1000 + query.trim().length
                else -> 0
            }
        }
}
