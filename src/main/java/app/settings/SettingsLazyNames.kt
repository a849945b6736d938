package e0

import androidx.compose.foundation.lazy.LazyListScope

// The lazy list's scope under the name the settings rows' builders take (PlaybackSettingsContent).
typealias i_2 = LazyListScope
