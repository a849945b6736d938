/*
 * Draws the panel shown after a JSON import validates. Kind 0 places a spacer and a full-width
 * rounded surface with an accent-colored hairline border, and gives the surface a
 * JsonValidationPanel of kind 1 as its content. Kind 1 emits a padded column with a title, a
 * summary of how many collections and catalogs the ImportResult holds, and a primary button that
 * calls onRetry. Both kinds read the Composer and change flags from the second and third arguments
 * and ignore the first. Spacing, radius, colors and typography come from theme tokens and locals
 * consumed through the ComposerImpl.
 */
package app.catalog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import app.border.BorderStrokes
import app.composable.ComposableLambda2
import app.layout.Arrangements
import app.layout.ColumnLayouts
import app.layout.LayoutKit
import app.shape.Shapes
import app.state.Composer
import app.state.ComposerImpl
import app.state.NodeUpdater
import keyscroll.StringResources
import app.theme2.AppColors
import app.theme2.RadiusTokensHolder
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import androidx.compose.ui.Alignment
import app.ui.ModifierFactory
import app.ui.node.ComposeUiNodeConstructors
import com.teltavan.tv.R
import com.teltavan.tv.data.local.ImportResult
import ui.theme.SurfaceBorder
import ui.theme.SurfaceColorDefaults
import ui.theme.SurfaceKit
import ui.theme.Text
import ui.theme.TextStyles
import ui.theme.TypographyLocal
import e1.end
import e1.shouldExecute

/**
 * source and onRetry are carried into the kind 1 instance that kind 0 builds, so the outer surface
 * and its inner content share the same import result and callback.
 */
class JsonValidationPanel(
    val source: ImportResult, val onRetry: () -> Unit, val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(
        p1: Any?, p2: Any?, p3: Any?
    ): Any? {
        val base = Modifier
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                // The second argument to shouldExecute is false only when bit 4 of changed is set
                // and bit 0 is clear: changed 16 gives 16 and 0x11 = 16, so false, while 17 gives
                // 17, so true. When shouldExecute returns false the branch emits nothing and skips
                // to the group end.
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = ThemeTokens.spacing
                    LayoutKit.spacer(composer, base.height(spacing.large))
                    val radius = RadiusTokensHolder.tokens.card
                    // The surface shape and the border shape are built separately from the same
                    // card radius, so the border follows the surface outline.
                    val shape = Shapes.rounded(radius)
                    val colorsLocal = ThemeColors.local
                    val surfaceColors = SurfaceColorDefaults.colors(
                        (impl.consume(colorsLocal) as AppColors).surface, 0L, composer, 0, 2
                    )
                    val borderWidth = spacing.hairline
                    val stroke = BorderStrokes.create((impl.consume(colorsLocal) as AppColors).accent, borderWidth)
                    val borderShape = Shapes.rounded(radius)
                    val border = SurfaceBorder(stroke, borderShape, 2)
                    val modifier = base.fillMaxWidth(1.0f)
                    // The surface content is a JsonValidationPanel of kind 1 built from the same
                    // source and onRetry, passed through ComposableLambda2.remember under a fixed
                    // key.
                    SurfaceKit.surface(
                        modifier, shape, surfaceColors, border,
                        ComposableLambda2.remember(-631137421, JsonValidationPanel(source, onRetry, 1), composer),
                        composer, 34
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = ThemeTokens.spacing
                    val padded = LayoutKit.padding(base, spacing.large)
                    val measurePolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignment.Start, composer, 0)
                    // Key hash, current locals and the materialized modifier are gathered before
                    // the node starts, then written into it by the NodeUpdater calls that follow.
                    val keyHash = impl.compositeKeyHash.hashCode()
                    val locals = impl.currentCompositionLocalMap()
                    val modifier = ModifierFactory.materialize(composer, padded)
                    val factory = ComposeUiNodeConstructors.factory
                    // Emit the column layout node and apply its properties.
                    impl.startReusableNode()
                    // A new layout node is created through the factory while the composer is
                    // inserting; otherwise the node already in place is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNodeConstructors.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, ComposeUiNodeConstructors.setLocals)
                    NodeUpdater.set(composer, keyHash, ComposeUiNodeConstructors.setKeyHash)
                    NodeUpdater.update(composer, ComposeUiNodeConstructors.checkDeactivated)
                    NodeUpdater.set(composer, modifier, ComposeUiNodeConstructors.setModifier)
                    val title = StringResources.stringResource(R.string.collections_valid_json, composer)
                    val typographyLocal = TypographyLocal.local
                    val titleStyle = (impl.consume(typographyLocal) as TextStyles).title
                    val colorsLocal = ThemeColors.local
                    Text.render(
                        title, null, (impl.consume(colorsLocal) as AppColors).accent, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530
                    )
                    LayoutKit.spacer(composer, base.height(spacing.small))
                    // The summary string receives collectionCount and then catalogCount as its two
                    // format arguments, in that order.
                    val summary = StringResources.format(
                        R.string.collections_valid_summary,
                        arrayOf<Any?>(source.collectionCount, source.catalogCount), composer
                    )
                    val bodyStyle = (impl.consume(typographyLocal) as TextStyles).body
                    Text.render(
                        summary, null, (impl.consume(colorsLocal) as AppColors).textSecondary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530
                    )
                    LayoutKit.spacer(composer, base.height(spacing.medium))
                    CollectionEditorComponents.primaryButton(
                        onRetry, null, CollectionEditorComponents.validJsonButtonContent, composer, 384, 2
                    )
                    // Closes the column node opened by startReusableNode, so the title, summary,
                    // spacers and button emitted above become its children.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
