package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.library2.WatchProgressOps
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.delay

/**
 * One-shot continue-watching sync for a profile.
 *
 * Persists the cloudstream and logo-override progress lists, then pushes the
 * enriched progress entries that belong to items currently shown on the
 * continue-watching rows. Does nothing as soon as `expectedVersion` no longer
 * matches the active profile.
 */
internal class WatchProgressSyncJob(
    private val homeViewModel: HomeViewModel,
    private val expectedVersion: Int,
) {
    suspend fun syncWatchProgress(
        initialCloudStream: List<WatchProgress>,
        initialLogoOverrides: List<WatchProgress>,
        initialEnriched: List<WatchProgress>,
    ) {
        val vm = homeViewModel
        val screenState = vm.screenState
        val cwEnrichmentCache = vm.cwEnrichmentCache

        // The profile is checked only once, before any write, so a profile switch after this point
        // does not stop the saves below.
        if (vm.profileManager.activeIndexFlow.value != expectedVersion) return

        if (initialCloudStream.isNotEmpty()) {
            // A failing save is swallowed, so the logo overrides and the progress update still
            // run.
            runCatching { cwEnrichmentCache.saveCloudstreamProgress(initialCloudStream) }
        }

        if (initialLogoOverrides.isNotEmpty()) {
            runCatching { cwEnrichmentCache.saveLogoOverrides(initialLogoOverrides, true) }
        }

        // Skip entries that carry no displayable metadata at all.
        val withMetadata = initialEnriched.filter { progress ->
            !(progress.name.isBlank() && progress.poster == null && progress.backdrop == null &&
                progress.logo == null && progress.episodeTitle == null)
        }
        if (withMetadata.isEmpty()) return

        // Only update items that are currently shown on the continue-watching rows.
        val libraryContentIds = (screenState.value.continueWatchingItems + screenState.value.nextUpItems)
            .mapNotNullTo(LinkedHashSet()) { item ->
                when (item) {
                    is InProgressItem -> item.progress.contentId
                    is NextUpItem -> item.info.contentId
                }
            }

        // Entries whose content id is on neither row are dropped.
        val filtered = withMetadata.filter { it.contentId in libraryContentIds }
        if (filtered.isEmpty()) return

        // Any failure here, the cast included, is swallowed and does not propagate to the caller.
        runCatching { (vm.watchProgressRepository as WatchProgressOps).updateProgress(filtered) }
    }
}

/**
 * Debounced focus handling for a card: once the card has held focus for a
 * short moment, publishes its meta and the focused catalog selection.
 */
internal suspend fun applyResume(
    focusedCard: FocusedCard,
    clickData: CardClickData,
    title: String,
    trackedIndex: MutableIntState,
    isHeroFocused: MutableState<Boolean>,
    onResumeStart: MutableState<() -> Unit>,
    onFetchMeta: MutableState<(MetaPreview) -> Unit>,
    onClearSelection: MutableState<() -> Unit>,
    onCollectionFocused: MutableState<(FocusedCatalogSelection) -> Unit>,
) {
    // Index 0 or an unfocused hero skips everything, including onResumeStart.
    if (trackedIndex.intValue == 0 || !isHeroFocused.value) return

    onResumeStart.value()
    // Captured before the delay, so moving to another card during the 140 ms wait cancels
    // publishing, even if the hero stays focused.
    val startIndex = trackedIndex.intValue

    delay(140L)

    // Only act if focus stayed on the same card during the delay.
    if (isHeroFocused.value && trackedIndex.intValue == startIndex) {
        focusedCard.metaPreview?.let { onFetchMeta.value(it) }
        onClearSelection.value()
        when (clickData) {
            is CatalogClickData -> if (!clickData.itemId.startsWith("__placeholder_")) {
                onCollectionFocused.value(FocusedCatalogSelection(title, clickData))
            }
            is CollectionFolderClickData -> onCollectionFocused.value(FocusedCatalogSelection(title, clickData))
            is ContinueWatchingClickData -> Unit
        }
    }
}
