package app.profileselect

import androidx.compose.foundation.lazy.LazyListState

// A lazy list's scroll state as the IPTV channel list's focus step (app/player FindIndexLambda) names it: it scrolls
// it with scrollToItem(index, offset).
typealias PlaybackController = LazyListState
