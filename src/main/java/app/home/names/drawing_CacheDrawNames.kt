package drawing

import androidx.compose.ui.draw.CacheDrawScope

// The scope of a cached draw (Modifier.drawWithCache) under the name home's fade (app.home.GradientOverlayDrawer) takes.
typealias DrawScope = CacheDrawScope
