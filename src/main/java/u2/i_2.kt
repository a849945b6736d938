package u2

import node.NodeSetters

/** ComposeUiNode's factory and setters under the names code in compiled form reads them (node.NodeSetters). */
object i_2 {
    @JvmField val b = NodeSetters.factory
    @JvmField val f = NodeSetters.setMeasurePolicy
    @JvmField val e = NodeSetters.setLocalMap
    @JvmField val d = NodeSetters.setModifier
    @JvmField val g = NodeSetters.setKeyHash
    @JvmField val h = NodeSetters.applyOnDeactivated
}
