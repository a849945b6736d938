package app.home

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.animation.ServiceHelper

// FocusScrollCollector's names: a row's cards (PlaylistState keeps them untyped) carry their payload,
// Compose's instant scroll under the object name its callers use, and the density's dp-to-px rounding.

internal val Any?.payload: CarouselItemData? get() = (this as? ModernCarouselItem)?.payload

suspend fun ServiceHelper.scrollBy(state: ScrollableState, value: Int): Float = state.scrollBy(value.toFloat())

fun Density.I(value: Int): Int = value.dp.roundToPx()
