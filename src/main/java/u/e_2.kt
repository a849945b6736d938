@file:Suppress("UNCHECKED_CAST")

package u

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.state.bridge

/** animateDpAsState as code in compiled form calls it: target in dp, spec, label. */
object e_2 {
    @JvmStatic
    fun a(targetDp: Float, spec: Any, label: String, composer: Composer, changed: Int, defaults: Int): State<Dp> =
        bridge(composer) { animateDpAsState(targetDp.dp, spec as AnimationSpec<Dp>, label) }
}
