@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * The layout-node factory and property setters (ComposeUiNode's companion, internal to Compose) that
 * code in compiled form emits its Box, Column and Row nodes with.
 */
object NodeSetters {
    @JvmField
    val factory = ComposeNodeFactory(ComposeUiNode.Constructor)

    @JvmField
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy as Any?.(MeasurePolicy) -> Unit

    @JvmField
    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals as Any?.(CompositionLocalMap) -> Unit

    @JvmField
    val setModifier = ComposeUiNode.SetModifier as Any?.(Modifier) -> Unit

    @JvmField
    val setKeyHash = ComposeUiNode.SetCompositeKeyHash as Any?.(Int) -> Unit

    /** Run on the node each pass (Compose UI 1.10's Layout applies it between the key hash and the modifier). */
    @JvmField
    val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion as Any?.() -> Unit
}
