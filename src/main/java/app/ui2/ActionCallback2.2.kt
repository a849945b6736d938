package app.ui2

import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.ByteWriteChannelOperationsKt
import app.draw.Alignment2
import app.focus.ActivePlaybackSession
import app.focus.ComponentState
import app.semantics.ProgressRangeInfo
import app.semantics.SemanticsHelper
import app.semantics.SemanticsProperties
import app.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density

// The rest of ActionCallback2.kt: its kinds that no built file makes, moved here as they stand. 0 publishes a
// progress range through copies of Compose's semantics (app.semantics, in no file), 1 and 2 are ktor's own
// (ConcurrentMap.b, ByteWriteChannelOperationsKt.a: R8 names of its internals), 4-7, 10 and 11 run on focus through
// app.focus ComponentState/ActivePlaybackSession and 12 answers an app.draw.Alignment2 (in no file); their builders
// (app/settings DialogCardLambda ...) are out. They go back into invoke's when as those builders join.
internal object ActionCallback2Rest {
    fun invoke(c: Int, e: Function0<*>, p1: Any?): Any? {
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
            12 -> {
                val r = p1 as Density
                // The Density argument is not read; the alignment comes entirely from action.
                return e.invoke() as Alignment2
            }
        }
        return Unit
    }
}
