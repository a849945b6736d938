@file:Suppress("UNCHECKED_CAST")

package r1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import app.state.bridge

/** rememberSaveable as code in compiled form calls it: with the default saver (c) or a given one (d). */
object j_2 {
    @JvmStatic
    fun c(inputs: Array<out Any?>, init: () -> Any?, composer: Composer, changed: Int): Any =
        bridge(composer) { rememberSaveable(*inputs) { init() as Any } }

    @JvmStatic
    fun d(inputs: Array<out Any?>, saver: Saver<*, *>, init: () -> Any?, composer: Composer, changed: Int): Any =
        bridge(composer) { rememberSaveable(*inputs, saver = saver as Saver<Any, Any>) { init() as Any } }
}
