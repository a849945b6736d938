package node

// ComposeUiNode's companion members under the names code in compiled form reads them (home's
// icon-and-text row, app.home.TextContent): the layout-node factory's type, and the setters
// NodeSetters does not already name.

/** The layout-node factory under the type Java in compiled form declares it by (NodeSetters.factory is one). */
class ComposeNodeFactory(factory: () -> Any) : () -> Any by factory

object ComposeNodeCompanion {
    @JvmField
    val SetCompositionLocals = NodeSetters.setLocalMap

    @JvmField
    val ApplyNode = NodeSetters.applyOnDeactivated
}
