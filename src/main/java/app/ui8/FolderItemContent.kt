/*
 * Emits a placeholder card through the composer by hand: an outer column clipped to the card
 * corner shape and filled with backgroundColor. Inside it are a box painted with brush and an
 * inner padded column holding two brush-painted bars separated by a spacer. Both columns follow
 * the same sequence: compute the measure policy, key hash, locals and materialized modifier, then
 * start a reusable node and create or reuse it. The properties are applied next, then the children
 * are emitted and the node is ended. When the changed bits allow skipping, the previous output is
 * kept instead.
 */
package app.ui8



import node.NodeSetters
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.b_2
import background.BorderKt
import clip.ClipKt
import app.browse.ComponentsKt
import androidx.compose.ui.graphics.Brush
import app.lambda.ShapeHolder
import app.dispatch.Arrangement
import app.dispatch.BoxAlignmentKt
import app.dispatch.ColumnKt
import app.dispatch.PaddingModifiers
import app.profileselect.MeasureBounds
import node.ComposeUiNode
import shape.BrushColors
import app.state.Composer
import app.state.ComposerImpl
import app.state.ComposerKt
import app.theme2.SpacingTokens
import app.theme2.ThemeTokens
import ui.HorizontalAlignment
import ui.ModifierFactory
import app.util3.MiscHelpers
import e1.end
import e1.shouldExecute

class FolderItemContent(
    private val backgroundColor: Long,
    private val brush: Brush
) : (MeasureBounds, Int, Composer?, Int) -> Unit {

    override fun invoke(card: MeasureBounds, index: Int, composer: Composer?, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // When shouldExecute returns false, nothing is emitted and skipToGroupEnd keeps what the
        // previous composition produced.
        if (composerImpl.shouldExecute(changed and 1, (changed and 129) != 128)) {
            val modifier = Modifier.Companion
            // The clip is applied before the background, so the background fills only the rounded
            // card shape.
            val cardModifier = ClipKt.clip(b_2.r(modifier, 280f), BrushColors.rounded(ThemeTokens.Shapes.cardCorner))
            val columnModifier = BorderKt.background(cardModifier, backgroundColor, ShapeHolder.Rectangle)
            val arrangement = Arrangement.Top
            val alignment = HorizontalAlignment.CenterHorizontally
            val measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0)
            // The key hash, locals and materialized modifier are read before startReusableNode,
            // while the composer is still at the group position this node belongs to.
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val locals = composerImpl.currentLocals()
            val materialized = ModifierFactory.materialize(composer, columnModifier)
            val nodeFactory = NodeSetters.factory
            composerImpl.startReusableNode()
            // On the first composition inserting is true and a fresh node is built from the
            // factory; on recomposition the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            // The properties are applied in a fixed order: measure policy, locals, key hash, the
            // ApplyKeyHash callback, then the modifier. The inner column repeats this order, with
            // applyNodeAndModifier covering the key-hash pair.
            ComposerKt.set(composer, measurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetLocals
            ComposerKt.set(composer, locals, setLocals)
            val setKeyHash = ComposeUiNode.SetKeyHash
            ComposerKt.set(composer, keyHash, setKeyHash)
            val applyKeyHash = ComposeUiNode.ApplyKeyHash
            ComposerKt.applyOnNode(composer, applyKeyHash)
            val setModifier = NodeSetters.setModifier
            ComposerKt.set(composer, materialized, setModifier)

            val thumbModifier = b_2.h(b_2.f(modifier, 1.0f), 158f)
            val spacing = SpacingTokens.Default
            val thumbCorner = spacing.padding
            // Only the first two corner sizes are nonzero, so the thumbnail is rounded on one side
            // and square where it meets the padded content below.
            val thumbClip = ClipKt.clip(thumbModifier, BrushColors.roundedCorners(thumbCorner, thumbCorner, 0.0f, 0.0f, 12))
            // This box has no children; it exists only to show the brush over the thumbnail area.
            BoxAlignmentKt.box(BorderKt.brushBackground(thumbClip, brush, null, 6), composer, 0)

            // The inner column reuses the Top arrangement and CenterHorizontally alignment, padded
            // by spacing.padding on all sides.
            val contentModifier = PaddingModifiers.padding(modifier, spacing.padding)
            val contentMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0)
            val contentKeyHash = composerImpl.compoundKeyHash.hashCode()
            val contentLocals = composerImpl.currentLocals()
            val contentMaterialized = ModifierFactory.materialize(composer, contentModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposerKt.set(composer, contentMeasurePolicy, setMeasurePolicy)
            ComposerKt.set(composer, contentLocals, setLocals)
            MiscHelpers.applyNodeAndModifier(contentKeyHash, composer, setKeyHash, composer, applyKeyHash)
            ComposerKt.set(composer, contentMaterialized, setModifier)
            val barRadius = 10f
            // Two bars, 160×14 and 120×spacing.padding, share the brush and a 10 radius, with a
            // spacer of spacing.gap height between them.
            ComponentsKt.placeholderBar(160f, 14f, brush, barRadius, composer, 3126)
            PaddingModifiers.spacer(composer, b_2.h(modifier, spacing.gap))
            ComponentsKt.placeholderBar(120f, spacing.padding, brush, barRadius, composer, 3078)
            // The two end calls close the inner column and then the outer one, matching the two
            // startReusableNode calls; dropping either would leave the composer's groups
            // unbalanced.
            composerImpl.end(true)
            composerImpl.end(true)
            return
        }
        composerImpl.skipToGroupEnd()
    }
}
