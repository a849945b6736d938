package settings

import androidx.compose.runtime.staticCompositionLocalOf
import com.teltavan.tv.domain.model.CardDepthStyle

/** The cards' depth look as this version's cards read it; the default style where none is provided. */
val LocalCardDepthStyle = staticCompositionLocalOf { CardDepthStyle() }
