package xa

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The Trakt dialog's four button contents (TraktSectionContent's third kind, which nothing in this
 * version builds). The first commit holds no body for them, so they draw nothing.
 */
object c1_2 {
    @JvmField val a_3: ComposableLambda = composableLambdaInstance(-1, false) { _: Any?, _: Any?, _: Any? -> }
    @JvmField val b: ComposableLambda = composableLambdaInstance(-2, false) { _: Any?, _: Any?, _: Any? -> }
    @JvmField val c: ComposableLambda = composableLambdaInstance(-3, false) { _: Any?, _: Any?, _: Any? -> }
    @JvmField val d: ComposableLambda = composableLambdaInstance(-4, false) { _: Any?, _: Any?, _: Any? -> }
}
