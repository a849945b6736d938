/*
 * Shows one settings category inside an animated content transition. It reads the current sidebar
 * visibility and focus selection from shared state and passes them to SettingsCategoryContent,
 * along with the fixed focus requesters and callbacks. The selection is also written back through
 * a remembered SetStateAction built on the same state.
 */
package app.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import app.discover.SetStateAction

internal class AnimatedCategoryContent(
    private val animated: Boolean,
    private val owner: Map<*, *>,
    private val tab: ExperienceModeViewModel,
    private val sidebarFocus: FocusRequester,
    private val tabsFocus: FocusRequester,
    private val contentFocus: FocusRequester,
    private val optionsFocus: FocusRequester,
    private val actionsFocus: FocusRequester,
    private val onBack: Function0<Unit>,
    private val onOpenSidebar: Function0<Unit>,
    private val onOpenContent: Function0<Unit>,
    private val sidebarVisible: MutableState<Boolean>,
    private val selectionState: MutableState<SettingsFocusTarget>
) {
    @Composable
    operator fun invoke(animatedContent: AnimatedContentScope, cat: LibraryCategory) {
        // Reading both values during composition makes this call recompose whenever either state
        // changes.
        val sidebarVisibleValue = sidebarVisible.value
        val selection = selectionState.value
        // Has no keys, so one action object survives recompositions.
        val layoutFocused = remember { SetStateAction(selectionState, 29) }
        SettingsCategoryContent(
            cat,
            animated,
            sidebarVisibleValue,
            owner,
            tab,
            selection,
            layoutFocused,
            sidebarFocus,
            tabsFocus,
            contentFocus,
            optionsFocus,
            actionsFocus,
            onBack,
            onOpenSidebar,
            onOpenContent
        )
    }
}
