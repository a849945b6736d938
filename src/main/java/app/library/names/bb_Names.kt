package bb

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.library.LibraryUiState
import kotlinx.coroutines.CoroutineScope

// The library screen's effects under their compiled names (LibraryComponents: bb.f0_2, bb.w_2; the last or first
// Int is the merged lambda class's kind, the null its continuation).

@Suppress("UNUSED_PARAMETER")
fun f0_2(uiState: State<LibraryUiState>, needsInitialFocus: MutableState<Boolean>, continuation: Any?, kind: Int):
    suspend CoroutineScope.() -> Unit = app.library.librarySyncEndEffect(uiState, needsInitialFocus)

@Suppress("UNUSED_PARAMETER")
fun w_2(kind: Int, continuation: Any?, syncFocus: FocusRequester): suspend CoroutineScope.() -> Unit =
    app.library.librarySyncFocusEffect(syncFocus)

/** The cloud file picker's content (kind 11): the folder's playable files, the one being resolved marked. */
fun v_2(folder: app.cloud.progress.CloudFolder, selectedFile: String?, onPick: (Any?) -> Unit, kind: Int): Any =
    app.library.cloudFileList(folder, selectedFile, onPick)

/** The cloud card's face (cloudFileSummary: bb.d0_2(summary, isLoading, 2, folder)). */
fun d0_2(summary: String?, isLoading: Boolean, kind: Int, folder: app.cloud.progress.CloudFolder): Any =
    app.library.CloudSummaryContent(summary, isLoading, kind, folder)
