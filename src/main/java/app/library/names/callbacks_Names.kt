package app.callbacks

// The cloud search bar's editing effect under its compiled name (LibraryComponents: app.callbacks.f1_2(..., null, 3)).
typealias f1_2 = app.library.SearchEditingEffect

// The cloud card's click under its compiled name (LibraryComponents' cloudFileSummary: m1_2(isLoading, onClick, 2)).
typealias m1_2 = app.library.CloudSummaryClick

/** The launch dialog's dismiss (LibraryScreen: s1_2(showLaunchDialog, pendingLaunch, 8)): closed, nothing pending. */
@Suppress("UNUSED_PARAMETER")
fun s1_2(showLaunchDialog: androidx.compose.runtime.MutableState<Boolean>, pendingLaunch: androidx.compose.runtime.MutableState<Any?>, kind: Int): () -> Unit = {
    showLaunchDialog.value = false
    pendingLaunch.value = null
}

// The list editor's submit label under its compiled name (LibraryComponents' listEditorActions: j1_2(isBusy, 15)).
typealias j1_2 = app.library.ListEditorSubmitLabel
