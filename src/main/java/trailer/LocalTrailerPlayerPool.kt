package trailer

import androidx.compose.runtime.staticCompositionLocalOf
import autonext.TrailerPlayerPool

/** The activity's shared trailer players, provided once at the root of the app shell. */
val LocalTrailerPlayerPool = staticCompositionLocalOf<TrailerPlayerPool> { error("TrailerPlayerPool not provided") }
