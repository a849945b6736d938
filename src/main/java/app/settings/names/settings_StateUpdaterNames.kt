package app.settings

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import app.library.a

// Library members under the names StateUpdater calls them by.

/** The focus state's other two reads: isFocused alone goes through MiscHelpers.setStateValue, so isPlaying is hasFocus (kind 15 of a row's focus) and isBuffering isFocused (kind 18 reads either). */
fun FocusState.isPlaying(): Boolean = hasFocus
fun FocusState.isBuffering(): Boolean = isFocused

/** IntSize's packed value (kind 20 boxes it anew). */
val IntSize.value: Long get() = a

/** Kind 24, an onTextLayout write-on-change as CastDetailScreensKt's overflow check writes it. */
fun TextLayoutResult.handled(): Boolean = hasVisualOverflow
