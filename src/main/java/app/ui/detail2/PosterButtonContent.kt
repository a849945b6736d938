package app.ui.detail2

import coil3.compose.AsyncImagePainter
import theme.Dimens
import theme.Motion

/**
 * Mode 0 draws an icon with an animated label inside a row. Any other mode draws only a larger
 * icon and passes label to it.
 */
class PosterButtonContent(
    val painter: AsyncImagePainter?,
    val label: String?,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifierCompanion = androidx.compose.ui.Modifier
        when (mode) {
            0 -> {
                // Button content: icon followed by a label that fades in and out with its presence.
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    val arrangement = c0.i_2.h(Dimens.standard.iconSpacing)
                    val motion = Motion.standard
                    // Uses motion.easings.standard, so the row modifier's timing follows the
                    // shared motion theme.
                    val rowModifier = t.c0_2.a(modifierCompanion, u.d_2.n(180, 2, motion.easings.standard), null, 2)
                    val measurePolicy = app.dispatch.ColumnKt.rowMeasurePolicy(arrangement, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ui.ModifierFactory.materialize(composer, rowModifier)
                    val nodeFactory = node.NodeSetters.factory
                    // Emit the layout node, then apply its measure policy, locals, key hash and modifier.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
                    app.state.ComposerKt.set(composer, localMap, node.NodeSetters.setLocalMap)
                    app.state.ComposerKt.set(composer, compositeKeyHash, node.NodeSetters.setKeyHash)
                    e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
                    app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier)
                    val iconModifier = androidx.compose.foundation.layout.b_2.n(modifierCompanion, 18)
                    // Passes null where the icon-only mode passes label, because here the label is
                    // shown as text beside the icon.
                    p5.k0_2.a(painter, null, iconModifier, 0L, composer, 440, 8)
                    val label = this.label
                    // Visibility follows label != null. ButtonLabel still receives label when it
                    // is null, so that content must accept null.
                    t.z.d(
                        label != null,
                        null,
                        t.r0_2.d(u.d_2.n(180, 6, null), 2),
                        t.r0_2.e(u.d_2.n(125, 6, null), 2),
                        null,
                        o1.x_2.e(217708615, ButtonLabel(label, 0), composer),
                        composer,
                        1572870,
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Icon-only mode: the icon is sized 22 instead of 18 and receives label.
                    val iconModifier = androidx.compose.foundation.layout.b_2.n(modifierCompanion, 22)
                    p5.k0_2.a(painter, label, iconModifier, 0L, composer, 392, 8)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
