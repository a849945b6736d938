package t6

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.state.bridge

// The vertical lazy grid as code in compiled form calls it (LibraryComponents: t6.a_2.b): columns, modifier, state,
// content padding, the vertical then the horizontal arrangement, fling behaviour, reverse layout, the unread slot,
// then the content (a LazyGridScope function).

object a_2 {
    @JvmStatic
    fun b(
        columns: GridCells, modifier: Modifier, state: LazyGridState, contentPadding: PaddingValues,
        verticalArrangement: Arrangement.Vertical, horizontalArrangement: Arrangement.Horizontal,
        flingBehavior: FlingBehavior?, reverseLayout: Boolean, unused: Any?, content: (Any?) -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = bridge(composer) {
        LazyVerticalGrid(
            columns = columns, modifier = modifier, state = state, contentPadding = contentPadding,
            reverseLayout = reverseLayout, verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement, content = content as LazyGridScope.() -> Unit,
        )
    }
}
