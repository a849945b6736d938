/*
 * Handles taps in the collection editor: three kinds flip a boolean and one opens a blank folder
 * editor.
 */
package app.catalog

import app.state.MutableState
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.PosterShape
import java.util.UUID

class ToggleAndAddFolderAction(private val action: Int, private val editorState: MutableState<Any?>, private val viewModel: CollectionViewModel) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                // Each toggle reads the flag from the editor state, negates it and passes it to
                // the named setter, so true becomes false.
                viewModel.setAutoPlay(!(editorState.value as CollectionEditorUiState).focusGlowEnabled)
                return Unit
            }
            1 -> {
                viewModel.setSearchEnabled(!(editorState.value as CollectionEditorUiState).pinToTop)
                return Unit
            }
            2 -> {
                viewModel.setSyncEnabled(!(editorState.value as CollectionEditorUiState).showAllTab)
                return Unit
            }
            else -> {
                // The new folder gets a random UUID, an empty name, the POSTER shape and no items.
                editorState.value = "add_folder"
                viewModel.collectionsDataStore.javaClass
                val id = UUID.randomUUID().toString()
                val shape = PosterShape.POSTER
                val collectionFolder = CollectionFolder(
                    id, "", null, null, false, null, shape, false, emptyList(), null, null, null
                )
                val state = viewModel.state
                // The compare-and-set loop retries until the state it read is still current, so
                // concurrent edits to other fields are kept while editingFolder and
                // showFolderEditor are set.
                do {
                    val collectionEditorUiState = state.value
                } while (!state.compareAndSet(
                    expect = collectionEditorUiState,
                    update = collectionEditorUiState.copy(
                        editingFolder = collectionFolder,
                        showFolderEditor = true
                    )
                ))
                return Unit
            }
        }
    }
}
