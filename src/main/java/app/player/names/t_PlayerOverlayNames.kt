package t

// AnimatedVisibility's content scope under its R8 name (app.player.OneShotAction's unused scope argument).
typealias a0_2 = androidx.compose.animation.AnimatedVisibilityScope
