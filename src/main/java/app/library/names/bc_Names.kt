@file:Suppress("UNUSED_PARAMETER")

package bc

import androidx.compose.runtime.MutableState
import app.library.LibrarySection
import app.library.LibraryViewModel
import kotlinx.coroutines.CoroutineScope

// The library screen's reload effect under its compiled name (LibraryComponents: bc.e_2(kind, ...)).

fun e_2(kind: Int, viewModel: LibraryViewModel, selectedSection: MutableState<LibrarySection>, continuation: Any?):
    suspend CoroutineScope.() -> Unit = app.library.libraryReloadEffect(viewModel, selectedSection)
