package app.callbacks

/** The launch dialog's dismiss (LibraryScreen: s1_2(showLaunchDialog, pendingLaunch, 8)): closed, nothing pending. */
@Suppress("UNUSED_PARAMETER")
fun s1_2(showLaunchDialog: androidx.compose.runtime.MutableState<Boolean>, pendingLaunch: androidx.compose.runtime.MutableState<Any?>, kind: Int): () -> Unit = {
    showLaunchDialog.value = false
    pendingLaunch.value = null
}
