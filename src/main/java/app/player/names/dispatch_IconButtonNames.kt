package app.dispatch

import androidx.compose.foundation.layout.BoxScope

// The content scope of an icon button (a Box's), as the player's icon button content (app.player.IconButtonContent2) names it.
typealias t_2 = BoxScope
