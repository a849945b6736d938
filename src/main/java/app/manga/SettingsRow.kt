package app.manga

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** The manga screens' steps under the name the first commit calls them by; in the build: the reader's page reset and a flag's write. */
object SettingsRow {
    /** A turned page or a new chapter starts whole: zoom 1, no scroll, the pan cursor at the viewport's centre. */
    @JvmStatic
    fun applyOffsets(width: Float, height: Float, zoom: MutableFloatState, scrollX: MutableFloatState, scrollY: MutableFloatState,
                     panX: MutableFloatState, panY: MutableFloatState) {
        zoom.floatValue = 1f
        scrollX.floatValue = 0f
        scrollY.floatValue = 0f
        panX.setPanX(width / 2f)
        panY.setPanY(height / 2f)
    }

    /** Raises or clears a shown/pressed flag (FlagToggleAction, catalog TimedStateEffect). */
    @JvmStatic
    fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }
}
