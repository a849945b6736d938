/*
 * Builds event-handler lambdas that composables attach: one opens a book from Menu or select keys
 * and keeps a pressed flag, one forwards catalog selections and goes one level deeper for folders,
 * one records a clicked preview before opening it. Each returns a function, so callers capture
 * their own state in it.
 */
package app.audiobook.ui

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import app.audiobook.Audiobook
import app.home.CollectionFolder2
import app.home.FocusedCatalogSelection
import com.teltavan.tv.domain.model.MetaPreview
import keyscroll.KeyEventDispatcher
import keyscroll.isSelectKey

fun KeyEventHandler(
    state: MutableState<Boolean>,
    onBookClick: ((Audiobook) -> Unit)?,
    book: Audiobook,
    selectKeyDispatcher: KeyEventDispatcher
): (KeyEvent) -> Boolean = { event ->
    val nativeEvent = event.nativeKeyEvent
    when {
        // Menu opens the book on key down and consumes the event; its key up is handled by the
        // last branch.
        nativeEvent.action == NativeKeyEvent.ACTION_DOWN && onBookClick != null && nativeEvent.keyCode == NativeKeyEvent.KEYCODE_MENU -> {
            state.value = true
            onBookClick(book)
            true
        }
        // The dispatcher gets the event, the select-key test and the open action; when it reports
        // handling, the event is consumed and a key up clears the pressed flag.
        onBookClick != null && selectKeyDispatcher.dispatch(nativeEvent, ::isSelectKey) {
            state.value = true
            onBookClick(book)
        } -> {
            if (nativeEvent.action == NativeKeyEvent.ACTION_UP) {
                state.value = false
            }
            true
        }
        // A select or Menu release while pressed is consumed, so the key up does not reach other
        // handlers.
        nativeEvent.action == NativeKeyEvent.ACTION_UP && state.value && (isSelectKey(nativeEvent.keyCode) || nativeEvent.keyCode == NativeKeyEvent.KEYCODE_MENU) -> {
            state.value = false
            true
        }
        else -> false
    }
}

internal fun CatalogSelectionHandler(
    focusedSelection: MutableState<FocusedCatalogSelection?>,
    onSelectionChange: (FocusedCatalogSelection) -> Unit,
    onDepthChange: (Int) -> Unit,
    depth: MutableIntState
): (FocusedCatalogSelection) -> Unit = { selection ->
    val isFolder = selection.item is CollectionFolder2
    // Folders are re-entered even when already focused.
    if (focusedSelection.value != selection || isFolder) {
        onSelectionChange(selection)
        if (isFolder) {
            // Depth grows by one on every folder selection, including a repeat of the same folder:
            // 2 becomes 3.
            onDepthChange(depth.value + 1)
        }
    }
}

/**
 * The id and query are stored before onOpen runs, and the third argument passed is always null.
 */
fun PreviewClickHandler(
    query: String,
    onOpen: (String, String, Any?) -> Unit,
    selectedId: MutableState<String?>,
    lastQuery: MutableState<String?>
): (MetaPreview) -> Unit = { item ->
    selectedId.value = item.id
    lastQuery.value = query
    onOpen(item.id, item.apiType, null)
}
