@file:Suppress("UNUSED_PARAMETER")

package fa

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.library.LibraryUiState
import kotlinx.coroutines.CoroutineScope

// The library screen's initial-focus effect under its compiled name (LibraryComponents: fa.c_2).

fun c_2(
    gridState: LazyGridState, uiState: State<LibraryUiState>, needsInitialFocus: MutableState<Boolean>,
    savedFocusKey: MutableState<String?>, keyIndex: Map<String, Int>, keyFocusRequesters: Map<String, FocusRequester>,
    headerFocus: FocusRequester, continuation: Any?,
): suspend CoroutineScope.() -> Unit = app.library.libraryInitialFocusEffect(
    gridState, uiState, needsInitialFocus, savedFocusKey, keyIndex, keyFocusRequesters, headerFocus,
)
