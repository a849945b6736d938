@file:Suppress("UNCHECKED_CAST")

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import app.cloud.progress.CloudFolder
import app.library.LibrarySection
import app.library.cloudFilePicker
import app.library.librarySectionTabs

// The library's restarts under their compiled name (LibraryComponents: app.ui4.b1_2(..., kind): 14 librarySectionTabs,
// 15 cloudFilePicker): the same arguments again, with the changed flags the runtime asks for.

class b1_2 private constructor(private val args: List<Any?>, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    constructor(
        selected: LibrarySection, selectedFocus: FocusRequester, onSelect: (LibrarySection) -> Unit,
        trailingContent: ((Composer, Int) -> Unit)?, changed: Int, kind: Int,
    ) : this(listOf(selected, selectedFocus, onSelect, trailingContent), changed, kind)

    constructor(
        folder: CloudFolder, selectedFile: String?, onPick: (Any?) -> Unit, onClose: () -> Unit, changed: Int, kind: Int,
    ) : this(listOf(folder, selectedFile, onPick, onClose), changed, kind)

    override fun invoke(composer: Composer, force: Int) {
        val flags = app.state.ComposerKt.updateChangedFlags(changed or 1)
        when (kind) {
            14 -> librarySectionTabs(
                args[0] as LibrarySection, args[1] as FocusRequester, args[2] as (LibrarySection) -> Unit,
                args[3] as ((Composer, Int) -> Unit)?, composer, flags,
            )
            else -> cloudFilePicker(
                args[0] as CloudFolder, args[1] as String?, args[2] as (Any?) -> Unit, args[3] as () -> Unit, composer, flags,
            )
        }
    }
}
