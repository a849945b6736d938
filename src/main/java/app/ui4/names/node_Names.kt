package node

/** The layout-node factory and setters (node.NodeSetters) under the names the add-on screen's rows (app.ui4.AddonScreenBlock) read. */
object NodeOperations {
    @JvmField val nodeFactory = NodeSetters.factory
    @JvmField val setMeasurePolicy = NodeSetters.setMeasurePolicy
    @JvmField val setLocalMap = NodeSetters.setLocalMap
    @JvmField val setCompositeKeyHash = NodeSetters.setKeyHash
    @JvmField val keyHashUpdate = NodeSetters.applyOnDeactivated
    @JvmField val setModifier = NodeSetters.setModifier
}
