package app.callbacks

import ui.theme.h2_2
import ui.theme.i2_2
import app.theme2.AppColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper

/**
 * Text content of the account screen; [variant] 0 and 1 are text field decorations
 * showing [subtitle] as placeholder, 2 and any other value are card bodies.
 */
class AccountCardLambda(
    private val text: String,
    private val subtitle: String,
    private val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The caller must pass a matching androidx.compose.runtime.Composer as p2 and an Int as p3, or the casts throw. Variants
     * 2 and above ignore p1.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // These are read before the when, so every variant evaluates them, even variants 0 and 1,
        // which never use them.
        val start = androidx.compose.ui.Alignment.Start
        val modifier = androidx.compose.ui.Modifier
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = p3 as Int
                // This fills bits 1 and 2 of changed only when the caller left both clear. For
                // example, changed 0 with h true gives 4, and changed and 0xe then passes 4 to
                // innerTextField.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                // 0x13 keeps bits 1, 2 and 16. When they equal 18 (bits 2 and 16 set, bit 1
                // clear), U gets false as its second argument.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Variant 0 draws the subtitle whenever text is empty, even if the subtitle is
                    // itself empty.
                    if (text.isEmpty()) {
                        // Both branches pair d0 with p(false), so keep that pairing when editing
                        // either one.
                        composer.startReplaceGroup(-370267888)
                        val style = (composer.consume(i2_2.a) as h2_2).k
                        val color = (composer.consume(ThemeWrapper.ColorsLocal) as AppColors).textPrimary
                        ui.theme.Text.render(subtitle, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-370050144)
                        composer.endReplaceGroup()
                    }
                    // The placeholder is emitted before innerTextField, so the field comes after
                    // it in the same scope.
                    innerTextField.invoke(composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Unlike variant 0, this skips the placeholder when subtitle is empty.
                    if (text.isEmpty() && subtitle.length > 0) {
                        composer.startReplaceGroup(-1110049326)
                        val style = (composer.consume(i2_2.a) as h2_2).k
                        val color = (composer.consume(ThemeWrapper.ColorsLocal) as AppColors).textPrimary
                        ui.theme.Text.render(subtitle, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1109812238)
                        composer.endReplaceGroup()
                    }
                    innerTextField.invoke(composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // Card bodies test 0x11 against 16, not 0x13 against 18, because p1 is unused here
                // and no bit is computed for it.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val spacing = ThemeTokens.theme
                    // The spacing here comes from ThemeTokens: lg around the column and xs between
                    // children, with no separate spacer.
                    val columnModifier = app.dispatch.PaddingModifiers.padding(modifier, spacing.lg)
                    val measurePolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(spacing.xs), start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ui.ModifierFactory.materialize(composer, columnModifier)
                    val factory = node.NodeSetters.factory
                    // column node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
                    app.state.ComposerKt.set(composer, locals, node.NodeSetters.setLocalMap)
                    app.state.ComposerKt.set(composer, keyHash, node.NodeSetters.setKeyHash)
                    e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
                    app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier)
                    val titleStyle = (composer.consume(i2_2.a) as h2_2).i
                    val titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as AppColors).muted
                    // The texts sit between h0 and p(true), so they end up inside the column node
                    // opened above.
                    ui.theme.Text.render(text, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val subtitleStyle = (composer.consume(i2_2.a) as h2_2).l
                    val subtitleColor = (composer.consume(ThemeWrapper.ColorsLocal) as AppColors).textPrimary
                    ui.theme.Text.render(subtitle, null, subtitleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Here the column takes a literal 20 instead of spacing.lg, and the gap comes
                    // from an explicit xs spacer.
                    val columnModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), 20)
                    val measurePolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ui.ModifierFactory.materialize(composer, columnModifier)
                    val factory = node.NodeSetters.factory
                    // column node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
                    app.state.ComposerKt.set(composer, locals, node.NodeSetters.setLocalMap)
                    app.state.ComposerKt.set(composer, keyHash, node.NodeSetters.setKeyHash)
                    e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
                    app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier)
                    val titleStyle = (composer.consume(i2_2.a) as h2_2).h
                    val titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as AppColors).muted
                    ui.theme.Text.render(text, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    // spacer between title and subtitle
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, ThemeTokens.theme.xs))
                    val subtitleStyle = (composer.consume(i2_2.a) as h2_2).l
                    // The subtitle uses textSecondary here, while variant 2 uses textPrimary.
                    val subtitleColor = (composer.consume(ThemeWrapper.ColorsLocal) as AppColors).textSecondary
                    ui.theme.Text.render(subtitle, null, subtitleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
