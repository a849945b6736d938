@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import app.state.bridge
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The effect functions as code in compiled form calls them (explicit composer): LaunchedEffect (the
 * block is the compiled suspend lambda, a Function2 of scope and continuation) by one, two, three or
 * any number of keys, DisposableEffect by one key, and rememberCoroutineScope's scope factory.
 */
object h0_2 {
    @JvmStatic
    fun b(key1: Any?, effect: Function1<*, *>, composer: Composer) =
        bridge(composer) { DisposableEffect(key1, effect as DisposableEffectScope.() -> DisposableEffectResult) }

    /** The scope rememberCoroutineScope remembers: cancelled when it leaves the composition. */
    @JvmStatic
    fun i(context: CoroutineContext, composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(context, composer)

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
