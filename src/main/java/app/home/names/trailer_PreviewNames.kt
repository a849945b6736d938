package trailer

import androidx.compose.runtime.staticCompositionLocalOf

/** True where the cards may not play their trailer preview; no screen provides it, so previews are allowed. */
val LocalTrailerPreviewDisabled = staticCompositionLocalOf { false }
