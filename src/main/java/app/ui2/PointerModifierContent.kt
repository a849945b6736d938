package app.ui2

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Puts content in a box that has surface styling, semantics and a pointer handler.
 */
class PointerModifierContent(
    val modifier: u1.q_2,
    val contentColorService: b2.w0,
    val state: Long,
    val elevation: Float,
    val itemColors: w.t_2,
    val cornerSize: Float,
    val content: o1.s_2,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val shouldRun = (changed and 3) != 2
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
            val resolvedState = SurfaceStyling.containerColor(state, elevation, composer)
            val density = composerImpl.consume(v2.n1_2.h)
            // cornerSize goes through j0 of the current r3.c_2 to get the shadow value.
            val shadowPx = (density as r3.c_2).j0(cornerSize)
            val surface = SurfaceStyling.surfaceModifier(modifier, contentColorService, resolvedState, itemColors, shadowPx)
            // The semantics block and the pointer handler are created once and remembered, so each
            // recomposition passes the same instances.
            var semanticsBlock = composerImpl.rememberedValue()
            val empty = app.state.ComposerCompanion.Empty
            if (semanticsBlock === empty) {
                semanticsBlock = ab.o_2(3)
                composerImpl.updateRememberedValue(semanticsBlock)
            }
            val withSemantics = c3.r_2.a(surface, false, semanticsBlock as (Any?) -> Unit)
            var pointerHandler = composerImpl.rememberedValue()
            if (pointerHandler === empty) {
                pointerHandler = PointerBlocker.handler
                composerImpl.updateRememberedValue(pointerHandler)
            }
            val withPointer = o2.l0_2.a(withSemantics, Unit, pointerHandler as PointerInputEventHandler)
            val measurePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, true)
            val keyHash = e1.j_2.n(composer)
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = ui.ModifierFactory.materialize(composer, withPointer)
            val factory = node.NodeSetters.factory
            // Emit the box node: create it while inserting, otherwise reuse it.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
            app.state.ComposerKt.set(composer, locals, node.NodeSetters.setLocalMap)
            val setKeyHash = node.NodeSetters.setKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                a0.f_2.t(keyHash, composerImpl, keyHash, setKeyHash)
            }
            app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier)
            // content is emitted inside the box group, before p(true) closes it.
            content.invoke(composer, 0)
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
