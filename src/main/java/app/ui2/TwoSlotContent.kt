package app.ui2

/**
 * Composes a padded column with the first and second slots, each optional, and then a box holding
 * the third content.
 */
class TwoSlotContent(
    val firstContent: ((Any?, Any?) -> Any?)?,
    val secondContent: ((Any?, Any?) -> Any?)?,
    iconColor: Long,
    val firstColor: Long,
    val secondColor: Long,
    val thirdColor: Long,
    val thirdContent: o1.s_2,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = (p2 as Number).toInt()
        // The low two bits of changed equal to 2 allow skipping. U decides, and X skips the whole
        // body.
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
            val modifier = c0.b_2.s(androidx.compose.ui.Modifier, DialogSpacing.contentPadding)
            val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
            val hash = e1.j_2.n(composer)
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = ui.ModifierFactory.materialize(composer, modifier)
            val constructor = node.NodeSetters.factory
            composerImpl.startReusableNode()
            // S is true while inserting, so the node is created with constructor; otherwise the
            // existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = node.NodeSetters.setMeasurePolicy
            app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = node.NodeSetters.setLocalMap
            app.state.ComposerKt.set(composer, locals, setLocals)
            val setHash = node.NodeSetters.setKeyHash
            // The hash is written only on insert or when it differs from the stored one.
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                a0.f_2.t(hash, composerImpl, hash, setHash)
            }
            val setModifier = node.NodeSetters.setModifier
            app.state.ComposerKt.set(composer, materialized, setModifier)
            // Empty group for the slot that has no content here
            composerImpl.startReplaceGroup(346092326)
            composerImpl.endReplaceGroup()
            val first = firstContent
            // A null slot and a filled slot use different group keys, so the composer never
            // matches one state's contents against the other.
            if (first == null) {
                composerImpl.startReplaceGroup(346396529)
            } else {
                composerImpl.startReplaceGroup(346396530)
                val style = TypographyValues.styleFor(d1.g_2.e, composer)
                val content = o1.x_2.e(71284337, SlotWrapper(0, first), composer)
                a.b_2.d(firstColor, style, content, composer, 384)
            }
            composerImpl.endReplaceGroup()
            val second = secondContent
            if (second == null) {
                composerImpl.startReplaceGroup(347174009)
            } else {
                composerImpl.startReplaceGroup(347174010)
                val style = TypographyValues.styleFor(d1.g_2.g, composer)
                val content = o1.x_2.e(705583346, SlotWrapper(1, second), composer)
                a.b_2.d(secondColor, style, content, composer, 384)
            }
            composerImpl.endReplaceGroup()
            val alignedModifier = c0.t0_2(androidx.compose.ui.Alignment.End)
            val boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val boxHash = e1.j_2.n(composer)
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxMaterialized = ui.ModifierFactory.materialize(composer, alignedModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy)
            app.state.ComposerKt.set(composer, boxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                a0.f_2.t(boxHash, composerImpl, boxHash, setHash)
            }
            app.state.ComposerKt.set(composer, boxMaterialized, setModifier)
            val thirdStyle = TypographyValues.styleFor(d1.g_2.b, composer)
            a.b_2.d(thirdColor, thirdStyle, thirdContent, composer, 0)
            // Closes the box node and then the column node, in the reverse of the order they were
            // opened.
            composerImpl.endNode()
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
