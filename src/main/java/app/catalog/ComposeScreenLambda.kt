/*
 * Acts as a three-argument composable content lambda whose invoke branches on slotIndex. Slots 0,
 * 1 and every other value except 2 either skip the group or build a layout node from a measure
 * policy, local map, key hash and modifier, then run the wrapped content inside it. Slot 2 emits
 * no node: it works the scope's change state into the flags and forwards to the content. Arguments
 * arrive untyped and are cast in each branch, so callers must pass the scope type that branch
 * expects, a Composer and an Int.
 */
package app.catalog



import node.NodeSetters
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutFactory
import androidx.compose.runtime.internal.ComposableLambda
import app.dispatch.Arrangement
import layout.ButtonScope
import layout.CardScope
import app.dispatch.ColumnKt
import app.dispatch.PaddingModifiers

import layout.SurfaceScope
import node.ComposeNodeCompanion
import androidx.compose.runtime.Composer

import app.state.ComposerKt
import app.theme2.ThemeTokens
import androidx.compose.ui.Alignment
import ui.ModifierFactory
import kotlin.jvm.functions.Function3
import e1.end
import e1.shouldExecute

// Content lambdas for a button row, a card column, a settings group card and a settings
// workspace surface, picked by slotIndex.
class ComposeScreenLambda(
    val content: ComposableLambda,
    val slotIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Only 0, 1 and 2 have their own branches, so a negative or larger slotIndex takes the
        // else branch and is handled as the workspace surface.
        return when (slotIndex) {
            0 -> {
                val scope = scopeArg as ButtonScope
                val composer = composerArg as Composer
                // These casts throw ClassCastException when the caller passes another scope type,
                // a non-Composer or a non-Int, before any composition work starts.
                val changed = changedArg as Int
                
                // The second argument is false only when bits 0 and 4 of changed are exactly 16.
                // For example, changed = 16 gives 16 and may skip, while changed = 17 gives 17,
                // which is not 16, so the body runs.
                if ((composer as ComposerImpl).shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Builds the row measure policy with Start arrangement and the row alignment
                    // before the node exists, so it can be handed to the node setter below.
                    val measurePolicy = ColumnKt.rowMeasurePolicy(Arrangement.Start, Alignment.rowAlignment, composer, 48)
                    // The key hash and the local map are captured here, while the composer is
                    // still positioned at this group, and are then stored on the node.
                    val currentCompositeKeyHash = (composer as ComposerImpl).compoundKeyHash.hashCode()
                    val currentCompositionLocalScope = composer.currentLocalMap()
                    val modifier = ModifierFactory.materialize(composer, Modifier)
                    
                    (composer as ComposerImpl).startReusableNode()
                    // inserting is true when this group is first composed, so a new node comes
                    // from the factory. On later recompositions the existing node is reused
                    // instead.
                    if ((composer as ComposerImpl).inserting) {
                        (composer as Composer).createNode(NodeSetters.factory)
                    } else {
                        (composer as ComposerImpl).useNode()
                    }
                    
                    // The setters run only after the node has been created or reused, because they
                    // write to that current node. The key-hash update follows the key-hash set so
                    // that it sees the new value.
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, currentCompositionLocalScope, NodeSetters.setLocalMap)
                    ComposerKt.set(composer, currentCompositeKeyHash, NodeSetters.setKeyHash)
                    ComposerKt.update(composer, ComposeNodeCompanion.keyHashBlock)
                    ComposerKt.set(composer, modifier, NodeSetters.setModifier)
                    
                    // The content runs between node creation and end(true), so anything it emits
                    // becomes a child of this row.
                    content.invoke(composer, 0)
                    
                    (composer as ComposerImpl).end(true)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val scope = scopeArg as CardScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                
                if ((composer as ComposerImpl).shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The padding wraps the full-fraction fill modifier, so in the resulting chain
                    // the fill comes before the padding.
                    val fillModifier = LayoutFactory.fillFraction(Modifier, 1.0f)
                    // The theme tokens are read once and used for both the card padding and the
                    // spacing between children.
                    val tokens = ThemeTokens.current
                    val modifier = PaddingModifiers.padding(fillModifier, 14, tokens.cardPadding)
                    // Children of this column are spaced by cardSpacing and placed with the column
                    // alignment.
                    val arrangement = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(tokens.cardSpacing), Alignment.columnAlignment, composer, 0)
                    val currentCompositeKeyHash = (composer as ComposerImpl).compoundKeyHash.hashCode()
                    val currentCompositionLocalScope = composer.currentLocalMap()
                    val modifier2 = ModifierFactory.materialize(composer, modifier)
                    
                    (composer as ComposerImpl).startReusableNode()
                    if ((composer as ComposerImpl).inserting) {
                        (composer as Composer).createNode(NodeSetters.factory)
                    } else {
                        (composer as ComposerImpl).useNode()
                    }
                    
                    ComposerKt.set(composer, arrangement, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, currentCompositionLocalScope, NodeSetters.setLocalMap)
                    ComposerKt.set(composer, currentCompositeKeyHash, NodeSetters.setKeyHash)
                    ComposerKt.update(composer, ComposeNodeCompanion.keyHashBlock)
                    ComposerKt.set(composer, modifier2, NodeSetters.setModifier)
                    
                    // Passes the shared CardScope.instance with flags 6, not the scope received in
                    // scopeArg.
                    content.invoke(CardScope.instance, composer, 6)
                    
                    (composer as ComposerImpl).end(true)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val scope = scopeArg as CardScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                
                // Records whether the scope changed when the caller did not pass that information
                val flags = if ((changed and 6) != 0) {
                    changed
                } else changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                
                // If changed is 0 and the scope is unchanged, flags becomes 2, and 2 and 19 is 2,
                // so the body runs. If changed is 16 and the scope is unchanged, flags becomes 18,
                // which equals 18, so the group may be skipped.
                if ((composer as ComposerImpl).shouldExecute(flags and 1, (flags and 19) != 18)) {
                    // Masking with 14 passes on only bits 1 to 3. For example, flags 20 is
                    // forwarded as 4.
                    content.invoke(scope, composer, flags and 14)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val scope = scopeArg as SurfaceScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                
                if ((composer as ComposerImpl).shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The fill-whole element is used on its own as the modifier, with no padding.
                    val fillElement: FillElement = LayoutFactory.fillWhole
                    // Children are spaced by the theme's sectionSpacing instead of the card
                    // spacing.
                    val arrangement = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(ThemeTokens.current.sectionSpacing), Alignment.columnAlignment, composer, 0)
                    val currentCompositeKeyHash = (composer as ComposerImpl).compoundKeyHash.hashCode()
                    val currentCompositionLocalScope = composer.currentLocalMap()
                    val modifier = ModifierFactory.materialize(composer, fillElement)
                    
                    (composer as ComposerImpl).startReusableNode()
                    if ((composer as ComposerImpl).inserting) {
                        (composer as Composer).createNode(NodeSetters.factory)
                    } else {
                        (composer as ComposerImpl).useNode()
                    }
                    
                    ComposerKt.set(composer, arrangement, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, currentCompositionLocalScope, NodeSetters.setLocalMap)
                    ComposerKt.set(composer, currentCompositeKeyHash, NodeSetters.setKeyHash)
                    ComposerKt.update(composer, ComposeNodeCompanion.keyHashBlock)
                    ComposerKt.set(composer, modifier, NodeSetters.setModifier)
                    
                    // Although this branch receives a SurfaceScope, the content is given
                    // CardScope.instance with flags 6.
                    content.invoke(CardScope.instance, composer, 6)
                    
                    (composer as ComposerImpl).end(true)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
