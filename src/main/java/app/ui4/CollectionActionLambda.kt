/*
 * Handles two kinds of click, chosen by the constructor that built the object. Mode 0 moves a
 * catalog item by offset 1 in CatalogOrderViewModel, then launches CoroutineDispatchLambda with
 * the list state, index and state. Mode 1 updates a selected index and calls a stored folder
 * callback. Field names do not match their contents in every mode, so each branch casts the fields
 * to its own types.
 */
package app.ui4

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.teltavan.tv.data.local.CoroutineDispatchLambda
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CollectionActionLambda : () -> Unit {
    /**
     * Set only by the constructors, as 0 for the CatalogOrderViewModel form and 1 for the
     * Collection form; invoke treats any value other than 0 as mode 1.
     */
    val mode: Int
    val index: Int
    val owner: Any?
    val folder: Any?
    val scope: Any?
    val onIndexChanged: Any?
    val state: State<*>

    constructor(
        index: Int,
        owner: Collection,
        folder: CollectionFolder,
        scope: MutableIntState,
        onIndexChanged: MutableState<*>,
        onFolderChanged: MutableState<*>,
    ) {
        mode = 1
        this.index = index
        this.owner = owner
        this.folder = folder
        this.scope = scope
        this.onIndexChanged = onIndexChanged
        this.state = onFolderChanged
    }

    constructor(
        model: CatalogOrderViewModel,
        key: CatalogItem,
        scope: CoroutineScope,
        playback: LazyListState,
        index: Int,
        state: State<*>,
    ) {
        mode = 0
        this.owner = model
        this.folder = key
        this.scope = scope
        this.onIndexChanged = playback
        this.index = index
        this.state = state
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val model = owner as CatalogOrderViewModel
                val key = (folder as CatalogItem).id
                // followAddonsOrder selects moveCollectionItem, otherwise moveCatalog is used;
                // both get the item's id and offset 1.
                if ((model.uiState.value as CatalogOrderUiState).followAddonsOrder) {
                    model.moveCollectionItem(1, key)
                } else {
                    model.moveCatalog(1, key)
                }
                (scope as CoroutineScope).launch(block = CoroutineDispatchLambda(onIndexChanged as LazyListState, index, state, null, 2))
            }
            else -> {
                val selected = scope as MutableIntState
                val current = selected.intValue
                // The index callback fires only on a real change. If the stored value already
                // equals index, for example 2 and 2, it is skipped, but the folder callback below
                // still runs.
                if (current != index) {
                    selected.intValue = index
                    ((onIndexChanged as MutableState<*>).value as (Int) -> Unit).invoke(index)
                }
                ((state as MutableState<*>).value as (Collection, CollectionFolder) -> Unit)
                    .invoke(owner as Collection, folder as CollectionFolder)
            }
        }
    }
}
