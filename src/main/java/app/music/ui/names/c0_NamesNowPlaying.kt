package c0

/** BoxWithConstraints' scope, as NowPlayingContent (app.music.ui) takes it. */
typealias x_2 = androidx.compose.foundation.layout.BoxWithConstraintsScope
