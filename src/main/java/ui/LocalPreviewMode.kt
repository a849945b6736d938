package ui

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether content is drawn as a preview; the app shell provides false. */
val LocalPreviewMode = staticCompositionLocalOf { false }
