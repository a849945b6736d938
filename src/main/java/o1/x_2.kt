package o1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import app.state.bridge

/** rememberComposableLambda as code in compiled form calls it: a tracked lambda under its group key. */
object x_2 {
    @JvmStatic
    fun e(key: Int, block: Any, composer: Composer): ComposableLambda =
        bridge(composer) { rememberComposableLambda(key, true, block) }
}

/** composableLambdaInstance (an item's content not remembered): key, block, tracked, as compiled form passes them. */
fun s_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
