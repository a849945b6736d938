/*
 * Provides zero-argument callbacks for a collection screen, with each constructor fixing the
 * variant. Variant 0 removes a folder source, 1 forwards an item click with its index, and 2
 * reports whether index is the current position of a list state.
 */
package app.catalog

import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.flow.update

class FolderActions private constructor(
    private val variant: Int,
    private val index: Int,
    private val target: Any?,
    private val extra: Any?,
) : () -> Any {

    constructor(index: Int, selectedIndexState: e1.l1_2, viewModel: CollectionViewModel) : this(0, index, viewModel, selectedIndexState)

    constructor(onItemClick: (Int, MetaPreview) -> Unit, index: Int, item: MetaPreview) : this(1, index, onItemClick, item)

    constructor(listState: e1.t1_2, focusRequester: z1.x_2?, index: Int) : this(2, index, listState, focusRequester)

    override fun invoke(): Any = when (variant) {
        0 -> removeSource()
        1 -> (target as (Int, MetaPreview) -> Unit)(index, extra as MetaPreview)
        else -> {
            val listState = target as e1.t1_2
            // A negative value from h() is treated as 0.
            val current = if (listState.h() >= 0) listState.h() else 0
            // True only when a focus requester was given and index equals that position.
            extra != null && index == current
        }
    }

    private fun removeSource() {
        val viewModel = target as CollectionViewModel
        (extra as e1.l1_2).value = index
        viewModel.state.update { current ->
            val folder = current.folder
            if (folder == null) {
                // With no folder loaded, the state is returned unchanged.
                current
            } else {
                val sources = folder.sources.toMutableList()
                // An index out of range leaves the sources as they are, but the selection is still
                // adjusted.
                if (index >= 0 && index < sources.size) sources.removeAt(index)
                // The selection is dropped when its source is removed and shifted when it sat after it
                val selected = current.selectedSourceIndex?.takeIf { it != index }?.let { if (it > index) it - 1 else it }
                current.copy(folder = folder.copy(sources = sources), selectedSourceIndex = selected)
            }
        }
    }
}
