/*
 * Composes one row of episode cards inside a lazy list, where each list element is a group of
 * AnimeEpisode values. The row is a full-width focus group with horizontal padding, and it lays
 * out one equally weighted EpisodeCard per episode with 10 dp between them. Each card's click
 * handler is an EpisodeClickAction built from the episode, vm, pendingEpisodeState and
 * categoryState. It is remembered per card, so it is rebuilt only when the episode, the view model
 * instance or the category state changes. The Row layout node is emitted inline, so every start
 * call on the composer must stay paired with its end call in the order shown.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.teltavan.tv.data.anime.AnimeEpisode
import kotlin.jvm.internal.Lambda

/**
 * Every click action built here receives the same vm, categoryState and mutable
 * pendingEpisodeState, so all cards in all rows share them.
 */
class EpisodeRowItemContent(
    private val items: List<Any>,
    private val vm: AnimeViewModel,
    private val categoryState: State<*>,
    private val pendingEpisodeState: MutableIntState
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        // Record whether the item scope and the index changed
        var dirty = changed
        // Bits are tested only when the caller left them at zero. The scope gets 4 (changed) or 2
        // (unchanged), and the index gets 32 or 16.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The row is skipped only when the masked flags equal 146 and the force bit 1 is clear.
        // Otherwise the whole row is recomposed.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // Only the List type is checked at runtime, because the element type is erased.
            val episodes = items[index] as List<AnimeEpisode>
            composer.startReplaceGroup(-1972550022)
            sourceInformation(composer, "C*292@13918L745:AnimeDetailScreen.kt#x5ro19")
            // Padding comes after fillMaxWidth, so the 20 dp sides are taken out of the full width
            // rather than added to it.
            val modifier = Modifier
                .fillMaxWidth()
                .focusGroup()
                .padding(
                    horizontal = 20.dp,
                    vertical = 4.dp
                )
            val horizontalArrangement = Arrangement.spacedBy(10.dp)
            val verticalAlignment = Alignment.Top
            sourceInformationMarkerStart(
                composer,
                693286680,
                "CC(Row)P(2,1,3)99@5124L58,100@5187L130:Row.kt#2w3rfo"
            )
            // The measure policy combines the 10 dp spacing with top alignment, so cards of
            // different heights line up along their top edges.
            val measurePolicy = rowMeasurePolicy(
                horizontalArrangement,
                verticalAlignment,
                composer,
                6
            )
            sourceInformationMarkerStart(
                composer,
                -1323940314,
                "CC(Layout)P(!1,2)79@3206L23,82@3357L359:Layout.kt#80mrfh"
            )
            val compositeKeyHash = composer.compositeKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -692256719,
                "CC(ReusableComposeNode)P(1,2)355@14017L9:Composables.kt#9igjgp"
            )
            // The node can only be emitted when the composer's applier is an Applier. Otherwise
            // invalidApplier reports the error before any node work starts.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new ComposeUiNode is created on first insertion, and the existing node is reused
            // on recomposition.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(
                measurePolicy,
                ComposeUiNode.SetMeasurePolicy
            )
            updater.set(
                currentCompositionLocalMap,
                ComposeUiNode.SetResolvedCompositionLocals
            )
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only when the node is new or the hash differs
            // from the remembered one, which avoids a redundant node update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            updater.set(materialized, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, -407735110, "C101@5232L9:Row.kt#2w3rfo")
            val rowScope: RowScope = RowScopeInstance
            sourceInformationMarkerStart(composer, -1651425111, "C:AnimeDetailScreen.kt#x5ro19")
            composer.startReplaceGroup(-191819053)
            sourceInformation(composer, "*301@14367L163,298@14219L337")
            val iterator = episodes.iterator()
            while (iterator.hasNext()) {
                val episode = iterator.next()
                // Each card and the optional spacer carry weight 1. For example, two episodes each
                // get half of the width left after the 10 dp gap, and three get a third each.
                val weightModifier = with(rowScope) { Modifier.weight(1.0f) }
                composer.startReplaceGroup(-1224400529)
                sourceInformation(composer, "CC(remember):AnimeDetailScreen.kt#9igjgp")
                // The plain or makes all three changed calls run, since each one must read and
                // update its own slot in order.
                val invalid = composer.changed(episode) or composer.changedInstance(vm) or
                    composer.changed(categoryState)
                val rememberedValue = composer.rememberedValue()
                // Composer.Empty means nothing has been remembered yet for this card, so a click
                // action is built on first composition as well.
                val cache = if (invalid || rememberedValue === Composer.Empty) {
                    val value = EpisodeClickAction(episode, vm, pendingEpisodeState, categoryState)
                    composer.updateRememberedValue(value)
                    value
                } else {
                    rememberedValue
                }
                // The remembered value is either the action stored above or the one kept from an
                // earlier composition for this card.
                val onClick = cache as () -> Unit
                composer.endReplaceGroup()
                EpisodeCard(episode, weightModifier, onClick, composer, 0)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-191805966)
            sourceInformation(composer, "307@14618L27")
            // A lone episode gets a spacer so its card keeps half the row
            if (episodes.size == 1) {
                val spacerModifier = with(rowScope) { Modifier.weight(1.0f) }
                Spacer(spacerModifier, composer, 0)
            }
            composer.endReplaceGroup()
            // These two ends close the innermost content markers before endNode finishes the Row
            // node. The three after it close the node, Layout and Row markers in reverse of their
            // opening order.
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // This closes the replace group opened for this row item.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the previously composed row is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
