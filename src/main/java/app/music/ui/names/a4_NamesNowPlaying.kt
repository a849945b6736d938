package a4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import node.NodeSetters

/** The end of Layout's node update as R8 outlined it: the key hash, the node's reconcile step, then the modifier. */
object g_2 {
    @JvmStatic
    fun q(composer: Composer, keyHash: Int, updater: Composer, applier: Composer, modifier: Modifier) {
        e1.j_2.E(composer, keyHash, NodeSetters.setKeyHash)
        e1.j_2.A(composer, NodeSetters.applyOnDeactivated)
        e1.j_2.E(composer, modifier, NodeSetters.setModifier)
    }
}
