@file:Suppress("UNUSED_PARAMETER")

package fb

import android.content.Context
import androidx.compose.runtime.MutableState
import app.cloud.progress.LaunchInfo
import app.library.LibraryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The launch dialog's external player under its compiled name (LibraryScreen: fb.i_2(..., 4); the last Int is the merged
// lambda class's kind): the dialog closes and the view model hands the pending file to the external player.

fun i_2(
    scope: CoroutineScope, showLaunchDialog: MutableState<Boolean>, pendingLaunch: MutableState<Any?>, viewModel: LibraryViewModel,
    context: Context, kind: Int,
): () -> Unit = {
    val launch = pendingLaunch.value
    showLaunchDialog.value = false
    pendingLaunch.value = null
    if (launch is LaunchInfo) scope.launch { viewModel.playCloudItem(launch, context) }
}
