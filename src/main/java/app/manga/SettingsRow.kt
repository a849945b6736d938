package app.manga

import androidx.compose.runtime.MutableFloatState

/** The manga screens' steps under the name the first commit calls them by; in the build: the reader's page reset. */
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
}
