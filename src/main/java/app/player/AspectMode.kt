package app.player

import com.teltavan.tv.R

/** The player's video zoom modes in ZoomUtils' order (its cycle, computeZoomScale's scale for each), and each one's label. */
enum class AspectMode(val labelRes: Int) {
    FIT(R.string.aspect_mode_fit),
    FILL(R.string.aspect_mode_fill),
    STRETCH(R.string.aspect_mode_stretch),
    ZOOM_115(R.string.aspect_mode_zoom_115),
    ZOOM_133(R.string.aspect_mode_zoom_133),
    HORIZONTAL_FIT(R.string.aspect_mode_horizontal_fit),
    HORIZONTAL_FILL(R.string.aspect_mode_horizontal_fill),
}
