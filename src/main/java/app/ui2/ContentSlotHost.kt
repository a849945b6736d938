package app.ui2

/**
 * Wraps content in a column with the default modifier.
 */
class ContentSlotHost(
    val content: o1.s_2,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = (p2 as Number).toInt()
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Changed-bit check as in TwoSlotContent: X skips when U allows it.
        if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
            val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
            val hash = e1.j_2.n(composer)
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = ui.ModifierFactory.materialize(composer, androidx.compose.ui.Modifier)
            val constructor = node.NodeSetters.factory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            app.state.ComposerKt.set(composer, columnPolicy, node.NodeSetters.setMeasurePolicy)
            app.state.ComposerKt.set(composer, locals, node.NodeSetters.setLocalMap)
            val setHash = node.NodeSetters.setKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                a0.f_2.t(hash, composerImpl, hash, setHash)
            }
            app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier)
            // content runs inside the open column node, which the following p(true) closes.
            content.invoke(c0.b0_2.a, composer, 6)
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
