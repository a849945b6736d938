/*
 * Packs one of two click actions into a no-argument function, with the constructor choosing the
 * mode and filling the shared untyped slots. Mode 0 reorders a catalog or collection entry in
 * CatalogOrderViewModel and then launches a scroll on the list. Mode 1 reads saved reading
 * progress and passes it, together with page details, to a four-argument callback.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import app.manga.MangaDetailsUiState
import app.mangadata.Manga
import app.mangadata.PageItem
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TaskRunner private constructor(
    private val mode: Int,
    private val index: Int,
    private val callback: Any?,
    private val key: Any?,
    private val scope: Any?,
    private val state: Any?
) : () -> Unit {
    /**
     * In mode 0 the slots hold the view model in callback, the item in key, the coroutine scope in
     * scope and the list state in state.
     */
    constructor(
        viewModel: CatalogOrderViewModel,
        item: CatalogItem,
        scope: CoroutineScope,
        controller: LazyListState,
        index: Int,
    ) : this(0, index, viewModel, item, scope, controller)

    /**
     * In mode 1 the slots hold the callback in callback, the manga in key, the page in scope and
     * the details state in state.
     */
    constructor(
        callback: Function4<*, *, *, *, *>,
        manga: Manga,
        page: PageItem,
        index: Int,
        state: MutableState<*>,
    ) : this(1, index, callback, manga, page, state)

    override operator fun invoke() {
        if (mode == 0) {
            val viewModel = callback as CatalogOrderViewModel
            val itemKey = (key as CatalogItem).key
            // When the follow-addons-order toggle is shown, the item is reordered as a collection;
            // otherwise it is reordered as a catalog, in both cases using -1 and the item key.
            if ((viewModel.uiState.value as CatalogOrderState).showFollowAddonsOrderToggle) {
                viewModel.reorderCollection(-1, itemKey)
            } else {
                viewModel.reorderCatalog(-1, itemKey)
            }
            val controller = state as LazyListState
            val coroutineScope = scope as CoroutineScope
            // The PagePreload mode 0 scroll targets the item before index, clamped to 0, and runs
            // asynchronously after the reorder call has returned.
            coroutineScope.launch { PagePreload(index, controller, 0).run() }
            return
        }
        val mangaId = (key as Manga).id
        val page = scope as PageItem
        val uiState = state as MutableState<*>
        // the saved progress only applies when it belongs to this page
        val progress = if ((uiState.value as MangaDetailsUiState).readingProgress?.key == page.number) {
            (uiState.value as MangaDetailsUiState).readingProgress?.y ?: 0
        } else 0
        // The callback receives manga id, page number, index and progress in that order, and
        // progress is 0 when no saved position matches this page.
        @Suppress("UNCHECKED_CAST")
        (callback as Function4<Any?, Any?, Any?, Any?, Any?>)(
            mangaId, page.number, index, progress
        )
    }
}
