package app.node

/** ComposeUiNode's setters under the package app.catalog.ActionLambdas imports them from. */
typealias NodeSetters = node.NodeSetters
