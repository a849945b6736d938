/*
 * Runs one of several two-argument merge steps through a single callable, chosen by caseIndex at
 * construction: pairing a set with a list, folding modern layout options into LayoutUiPrefs,
 * building HomeRowsData, resolving a library source, reconciling completed ids with progress, or
 * cleaning a resume list. The public invoke casts both untyped arguments and routes them to a
 * private overload, so an argument of the wrong type for the chosen case throws
 * ClassCastException.
 */
package app.home

import app.state3.LambdaAdapter
import app.trakt.TraktProgressEntry
import app.trakt.TraktProgressService
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.WatchProgress

class CatalogSuspendLambda(private val caseIndex: Int) {

    private var traktService: TraktProgressService? = null

    /**
     * Only this constructor sets traktService, and it fixes the case to 5 so the else branch has a
     * service; built through the primary constructor with an index outside 0 to 4, the !! throws.
     */
    constructor(traktService: TraktProgressService) : this(5) {
        this.traktService = traktService
    }

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(first: Any?, second: Any?): Any? = when (caseIndex) {
        0 -> (first as Set<*>) to (second as List<*>)
        // The casts give the arguments static types, so each call resolves to a private overload
        // below rather than recursing into this one.
        1 -> invoke(first as LayoutUiPrefs, second as ModernLayoutPrefs)
        2 -> invoke(first as HomeUiState, second as String)
        3 -> invoke(first as LibrarySourceMode, second as Map<*, *>)
        4 -> invoke(first as Set<String>, second as Map<String, TraktProgressEntry>)
        else -> invoke(first as List<WatchProgress>, traktService!!)
    }

    private fun invoke(layoutUiPrefs: LayoutUiPrefs, modernLayoutPrefs: ModernLayoutPrefs): LayoutUiPrefs {
        // Copies every field from the first argument except the three modern-layout fields, which
        // come from the second.
        return LayoutUiPrefs(layoutUiPrefs.layout, layoutUiPrefs.heroCatalogKeys, layoutUiPrefs.heroSectionEnabled, layoutUiPrefs.posterLabelsEnabled, layoutUiPrefs.catalogAddonNameEnabled, layoutUiPrefs.catalogTypeSuffixEnabled, layoutUiPrefs.classicFocusGradientEnabled, layoutUiPrefs.hideUnreleasedContent, layoutUiPrefs.showFullReleaseDate, modernLayoutPrefs.modernLandscapePostersEnabled, modernLayoutPrefs.modernHeroFullScreenBackdropEnabled, modernLayoutPrefs.homeImdbRatingsVisibility, layoutUiPrefs.expandEnabled, layoutUiPrefs.expandDelaySeconds, layoutUiPrefs.trailerEnabled, layoutUiPrefs.trailerMuted, layoutUiPrefs.focusedBackdropTrailerPlaybackTarget, layoutUiPrefs.gridColumns, layoutUiPrefs.posterCount, layoutUiPrefs.heroCount)
    }

    private fun invoke(homeUiState: HomeUiState, str: String): HomeRowsData {
        // When extra rows are hidden, continue-watching and next-up become empty while rows and
        // hero items pass through.
        val z = homeUiState.extraRowsVisible
        return HomeRowsData(homeUiState.rows, homeUiState.heroItems, if (z) homeUiState.continueWatching else emptyList(), if (z) homeUiState.nextUp else emptyList(), homeUiState.layout, homeUiState.posterLabelsEnabled, homeUiState.catalogAddonNameEnabled, homeUiState.ratingSettings.showRatings, str)
    }

    private fun invoke(mode: LibrarySourceMode, parsedMap: Map<*, *>): Any? {
        return resolveLibrarySource(mode, LambdaAdapter(parsedMap, 11))
    }

    private fun invoke(completed: Set<String>, progressMap: Map<String, TraktProgressEntry>): Set<String> {
        val mutableSet = completed.toMutableSet()
        // Completion is checked first; a completed entry adds its key, an in-progress entry
        // removes it, and any other entry leaves the set unchanged. For example, {a} with a in
        // progress and b completed gives {b}.
        for ((key, entry) in progressMap) {
            if (entry.progress.isCompleted()) {
                mutableSet.add(key)
            } else if (entry.progress.isInProgress()) {
                mutableSet.remove(key)
            }
        }
        return mutableSet
    }

    private fun invoke(resumeList: List<WatchProgress>, traktService: TraktProgressService): List<WatchProgress> {
        val aliasIndex = traktService.aliasIndex
        val arrayList = resumeList.filter { !traktService.isExcluded(it.contentId) }
        val arrayList2 = ArrayList<WatchProgress>(arrayList.size)
        for (item in arrayList) {
            var watchProgress = item
            // Only ids with the tt prefix are looked up, and only when the alias index has
            // entries; an id with no ambiguous marker or no tmdb alias is kept.
            if (watchProgress.contentId.startsWith("tt") && !aliasIndex.isEmpty()) {
                val set = aliasIndex[watchProgress.contentId]
                if (set != null && set.contains("__ambiguous__")) {
                    // An ambiguous IMDb id is replaced by its first TMDB alias, if any.
                    val str = set.firstOrNull { it.startsWith("tmdb:") }
                    if (str != null) {
                        watchProgress = watchProgress.copy(contentId = str)
                    }
                }
            }
            arrayList2.add(watchProgress)
        }
        return arrayList2
    }
}
