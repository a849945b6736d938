package focus

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * D-pad moves in a lazy grid: the grid is one focus group. Compose's lazy grid lays out the line
 * past its edge during a focus search (beyond-bounds layout) and scrolls it in, so the cells are
 * reached by the focus search itself; the cells tell the caller of their focus
 * (onFocusedIndexChanged) and carry its requesters (focusRequesterFor) themselves.
 */
@Suppress("UNUSED_PARAMETER")
fun Modifier.dpadGridNavigation(
    state: LazyGridState,
    focusRequesterFor: (Int) -> FocusRequester?,
    onFocusedIndexChanged: (Int) -> Unit,
): Modifier = focusGroup()
