package app.catalog

import app.anime.ui.TextContentLambda
import app.theme.AppColors
import app.theme.Dimens
import app.theme.LocalAppColors

// Text field content of a surface; kind 0 is the padded single box, any other kind the full-width single-line variant.
class SurfaceTextContent(
    val text: String,
    val kind: Int,
    val onClick: (String?) -> Unit,
) : Function3<c0.t_2, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p1: c0.t_2, composer: androidx.compose.runtime.Composer, p3: Int) {
        // Any kind other than 0, including negative values, takes the else branch.
        when (kind) {
            0 -> {
                // True unless the 0x01 and 0x10 bits of p3 are exactly 0x10: p3 = 16 gives false,
                // while 0, 1 and 17 give true.
                val changed = (p3 and 0x11) != 16
                val impl = composer as androidx.compose.runtime.Composer
                // When this returns false, nothing is built and impl.skipToGroupEnd() runs instead.
                if (impl.shouldExecute(changed, p3 and 1)) {
                    val padding = Dimens.values.contentPadding
                    val modifier = app.dispatch.PaddingModifiers.padding(androidx.compose.ui.Modifier, padding)
                    val measurePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = ui.ModifierFactory.materialize(composer, modifier)
                    val factory = node.NodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Both branches run this same setup in the same order, so a change to one
                    // belongs in both.
                    app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
                    app.state.ComposerKt.set(composer, locals, node.NodeSetters.setLocalMap)
                    app.state.ComposerKt.set(composer, keyHash, node.NodeSetters.setKeyHash)
                    e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
                    app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier)
                    val fill = androidx.compose.foundation.layout.b_2.c
                    val baseStyle = (impl.consume(p5.i2_2.a) as p5.h2_2).l
                    val style = f3.q0_2.a(
                        baseStyle, (impl.consume(LocalAppColors) as AppColors).textColor, 0L, null, null, 0L, 0L, null,
                        0, 0, 0L, null, null, 16777214,
                    )
                    // Cursor and text colors both come from LocalAppColors, so the field follows
                    // the current theme colors.
                    val cursor = b2.z0((impl.consume(LocalAppColors) as AppColors).cursorColor)
                    val keyboard = k0.x0_2(0, 7, 119)
                    // The same text feeds the field and its decoration, so both always show one
                    // value.
                    val value = this.text
                    val decoration = o1.x_2.e(310333308, TextContentLambda(value, 9), composer)
                    k0.k.a(
                        value, onClick, fill, false, false, style, keyboard, null, false, 0, 0, null, null, null,
                        cursor, decoration, composer, 1573248, 196608, 16280,
                    )
                    // Pairs with impl.startReusableNode() above; both sit only on this path, so neither runs
                    // without the other.
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
            }

            else -> {
                val changed = (p3 and 0x11) != 16
                val impl = composer as androidx.compose.runtime.Composer
                if (impl.shouldExecute(changed, p3 and 1)) {
                    val padding = Dimens.values.contentPadding
                    val base = androidx.compose.ui.Modifier
                    val modifier = c0.b_2.v(base, padding, 0.0f, 2)
                    val measurePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.CenterStart, false)
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = ui.ModifierFactory.materialize(composer, modifier)
                    val factory = node.NodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
                    app.state.ComposerKt.set(composer, locals, node.NodeSetters.setLocalMap)
                    app.state.ComposerKt.set(composer, keyHash, node.NodeSetters.setKeyHash)
                    e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
                    app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier)
                    val fieldModifier = androidx.compose.foundation.layout.b_2.f(base, 1.0f)
                    // This variant reads style k where kind 0 reads style l, both from the same
                    // theme value.
                    val baseStyle = (impl.consume(p5.i2_2.a) as p5.h2_2).k
                    val style = f3.q0_2.a(
                        baseStyle, (impl.consume(LocalAppColors) as AppColors).textColor, 0L, null, null, 0L, 0L, null,
                        0, 0, 0L, null, null, 16777214,
                    )
                    val cursor = b2.z0((impl.consume(LocalAppColors) as AppColors).cursorColor)
                    val keyboard = k0.x0_2(0, 7, 119)
                    val value = this.text
                    val decoration = o1.x_2.e(-222141388, TextContentLambda(value, 10), composer)
                    k0.k.a(
                        value, onClick, fieldModifier, false, false, style, keyboard, null, true, 0, 0, null, null, null,
                        cursor, decoration, composer, 102236544, 196608, 16024,
                    )
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
