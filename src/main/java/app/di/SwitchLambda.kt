/*
 * Chooses one of many single-argument functions by the switch value fixed at construction. Each
 * branch casts its argument to the type it expects, so a wrong type throws ClassCastException.
 * Several branches only cast and return Unit. Others install HTTP plugin hooks, copy content
 * groups, pack or unpack float pairs, rewrite regex matches, set focus properties or attach a
 * gradient draw.
 */
package app.di

import app.tv.ui.DrawScope
import app.ui.detail2.BrushModifier
import androidx.compose.ui.graphics.Brush
import app.lambda.Color2
import app.metrics.DensityProvider
import app.ui.popup.ItemEvent
import app.ui4.ResponseInterceptor
import app.util3.MiscHelpers
import app.domain.event.PluginConfig
import app.domain.event.RequestInterceptorLambda
import animation.Vector2
import app.ui.status.Unspecified
import app.ui.focus.FocusPropertiesScope
import androidx.compose.ui.focus.FocusRequester
import tmdb.ContentGroup
import com.teltavan.tv.domain.model.MetaPreview
import com.fasterxml.jackson.annotation.a_2
import io.sentry.hints.j_2
import io.ktor.client.plugins.api.ClientPluginBuilder
import kotlin.text.MatchResult

class SwitchLambda(
    val switch: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (switch) {
            0 -> {
                // Cast-only branches like this one still throw on a wrong type. Values 0, 13, 20
                // to 23, 27, 28 and the else branch all take a Long this way.
                p1 as Long
                Unit
            }
            1 -> {
                val builder = p1 as ClientPluginBuilder<*>
                // Request and response hooks share the configured coordinator.
                val coordinator = (builder.pluginConfig as PluginConfig).coordinator
                builder.onRequest(RequestInterceptorLambda(coordinator, null))
                builder.onResponse(ResponseInterceptor(3, coordinator, null))
                Unit
            }
            // Cases 2 and 3 differ only in the fourth flag passed to copyWith, true here and false
            // below.
            2 -> ContentGroup.copyWith(p1 as ContentGroup, null, 0, false, true, 31)
            3 -> ContentGroup.copyWith(p1 as ContentGroup, null, 0, false, false, 31)
            4 -> {
                val offset = p1 as ItemEvent
                val packed = offset.packedValue
                // Specified offsets unpack into a vector; unspecified ones map to the shared placeholder.
                if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    // The high 32 bits hold x's float bits and the low 32 bits hold y's. For
                    // example, packed 0x3F80000040000000 gives x 1.0 and y 2.0.
                    Vector2(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
                    )
                } else {
                    Unspecified.vector
                }
            }
            5 -> {
                val vector = p1 as Vector2
                val x = vector.x
                val y = vector.y
                // This is the inverse of case 4. Masking y's bits to 32 stops a negative y, whose
                // Int bits sign-extend, from overwriting x in the high half.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                ItemEvent(packed)
            }
            6 -> p1 as DensityProvider
            7 -> {
                val result = p1 as MatchResult
                // The regex needs at least one group, or groupValues[1] throws
                // IndexOutOfBoundsException.
                result.groupValues[1] + ".08."
            }
            8 -> {
                p1 as MatchResult
                "hvc1.2.4.L153.B0"
            }
            9 -> {
                val result = p1 as MatchResult
                // Splitting with a String delimiter is literal, not a regex, so an empty group
                // gives a one-element list holding an empty string.
                result.groupValues[1].split("|")
            }
            10 -> {
                val s = p1 as String
                a_2.B(s, "it", s)
            }
            // Returns true for any string with a non-whitespace character, so "" and "  " both
            // give false.
            11 -> !(p1 as String).isBlank()
            12 -> {
                val result = p1 as MatchResult
                // Joins groups 1 and 2 with a dot, so the regex must have two groups.
                MiscHelpers.concatThree(result.groupValues[1], ".", result.groupValues[2])
            }
            13 -> {
                p1 as Long
                Unit
            }
            14 -> {
                (p1 as FocusPropertiesScope).setCanFocus(false)
                Unit
            }
            15 -> {
                p1 as MetaPreview
                Unit
            }
            16 -> {
                p1 as MetaPreview
                Unit
            }
            17 -> {
                p1 as MetaPreview
                false
            }
            18 -> {
                p1 as Int
                Unit
            }
            19 -> {
                val scope = p1 as FocusPropertiesScope
                // Setting Cancel on both enter and exit keeps focus from moving into or out of
                // this node.
                val cancel = FocusRequester.CANCEL
                scope.setEnter(cancel)
                scope.setExit(cancel)
                Unit
            }
            20 -> {
                p1 as Long
                Unit
            }
            21 -> {
                p1 as Long
                Unit
            }
            22 -> {
                p1 as Long
                Unit
            }
            23 -> {
                p1 as Long
                Unit
            }
            24 -> {
                p1 as MetaPreview
                Unit
            }
            25 -> {
                p1 as MetaPreview
                Unit
            }
            26 -> {
                val scope = p1 as DrawScope
                // There are two stops, transparent and then black at 0.76 alpha. The low 32 bits
                // of the packed draw size, read as a float, are passed to j_2.z with these colors.
                val colors = listOf(
                    Color2(Color2.TRANSPARENT),
                    Color2(Color2.withAlpha(Color2.BLACK, 0.76f))
                )
                val brush: Brush = j_2.z(
                    colors,
                    Float.fromBits((scope.drawParams.packedSize() and 0xffffffffL).toInt()),
                    8
                )
                // This branch returns whatever onDrawBehind returns, not Unit.
                scope.onDrawBehind(BrushModifier(brush, 1))
            }
            27 -> {
                p1 as Long
                Unit
            }
            28 -> {
                p1 as Long
                Unit
            }
            else -> {
                p1 as Long
                Unit
            }
        }
}
