/*
 * Holds one addon card's state and callbacks and renders them in a column by forwarding all of
 * them to AddonDetails when invoked.
 */
package app.ui4

import com.teltavan.tv.domain.model.Addon
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

class AddonCardContent(
    private val addon: Addon,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onInfoClick: () -> Unit,
    private val onFocus: (FocusRequester) -> Unit,
    private val isLoading: Boolean,
    private val focusRequester: FocusRequester
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The column scope is not used, and the literal false is the same positional argument that
        // AddonSurfaceContent's variant 0 sets to true.
        AddonDetails(
            addon,
            false,
            selected,
            enabled,
            onClick,
            onLongClick,
            onInfoClick,
            onFocus,
            isLoading,
            focusRequester
        )
    }
}
