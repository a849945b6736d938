@file:Suppress("UNUSED_PARAMETER")

package db

import androidx.compose.runtime.MutableState
import app.cloud.progress.CloudFolder
import app.library.LibraryViewModel

// The cloud file picker's pick under its compiled name (LibraryComponents: db.b0_2(10, ...); the first Int is the
// merged lambda class's kind).

fun b0_2(
    kind: Int, viewModel: LibraryViewModel, folder: CloudFolder, openCloudFile: (Any?) -> Unit,
    pickerFolder: MutableState<CloudFolder?>,
): (Any?) -> Unit = app.library.libraryCloudFilePick(viewModel, folder, openCloudFile, pickerFolder)
