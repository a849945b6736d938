/*
 * One function object that serves two Compose roles, chosen by kind through the secondary
 * constructors. Kind 0 configures FocusProperties: it applies the focusable flag and sets each
 * primary, secondary or tertiary target that is non-null. Kind 1 acts as a content-draw block. It
 * draws the underlying content, then draws an image with a color filter on top if the condition
 * lambda returns true. The image is mirrored horizontally when enabled is true.
 */
package app.player

import app.focus.FocusHandle
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ColorFilter
import app.util3.MiscHelpers
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import kotlin.Unit

class FocusPropertiesLambda(private val kind: Int, private val enabled: Boolean, private val primary: Any?, private val secondary: Any?, private val tertiary: Any?) : Function1<Any?, Any?> {

    /**
     * Builds kind 1; the three slots hold the condition, the image and the color filter, in that
     * order.
     */
    constructor(condition: () -> Boolean, enabled: Boolean, image: ImageBitmap, colorFilter: ColorFilter) : this(1, enabled, condition, image, colorFilter)

    constructor(enabled: Boolean, primary: FocusHandle?, secondary: FocusHandle?, tertiary: FocusHandle?) : this(0, enabled, primary, secondary, tertiary)

    override fun invoke(receiver: Any?): Any {
        when(kind) {
            0 -> {
                val first = primary as FocusHandle?
                val second = secondary as FocusHandle?
                val third = tertiary as FocusHandle?
                val properties = receiver as FocusProperties
                properties.setFocusable(enabled)
                // A null handle is skipped rather than assigned.
                if (first != null) {
                    properties.setPrimaryTarget(first)
                }
                if (second != null) {
                    properties.setSecondaryTarget(second)
                }
                if (third != null) {
                    properties.setTertiaryTarget(third)
                }
                return Unit
            }
            else -> {
                val conditionLambda = primary as (() -> Boolean)
                val image = secondary as ImageBitmap
                val colorFilter = tertiary as ColorFilter
                val drawScope = receiver as ContentDrawScope
                // The content is drawn before the condition is checked, so it appears even when
                // the image does not.
                drawScope.drawContent()
                val canvasScope = drawScope.canvasScope
                if (!conditionLambda()) {
                    return Unit
                }
                if (enabled) {
                    // Mirror horizontally around the center while drawing
                    val pivot = canvasScope.center
                    val canvas = canvasScope.drawContext
                    val originalTransform = canvas.currentSize()
                    canvas.canvas.save()
                    try {
                        (canvas.transform as DrawTransform).scale(-1.0f, 1.0f, pivot)
                        canvasScope.draw(image, colorFilter)
                    } finally {
                        // This runs in finally so that the draw context and the size captured
                        // before scaling reach MiscHelpers.writeDuration even if drawing the image
                        // throws.
                        MiscHelpers.writeDuration(canvas, originalTransform)
                    }
                } else {
                    canvasScope.draw(image, colorFilter)
                }
                return Unit
            }
        }
    }
}
