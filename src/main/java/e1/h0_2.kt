@file:Suppress("UNCHECKED_CAST")

package e1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import app.state.bridge
import kotlinx.coroutines.CoroutineScope

/**
 * LaunchedEffect as code in compiled form calls it (explicit composer; the block is the compiled
 * suspend lambda, a Function2 of scope and continuation): by one, two, three or any number of keys.
 */
object h0_2 {
    @JvmStatic
    fun d(composer: Composer, key1: Any?, block: Function2<*, *, *>) =
        bridge(composer) { LaunchedEffect(key1, block as suspend CoroutineScope.() -> Unit) }

    @JvmStatic
    fun f(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        bridge(composer) { LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit) }

    @JvmStatic
    fun e(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) =
        bridge(composer) { LaunchedEffect(key1, key2, key3, block as suspend CoroutineScope.() -> Unit) }

    @JvmStatic
    fun g(keys: Array<out Any?>, block: Function2<*, *, *>, composer: Composer) =
        bridge(composer) { LaunchedEffect(*keys, block = block as suspend CoroutineScope.() -> Unit) }
}
