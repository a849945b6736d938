/*
 * Reads or starts the import of the collections JSON, depending on kind.
 */
package app.catalog

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.coroutines.DispatchedSuspendLambda
import kotlinx.coroutines.launch
import java.io.File

class CollectionsFileLoader(private val kind: Int, private val viewModel: CollectionsImportViewModel, private val context: Context) {
    suspend fun load(): Any? {
        // Kind 0 only starts the coroutine and returns at once without waiting for it.
        if (kind == 0) {
            viewModel.viewModelScope.launch(block = DispatchedSuspendLambda(21, viewModel, context, null))
            return Unit
        }
        // Android Q and later use the view model's reader; older versions read the named file in
        // public Downloads and return null if it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return CollectionsImportViewModel.readCollectionsFile(viewModel, context)
        }
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "teltavan-collections.json")
        return if (file.exists()) file.readText() else null
    }
}
