package f0

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composer
import app.state.bridge

// The lazy grid's state under the name the library screen remembers it by (LibraryComponents: f0.a0_2.a).

object a0_2 {
    /** rememberLazyGridState(index, offset); the default mask is not read, both are given. */
    @JvmStatic
    fun a(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int, composer: Composer, default: Int): LazyGridState =
        bridge(composer) { rememberLazyGridState(firstVisibleItemIndex, firstVisibleItemScrollOffset) }
}
