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

/** The launch dialog's play-in-app (bb.a0_2(onPlayCloudFile, showLaunchDialog, pendingLaunch, 13)): the pending launch to the app's player. */
fun a0_2(onPlayCloudFile: (Any?) -> Unit, showLaunchDialog: MutableState<Boolean>, pendingLaunch: MutableState<Any?>, kind: Int): () -> Unit = {
    val launch = pendingLaunch.value
    showLaunchDialog.value = false
    pendingLaunch.value = null
    if (launch != null) onPlayCloudFile(launch)
}

/** The poster options' details action (bb.c_2(5, onNavigateToDetail)): id, type and the add-on's address to the title's page. */
fun c_2(kind: Int, onNavigateToDetail: (String, String, String?) -> Unit): (Any?, Any?, Any?) -> Unit =
    { id, type, extra -> onNavigateToDetail(id as String, type as String, extra as String?) }
