package app.ui2

import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.ByteWriteChannelOperationsKt

import app.draw.Alignment2
import app.focus.ActivePlaybackSession
import app.focus.ComponentState
import app.lambda.GraphicsLayerScope
import app.semantics.ProgressRangeInfo
import app.semantics.SemanticsHelper
import app.semantics.SemanticsProperties
import app.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
/**
 * One Function1 serves many callbacks: caseIndex picks the behaviour and action supplies the value
 * or side effect.
 */
public class ActionCallback2(
    public val caseIndex: Int,
    public val action: Function0<*>,
) : Function1<Any?, Any?> {

    public override fun invoke(p1: Any?): Any? {
        val c = caseIndex
        val e = action
        when (c) {
            0 -> {
                // Publishes the current progress (NaN treated as 0) as semantics range info
                val c0 = p1 as SemanticsPropertyReceiver
                val o1 = e.invoke()
                // NaN is reported as 0. Any other result is cast to Float, so action must return a
                // Float here or the cast throws.
                val f = if (java.lang.Float.isNaN((o1 as Number).toFloat())) null else o1 as Float
                val f1 = f?.toFloat() ?: 0.0f
                val range = kotlin.ranges.RangesKt.e(1.0f)
                val h = ProgressRangeInfo(f1, range)
                val a = SemanticsHelper.properties
                val c1 = SemanticsProperties.progressBarRangeInfo
                val property = SemanticsHelper.properties[1]
                c0.set(c1, h)
                return Unit
            }
            1 -> return ConcurrentMap.b(e, p1)
            // In this case p1 must be a Throwable.
            2 -> return ByteWriteChannelOperationsKt.a(e, p1 as Throwable)
            3 -> {
                val t0 = p1 as GraphicsLayerScope
                // The alpha is read from action each time this layer block runs.
                t0.setAlpha((e.invoke() as Number).toFloat())
                return Unit
            }
            // The action runs only while the session is focused; events on an unfocused state are
            // ignored.
            4, 10, 11 -> {
                val f0 = p1 as ComponentState
                if ((f0 as ActivePlaybackSession).isFocused()) {
                    e.invoke()
                }
                return Unit
            }
            5, 6 -> {
                val f0 = p1 as ComponentState
                if ((f0 as ActivePlaybackSession).isFocused()) {
                    e.invoke()
                }
                return Unit
            }
            7 -> {
                val f0 = p1 as ComponentState
                if ((f0 as ActivePlaybackSession).isFocused()) {
                    e.invoke()
                }
                return Unit
            }
            // These cases run the action with no focus check.
            8, 9 -> {
                e.invoke()
                return Unit
            }
            12 -> {
                val r = p1 as Density
                // The Density argument is not read; the alignment comes entirely from action.
                return e.invoke() as Alignment2
            }
            else -> {
                e.invoke()
                return Unit
            }
        }
    }
}
