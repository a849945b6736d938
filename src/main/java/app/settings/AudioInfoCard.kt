/*
 * Composes one row of an audio information card: a tinted icon, a spacer, a weighted title label
 * and a round colour swatch last. The row node is emitted directly, and its factory and setters
 * are reused for the nested placeholder box. focusedState and highlightOnFocus choose the icon
 * tint, and alpha fades both icon and title. usePlaceholder together with swatchColor's alpha
 * decides between a solid swatch and a gradient placeholder. Each conditional part sits in its own
 * replace group with a distinct key.
 */
package app.settings


import ui.ModifierFactory
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.b_2
import checks.Preconditions
import clipping.Clips
import drawing.Decorations
import graphics.ArgbColor
import graphics.LinearGradientBrush
import graphics.Shapes
import layouts.Arrangements
import layouts.Boxes
import layouts.ColumnContentScope
import layouts.LayoutUtils
import layouts.RowPolicies
import app.dispatch.WeightModifier
import material.IconViews
import material.Texts
import material.TypographyLocals
import material.TypographySet
import node.NodeSetters
import nodehelpers.NodeUpdates
import runtime.ComposerEngine
import runtime.ComposerHandle
import runtime.Updaters
import runtime.ValueState
import shapes.RoundedShapes
import theme.AppColors
import theme.AppDimens
import theme.ColorLocals
import androidx.compose.ui.Alignment
import ui.BaseModifier
import vector.VectorImage

/**
 * focusedState must hold a Boolean because invoke casts its value. swatchColor is a packed colour
 * Long read through ArgbColor.
 */
class AudioInfoCard(
    val highlightOnFocus: Boolean,
    val alpha: Float,
    val icon: VectorImage,
    val title: String,
    val usePlaceholder: Boolean,
    val swatchColor: Long,
    val focusedState: ValueState
) : Function3<ColumnContentScope, ComposerHandle, Int, Unit> {

    override fun invoke(scope: ColumnContentScope, composer: ComposerHandle, changed: Int) {
        val engine = composer as ComposerEngine
        // Runs the body unless nothing changed and the composer may skip.
        if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val base = BaseModifier.instance
            val fillWidth = b_2.f(base, 1.0f)
            val dimens = AppDimens.defaults
            val rowPadding = dimens.rowVerticalPadding
            val borderWidth = dimens.borderWidth
            // The full-width modifier gets 14f and dimens.rowVerticalPadding as padding. Children
            // are arranged from the start and centred vertically.
            val rowModifier = LayoutUtils.paddingSymmetric(fillWidth, 14f, rowPadding)
            val rowPolicy = RowPolicies.create(Arrangements.start, Alignment.CenterVertically, composer, 48)
            val keyHash = engine.compoundKeyHash.hashCode()
            val localMap = engine.currentLocalMap()
            val materialized = ModifierFactory.materialize(composer, rowModifier)
            val factory = NodeSetters.factory
            engine.startReusableNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updaters.set(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.setLocalMap
            Updaters.set(composer, localMap, setLocalMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            Updaters.set(composer, keyHash, setKeyHash)
            val onAttach = NodeSetters.onAttach
            Updaters.initialize(composer, onAttach)
            val setModifier = NodeSetters.setModifier
            Updaters.set(composer, materialized, setModifier)
            val iconTint: Long
            // Primary tint applies only when focused and highlightOnFocus are both true. For
            // example, focused with highlightOnFocus false yields onSurfaceMuted. A null or
            // non-Boolean state value makes the cast throw.
            if ((focusedState.value as Boolean) && highlightOnFocus) {
                // Separate keys keep each tint branch's consumed colour local in its own group.
                // Both branches close at the shared endGroup(false) below.
                engine.startReplaceGroup(995882714)
                iconTint = (engine.consume(ColorLocals.local) as AppColors).primary
            } else {
                engine.startReplaceGroup(995883872)
                iconTint = (engine.consume(ColorLocals.local) as AppColors).onSurfaceMuted
            }
            engine.endGroup(false)
            val alpha = this.alpha
            // alpha scales this tint and the title colour below, while the swatch keeps its own
            // unscaled colour.
            val tint = ArgbColor.withAlpha(iconTint, alpha)
            IconViews.show(icon, null, b_2.n(base, 22f), tint, composer, 432, 0)
            LayoutUtils.spacer(composer, b_2.r(base, dimens.iconTextGap))
            val textStyle = (engine.consume(TypographyLocals.local) as TypographySet).rowTitle
            val textColor = ArgbColor.withAlpha((engine.consume(ColorLocals.local) as AppColors).onSurface, alpha)
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            // The title label is the only child given a weight modifier. It uses textColor and the
            // rowTitle style consumed above.
            Texts.label(title, weight, textColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 3120, 55288)
            val rectangle = Shapes.rectangle
            // A solid swatch needs placeholders off and a colour that is not fully transparent.
            // For example, usePlaceholder false with a swatchColor whose alpha is 0 still takes
            // the placeholder branch.
            if (!usePlaceholder && ArgbColor.alpha(swatchColor) != 0.0f) {
                engine.startReplaceGroup(809141638)
                val swatchSize = b_2.n(base, 28f)
                val circle = RoundedShapes.circle
                // The solid swatch is circle-clipped at 28f, filled with swatchColor using the
                // rectangle shape after the clip, and outlined with borderWidth in the theme
                // outline colour.
                Boxes.box(
                    Decorations.border(
                        Decorations.background(Clips.clip(swatchSize, circle), swatchColor, rectangle),
                        borderWidth,
                        (engine.consume(ColorLocals.local) as AppColors).outline,
                        circle
                    ),
                    composer,
                    0
                )
                engine.endGroup(false)
            } else {
                // The placeholder is emitted as an explicit box node so it can hold a gradient
                // child. It reuses the row's factory and setters.
                engine.startReplaceGroup(808259626)
                val swatchSize = b_2.n(base, 28f)
                val circle = RoundedShapes.circle
                val clipped = Clips.clip(swatchSize, circle)
                val placeholder = ArgbColor.PLACEHOLDER
                val swatchModifier = Decorations.border(
                    Decorations.background(clipped, placeholder, rectangle),
                    borderWidth,
                    (engine.consume(ColorLocals.local) as AppColors).outline,
                    circle
                )
                val boxPolicy = Boxes.boxPolicy(Alignment.TopStart, false)
                val boxKeyHash = engine.compoundKeyHash.hashCode()
                val boxLocalMap = engine.currentLocalMap()
                val boxModifier = ModifierFactory.materialize(composer, swatchModifier)
                engine.startReusableNode()
                if (engine.inserting) {
                    engine.createNode(factory)
                } else {
                    engine.useNode()
                }
                Updaters.set(composer, boxPolicy, setMeasurePolicy)
                Updaters.set(composer, boxLocalMap, setLocalMap)
                NodeUpdates.setKeyHash(boxKeyHash, composer, setKeyHash, composer, onAttach)
                Updaters.set(composer, boxModifier, setModifier)
                val fill: FillElement = b_2.c
                val edge = ArgbColor.GRADIENT_EDGE
                // The gradient colours run edge, placeholder, edge, so the middle stop is
                // PLACEHOLDER and both ends are GRADIENT_EDGE.
                val colors = listOf(ArgbColor(edge), ArgbColor(placeholder), ArgbColor(edge))
                Boxes.box(Decorations.brushBackground(fill, LinearGradientBrush(0L, 9187343241974906880L, null, colors), null, 6), composer, 6)
                // Closes the placeholder box node, then the replace group opened for this branch.
                engine.endGroup(true)
                engine.endGroup(false)
            }
            // Closes the row node.
            engine.endGroup(true)
        } else {
            engine.skipToGroupEnd()
        }
    }
}
