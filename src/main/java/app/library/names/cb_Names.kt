package cb

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.library.LibrarySection
import app.state.bridge
import androidx.tv.material3.Text
import androidx.compose.ui.res.stringResource

// A merged content lambda under its compiled name (LibraryComponents: cb.e0_2(section, 14)): kind 14 is a library
// section button's label, the section's name.

class e0_2(private val section: LibrarySection, @Suppress("unused") private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = bridge(composer) {
        Text(stringResource(section.titleRes))
    }
}

/** The list manager's first focus (LibraryComponents' manageListsDialog: cb.s_2(lists, listFocus, actionsFocus, null, 20)). */
@Suppress("UNUSED_PARAMETER")
fun s_2(
    lists: List<com.teltavan.tv.domain.model.LibraryListTab>, listFocus: androidx.compose.ui.focus.FocusRequester,
    actionsFocus: androidx.compose.ui.focus.FocusRequester, continuation: Any?, kind: Int,
) = app.library.manageListsFocusEffect(lists, listFocus, actionsFocus)
