/*
 * Copies or derives one value from a source Compose state into a target state, and kind picks the
 * rule that runs. Kinds 0 to 7 read a screen, detail, library, player or Boolean state and set the
 * target to a selection, true or false; kind 2 clears both states. Any other kind samples a loaded
 * image and sets the target to a white tint ColorFilter when the image is dark and nearly
 * colourless, or to null otherwise.
 */
package app.ui3

import android.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ColorFilter
import app.library.LibraryUiState
import app.player.PlayerUiState
import app.settings.ScreenState
import app.ui.detail2.DetailUiState
import coil3.BitmapImage
import coil3.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope

/**
 * Both states are typed Any?, so one class serves every kind. Each branch casts source.value to
 * the type it expects, so a kind paired with the wrong state type throws ClassCastException.
 */
class ComposeStateSyncJob(
    private val source: MutableState<Any?>,
    private val target: MutableState<Any?>,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The body runs synchronously and never uses scope. It can be passed wherever a suspending
     * block taking a CoroutineScope is expected, and each call makes one pass.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val text = source.value as ScreenState

                target.value = text.selection
            }
            // Only clears: the target becomes false when the detail is not loaded or has no
            // content, and is otherwise left as it was.
            1 -> {
                val state = source.value as DetailUiState
                if (!state.isLoaded || !(source.value as DetailUiState).hasContent) {
                    target.value = false
                }
            }
            // Resets both states to false whatever they held before.
            2 -> {
                source.value = false
                target.value = false
            }
            // Kinds 3 and 4 act as one-way latches: they can set the target to true but never back
            // to false.
            3 -> {
                if (source.value as Boolean) {
                    target.value = true
                }
            }
            4 -> {
                if ((source.value as LibraryUiState).isReady) {
                    target.value = true
                }
            }
            // Kinds 5 and 6 only clear the target and never set it to true.
            5 -> {
                if (!(source.value as PlayerUiState).isOverlayVisible) {
                    target.value = false
                }
            }
            6 -> {
                if (!(source.value as Boolean)) {
                    target.value = false
                }
            }
            7 -> {
                val value = source.value as Boolean
                target.value = value
            }
            else -> {
                // Only a successful load backed by a BitmapImage is analysed. Any other state, or
                // another image type, leaves the target untouched.
                val state = source.value as AsyncImagePainter.State
                if (state is AsyncImagePainter.State.Success) {
                    val bitmap = (state.result.image as? BitmapImage)?.bitmap
                    if (bitmap != null) {
                        val width = bitmap.width
                        val height = bitmap.height
                        // Sample roughly a 20x20 grid of the image
                        val step = Math.max(1, Math.min(width, height) / 20)
                        val hsv = FloatArray(3)
                        var luminanceSum = 0.0
                        var saturationSum = 0.0
                        var count = 0
                        for (x in 0 until width step step) {
                            for (y in 0 until height step step) {
                                val pixel = bitmap.getPixel(x, y)
                                // The pixel is a packed ARGB int, and only samples with alpha
                                // above 50 of 255 count, so transparent areas do not pull the
                                // averages.
                                if ((pixel ushr 24 and 0xff) > 50) {
                                    // Red, green and blue are weighted 0.2126, 0.7152 and 0.0722,
                                    // the BT.709 luminance weights, applied to the 0..1 channel
                                    // values.
                                    luminanceSum += (pixel and 0xff) / 255.0 * 0.0722 +
                                        (0.7152 * ((pixel ushr 8 and 0xff) / 255.0) +
                                            0.2126 * ((pixel ushr 16 and 0xff) / 255.0))
                                    // hsv[1] is saturation in 0..1.
                                    Color.colorToHSV(pixel, hsv)
                                    saturationSum += hsv[1].toDouble()
                                    count++
                                }
                            }
                        }
                        // Dark, nearly colourless images get tinted white
                        val isDarkMonochrome = count != 0 &&
                            luminanceSum / count < 0.3 && saturationSum / count < 0.2
                        target.value = if (isDarkMonochrome) {
                            ColorFilter.tint(androidx.compose.ui.graphics.Color.White)
                        } else {
                            null
                        }
                    }
                }
            }
        }
    }
}
