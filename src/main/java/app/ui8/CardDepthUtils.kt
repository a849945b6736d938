/*
 * Adds a card's depth effect, a gradient edge border plus an optional sheen drawn over the
 * content, to a Modifier. cardDepthModifier is the entry point: it asks the CardDepthStyle whether
 * depth applies to the given surface. If it does, it forwards the style's strengths to
 * applyCardDepth. If it does not, it falls back to a plain focus border. Every percentage input is
 * clamped to 0..100 and scaled to 0..1 before use.
 */
package app.ui8

import app.lambda.Color2
import androidx.compose.ui.graphics.Shape
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import settings.LocalCardDepthStyle
import androidx.compose.runtime.CompositionLocal
import io.sentry.hints.j_2
import app.profile.lock.GraphicsLayerLambda
import androidx.compose.ui.Modifier
import app.lambda.withAlpha
import w.BorderKt
import y1.ClipKt
import kotlin.collections.listOf
import kotlin.ranges.coerceIn

abstract class CardDepthUtils {
    companion object {
        /**
         * Exposes the LocalCardDepthStyle composition local under this name, so callers read the
         * current CardDepthStyle through it.
         */
        @JvmField
        val defaultShadow: CompositionLocal<CardDepthStyle> = LocalCardDepthStyle

        @JvmStatic
        fun Modifier.applyCardDepth(
            shape: Shape,
            edgeDepthStrength: Float,
            sheenIntensity: Float,
            edgeCoverage: Float,
        ): Modifier {
            // Out-of-range inputs are clamped rather than rejected, so 150 becomes 1.0 and -20
            // becomes 0.
            val strength = edgeDepthStrength.coerceIn(0f, 100f) / 100f
            val sheen = sheenIntensity.coerceIn(0f, 100f) / 100f
            val coverage = edgeCoverage.coerceIn(0f, 100f) / 100f
            // Coverage only shapes the border gradient, so with both strength and sheen at zero
            // the modifier is returned unchanged whatever the coverage.
            if (strength <= 0f && sheen <= 0f) return this
            var modified = this
            if (strength > 0f) {
                val baseAlpha = strength
                // Alpha fades from strength toward strength × coverage along the border. For
                // strength 60 and coverage 50: base 0.6, mid (0.335 + 0.33) × 0.6 = 0.399, far
                // 0.3. With coverage 100 all three stops equal the base, and with coverage 0 the
                // far stop is fully transparent.
                val midAlpha = (0.67f * coverage + 0.33f) * baseAlpha
                val farAlpha = baseAlpha * coverage
                val edgeBrush = j_2.z(
                    listOf(
                        Color2(
                            Color2.withAlpha(
                                Color2.White,
                                baseAlpha,
                            ),
                        ),
                        Color2(
                            Color2.withAlpha(
                                Color2.White,
                                midAlpha,
                            ),
                        ),
                        Color2(
                            Color2.withAlpha(
                                Color2.White,
                                farAlpha,
                            ),
                        ),
                    ),
                    0.0f,
                    14,
                )
                modified = BorderKt.borderWithBrush(
                    modified,
                    1,
                    edgeBrush,
                    shape,
                )
            }
            val modifier = modified
            // The sheen is drawn by a draw-with-content lambda that receives the 0..1 sheen value,
            // on top of the border modifier built above when there is one.
            return if (sheen > 0f) {
                ClipKt.drawWithContent(modifier, GraphicsLayerLambda(sheen, 2))
            } else {
                modifier
            }
        }

        @JvmStatic
        fun Modifier.cardDepthModifier(
            shape: Shape,
            surface: CardDepthSurface,
            style: CardDepthStyle,
            focusBorderAlpha: Float,
        ): Modifier {
            // When depth is disabled for this surface, only a 1-wide white border at
            // focusBorderAlpha is drawn, and none at all for an alpha of zero or less.
            return if (!style.isEnabledFor(surface)) {
                if (focusBorderAlpha > 0f) {
                    val borderColor = Color2.withAlpha(
                        Color2.White,
                        focusBorderAlpha,
                    )
                    BorderKt.borderWithColor(this, 1, borderColor, shape)
                } else {
                    this
                }
            } else {
                // On the depth path focusBorderAlpha is ignored; the style's edge, sheen and
                // coverage values decide the result.
                applyCardDepth(shape, style.edgeStrength, style.sheenStrength, style.edgeCoverage)
            }
        }
    }
}
