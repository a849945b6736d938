@file:Suppress("UNUSED_PARAMETER")

package eb

import android.content.Context
import androidx.compose.runtime.MutableState
import app.library.LibraryViewModel
import kotlinx.coroutines.CoroutineScope

// The library screen's callbacks under their compiled names (LibraryComponents: eb.x_2 the cloud file opener,
// eb.a0_2 the grid's key filter; the last Int is the merged lambda class's kind).

fun x_2(
    scope: CoroutineScope, viewModel: LibraryViewModel, onPlayCloudFile: (Any?) -> Unit, context: Context,
    pendingLaunch: MutableState<Any?>, showLaunchDialog: MutableState<Boolean>, kind: Int,
): (Any?) -> Unit = app.library.libraryCloudOpener(scope, viewModel, onPlayCloudFile, context, pendingLaunch, showLaunchDialog)

fun a0_2(lastKeyTimes: LongArray, kind: Int): (Any?) -> Boolean = app.library.libraryKeyRepeatFilter(lastKeyTimes)
