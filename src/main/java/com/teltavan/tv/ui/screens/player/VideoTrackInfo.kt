/*
 * Holds one video track's properties and turns them into a short label and a detail line for
 * display.
 */
package com.teltavan.tv.ui.screens.player

data class VideoTrackInfo(
    val groupIndex: Int,
    val trackIndex: Int,
    val width: Int?,
    val height: Int?,
    val bitrate: Int?,
    val frameRate: Float?,
    val codec: String?,
    val isSelected: Boolean,
) {
    fun displayName(): String {
        // Picks the first usable value: a positive height gives "1080p", else a positive bitrate
        // in kbps (2500000 gives "2500 kbps"), else a one-based track number.
        height?.takeIf { it > 0 }?.let { return "${it}p" }
        bitrate?.takeIf { it > 0 }?.let { return "${it / 1000} kbps" }
        return "Track ${trackIndex + 1}"
    }

    fun metadata(): String {
        val resolution = width?.let { widthValue ->
            height?.let { heightValue -> "${widthValue}×${heightValue}" }
        }
        val bitrateText = bitrate?.takeIf { it > 0 }?.let { "${it / 1000} kbps" }
        val fpsText = frameRate?.takeIf { it > 0f }?.let { "%.0f fps".format(it) }
        // Null parts are dropped, so the separator never appears twice in a row.
        return listOfNotNull(resolution, bitrateText, fpsText, codec)
            .joinToString(" • ")
    }
}
