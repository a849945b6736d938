package e0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState

// The lazy list's item scope and state under the names home's continue-watching item takes (ContinueWatchingRowItem).

typealias c_2 = LazyItemScope

typealias d0_2 = LazyListState
