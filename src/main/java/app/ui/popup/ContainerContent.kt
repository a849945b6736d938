package app.ui.popup

import kotlin.jvm.functions.Function2

class ContainerContent(
    val valueState: androidx.compose.runtime.MutableState<*>,
    val anchorState: b1.d4_2,
    val insets: c0.n1_2,
    val content: o1.s_2
) : Function2<androidx.compose.runtime.Composer, Number, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Number) {
        val flags = changed.toInt()
        // Composition is skipped only when (flags and 3) == 2, e.g. flags=2 may skip but flags=3
        // forces.
        val shouldCompose = (flags and 3) != 2
        val force = flags and 1
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(shouldCompose, force)) {
            val modifier = s2.d0_2.k(androidx.compose.ui.Modifier, "Container")
            val valueRef = MutablePropertyRef(valueState)
            val alignment = c1.z.c(anchorState)
            val spacing = b1.i2_2.a
            val positionedModifier = y1.g_2.f(
                modifier,
                b1.d2_2(valueRef, insets, alignment, 0)
            )
            val measurePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, true)
            val compositeKeyHash = e1.j_2.n(composer)
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = ui.ModifierFactory.materialize(composer, positionedModifier)
            val factory = node.NodeSetters.factory
            // Node emission must stay balanced: h0 opens it and p(true) closes it after content.
            // When S is true a node is built from factory; otherwise r0 reuses the existing one.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
            app.state.ComposerKt.set(composer, localMap, node.NodeSetters.setLocalMap)
            val setCompositeKeyHash = node.NodeSetters.setKeyHash
            // The composite key hash is written only on insert or when the stored hash differs, so
            // unchanged recompositions skip the update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                a0.f_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            app.state.ComposerKt.set(composer, materializedModifier, node.NodeSetters.setModifier)
            // content runs inside the open node, so it must be invoked before p(true).
            content.invoke(composer, 0)
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
