package t

// AnimatedContent's content scope under its R8 name (app.profile.lock.ProfileTransition's receiver).
typealias m_2 = androidx.compose.animation.AnimatedContentScope
