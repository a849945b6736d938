package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import app.library.LibrarySection
import app.library.librarySectionTabs

// librarySectionTabs' restart under its compiled name (LibraryComponents: app.ui4.b1_2(..., 14)): the same
// arguments again, with the changed flags the runtime asks for.

class b1_2(
    private val selected: LibrarySection,
    private val selectedFocus: FocusRequester,
    private val onSelect: (LibrarySection) -> Unit,
    private val trailingContent: ((Composer, Int) -> Unit)?,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        librarySectionTabs(selected, selectedFocus, onSelect, trailingContent, composer, app.state.ComposerKt.updateChangedFlags(changed or 1))
}
