package app.player

import subtitles.CueTextContent
import theme.Dimens

/** Card body of a cue row: the formatted start time followed by the cue content, laid out left to right. */
class HeaderCardContent(
    @JvmField val cardHeight: Float,
    @JvmField val item: SubtitleCue,
    @JvmField val tintColor: Long,
    @JvmField val isSelectedState: androidx.compose.runtime.MutableState,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as c0.b0_2
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = p3 as Int
        val shouldCompose = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
            val emptyModifier = androidx.compose.ui.Modifier
            val sizedModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.f(emptyModifier, 1.0f),
                    cardHeight)
            val dimens = Dimens.current
            val paddedModifier = app.dispatch.PaddingModifiers.padding(sizedModifier, dimens.gap, 10f)
            val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(dimens.gap), androidx.compose.ui.Alignment.Top, composer, 48)
            val rowHash = composerImpl.compositeKeyHashCode.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowMaterialized = ui.ModifierFactory.materialize(composer, paddedModifier)
            val nodeFactory = node.NodeSetters.factory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.state.ComposerKt.set(composer, rowPolicy, node.NodeSetters.setMeasurePolicy)
            app.state.ComposerKt.set(composer, rowLocals, node.NodeSetters.setLocalMap)
            app.state.ComposerKt.set(composer, rowHash, node.NodeSetters.setKeyHash)
            e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
            app.state.ComposerKt.set(composer, rowMaterialized, node.NodeSetters.setModifier)
            val item = this.item
            val label = CueTimeFormat.format(item.startTime)
            val typographyLocal = p5.i2_2.a
            val labelStyle = f3.q0_2.a((composerImpl.consume(typographyLocal) as p5.h2_2).m, 0L, 0L, j3.t_2.j, null, 0L, 0L, null, 0, 0, 0L,
                    null, null, 16777211)
            val selectedState = isSelectedState
            val selected = selectedState.value as Boolean
            val tint = tintColor
            val labelColor = if (selected) b2.z.c(tint, 0.9f) else b2.z.c(b2.z.e, 0.78f)
            ui.theme.Text.render(label, androidx.compose.foundation.layout.b_2.r(emptyModifier, 72f), labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, labelStyle, composer, 48, 0, 65528)
            // The cue content is always laid out left to right
            e1.j_2.a(v2.n1_2.n.a(r3.n_2.Ltr), o1.x_2.e(-932843389, CueTextContent(item, tint, selectedState), composer), composer, 56)
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
