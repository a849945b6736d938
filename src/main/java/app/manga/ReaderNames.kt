package app.manga

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Names the reader's key handler (KeyEventHandler) uses for library members and the reader's steps.

internal fun Density.dpToPx(dp: Int) = dp.dp.toPx()

/** The pan cursor's position. */
internal fun MutableFloatState.setPanX(x: Float) { floatValue = x }

internal fun MutableFloatState.setPanY(y: Float) = setPanX(y)

internal fun MutableState<Boolean>.setControlsVisible(visible: Boolean) { value = visible }

/** A turned page resets as a chapter step does. */
internal val resetPageState = SettingsRow::applyOffsets
