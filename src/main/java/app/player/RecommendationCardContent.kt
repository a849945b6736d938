/*
 * Composes the metadata block of a post-play recommendation as a Column. The block holds a meta
 * line with the ratings beside it, an optional MDBList ratings row and an optional description.
 * Each layout node is emitted directly through the composer: it starts a reusable node and creates
 * or reuses it, sets the measure policy, locals, key hash and modifier, emits its children and
 * then ends. Every optional part opens a replace group with its own fixed key even when it shows
 * nothing, so the group layout matches across recompositions. The description's action is
 * remembered and rebuilt only when its inputs change.
 */
package app.player



import node.NodeSetters
import androidx.compose.ui.Modifier
import actions.RecommendationAction
import android.content.Context
import androidx.compose.foundation.layout.b_2
import animation.AnimatedContentScope
import app.ui8.CardComponents
import checks.Preconditions
import compose.ComposeHelpers
import focus.FocusRequester
import images.AsyncImageKt
import app.dispatch.Arrangement
import app.dispatch.ColumnKt
import app.dispatch.PaddingModifiers

import app.dispatch.WeightModifier
import material.Texts
import androidx.compose.material3.Typography
import ui.theme.TypographyLocal
import app.ui7.MediaUtils
import node.ComposeUiNode
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.ComposerKt
import app.theme2.ExtendedColors
import app.theme2.SpacingTokens
import app.theme2.ThemeWrapper
import androidx.compose.ui.Alignment
import ui.ModifierFactory
import e1.end

// Content of the recommendation card shown inside AnimatedContent.
class RecommendationCardContent(
    val context: Context,
    val onClick: () -> Unit,
    val onItemSelected: (PostPlayRecommendation) -> Unit,
    val activeRecommendation: PostPlayRecommendation?,
    val leftFocus: FocusRequester,
    val upFocus: FocusRequester,
    val downFocus: FocusRequester
) : Function4<AnimatedContentScope, PostPlayRecommendation, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: PostPlayRecommendation,
        p3: Composer,
        p4: Int
    ) {
        val displayedRecommendation = p2
        val composer = p3
        val changedFlags = p4
        val showStandardRatings = displayedRecommendation.showStandardRatings
        // Builds the meta line: the genre part is joined with " • ", and the parts are joined with
        // "  •  " (extra spaces). Example: genres Drama, Crime plus a release "2019" give "Drama •
        // Crime  •  2019".
        val text = buildList {
            // Only the first two genres are localized, and blank results are dropped; if both end
            // up blank, takeIf yields null and no genre part is added.
            val genreLine = displayedRecommendation.genres.take(2)
                .map { s -> AsyncImageKt.localizeGenre(context, s) }
                .filter { it.isNotBlank() }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(" \u2022 ")
            if (genreLine != null) {
                add(genreLine)
            }
            displayedRecommendation.releaseInfo?.takeIf { it.isNotBlank() }?.let {
                add(it)
            }
            // The runtime is included only when formatDuration returns non-null, non-blank text.
            MediaUtils.formatDuration(displayedRecommendation.runtime)?.takeIf { it.isNotBlank() }?.let {
                add(it)
            }
        }.joinToString("  \u2022  ")
        // A rating counts as absent when standard ratings are off or the value is not positive;
        // for example, 0f hides it.
        val rating = displayedRecommendation.rating?.takeIf { showStandardRatings && it > 0f }
        val tmdbRating = displayedRecommendation.tmdbRating?.takeIf { showStandardRatings && it > 0f }

        // Column node
        val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        // The cast gives access to the node-building and remember APIs used below.
        val composer2 = composer as ComposerImpl
        val keyHash = composer2.compoundKeyHash.hashCode()
        val localMap = composer2.currentLocals()
        val modifier = ModifierFactory.materialize(composer, Modifier.Companion)
        val constructor = NodeSetters.factory
        composer2.startReusableNode()
        // On first composition the node is created with the factory; on later passes the existing
        // node is reused.
        if (composer2.inserting) {
            composer2.createNode(constructor)
        } else {
            composer2.useNode()
        }
        val setMeasurePolicy = NodeSetters.setMeasurePolicy
        ComposerKt.set(composer, measurePolicy, setMeasurePolicy)
        val setLocals = NodeSetters.setLocalMap
        ComposerKt.set(composer, localMap, setLocals)
        val setKeyHash = NodeSetters.setKeyHash
        ComposerKt.set(composer, keyHash, setKeyHash)
        val keyHashUpdate = ComposeUiNode.keyHashUpdate
        ComposerKt.set(composer, keyHashUpdate)
        val setModifier = NodeSetters.setModifier
        ComposerKt.set(composer, modifier, setModifier)

        // With no meta text and no ratings, an empty group is still opened and closed under its
        // own key, so the slot layout stays consistent.
        if (text.isBlank() && rating == null && tmdbRating == null) {
            composer2.startReplaceGroup(1449397470)
            composer2.end(false)
        } else {
            composer2.startReplaceGroup(1447774341)
            val spacing = SpacingTokens.current
            // A gap of itemGap separates this row from the content above it.
            PaddingModifiers.spacer(composer, b_2.h(Modifier.Companion, spacing.itemGap))

            // Row node holding the meta text and the ratings
            val rowPolicy = ColumnKt.rowMeasurePolicy(
                Arrangement.spacedBy(spacing.inlineGap),
                Alignment.CenterVertically,
                composer,
                48
            )
            // The row repeats the column's node steps with its own key hash, locals and modifier,
            // but updates the key hash through ComposeHelpers.updateCompositeKeyHash.
            val rowKeyHash = composer2.compoundKeyHash.hashCode()
            val rowLocalMap = composer2.currentLocals()
            val rowModifier = ModifierFactory.materialize(composer, Modifier.Companion)
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(constructor)
            } else {
                composer2.useNode()
            }
            ComposerKt.set(composer, rowPolicy, setMeasurePolicy)
            ComposerKt.set(composer, rowLocalMap, setLocals)
            ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, keyHashUpdate)
            ComposerKt.set(composer, rowModifier, setModifier)

            // The meta text gets weight 1, so it fills the width the ratings leave over.
            if (!text.isBlank()) {
                composer2.startReplaceGroup(-1330634067)
                val style = (composer2.consume(TypographyLocal.local) as Typography).bodySmall
                val color = (composer2.consume(ThemeWrapper.ColorsLocal) as ExtendedColors).secondaryText
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                ui.theme.Text.render(
                    text, WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), false), color, 0L, null, null, 0L,
                    null, 0L, 2, false, 1, 0, null, style, composer, 0, 3120, 55288
                )
                composer2.end(false)
            } else {
                composer2.startReplaceGroup(-1330158403)
                composer2.end(false)
            }
            // The bullet separator appears only between meta text and at least one rating; it
            // never appears alone.
            if (!text.isBlank() && (rating != null || tmdbRating != null)) {
                composer2.startReplaceGroup(-1330015555)
                val style = (composer2.consume(TypographyLocal.local) as Typography).bodySmall
                ui.theme.Text.render(
                    "\u2022", null, (composer2.consume(ThemeWrapper.ColorsLocal) as ExtendedColors).tertiaryText,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530
                )
                composer2.end(false)
            } else {
                composer2.startReplaceGroup(-1329739779)
                composer2.end(false)
            }
            if (rating == null && tmdbRating == null) {
                composer2.startReplaceGroup(-1329429283)
                composer2.end(false)
            } else {
                composer2.startReplaceGroup(-1329658001)
                // One of the two ratings may be null here; ratingsRow receives both.
                IdKeys.ratingsRow(rating, tmdbRating, composer, 0)
                composer2.end(false)
            }
            // end(true) closes the row node and end(false) closes its replace group; they must
            // close in this order, inside-out.
            composer2.end(true)
            composer2.end(false)
        }

        // An empty MDBList map is treated like a missing one, so no spacer or row is emitted.
        val normalizedMdbList = displayedRecommendation.mdbListRatings?.takeIf { !it.isEmpty() }
        if (normalizedMdbList == null) {
            composer2.startReplaceGroup(1449543479)
            composer2.end(false)
        } else {
            composer2.startReplaceGroup(1449543480)
            PaddingModifiers.spacer(composer, b_2.h(Modifier.Companion, SpacingTokens.current.itemGap))
            CardComponents.mdbListRatingsRow(normalizedMdbList, null, composer, 0)
            composer2.end(false)
        }

        val description = displayedRecommendation.description
        // A null or blank description skips the whole section, including its spacer.
        if (description != null && !description.isBlank()) {
            composer2.startReplaceGroup(1449842537)
            PaddingModifiers.spacer(composer, b_2.h(Modifier.Companion, SpacingTokens.current.itemGap))
            val descriptionModifier = b_2.f(Modifier.Companion, 0.92f)
            // The recommendation's bits in changedFlags decide this. Example: bits 0x10 give (0x10
            // xor 0x30) = 32, which is not > 32, so it counts as unchanged. Bits 0 give 48, so
            // composer.changed is asked. Bits 0x20 are taken as changed directly.
            val recommendationChanged =
                ((changedFlags and 0x70) xor 0x30) > 32 && composer2.changed(displayedRecommendation) ||
                    (changedFlags and 0x30) == 32
            val selected = activeRecommendation
            val selectedChanged = composer2.changed(selected) or recommendationChanged
            // Non-short-circuit `or` makes every changed() call run on each pass, so each one
            // reads its own slot in the same order.
            val anyChanged = selectedChanged or composer2.changed(onItemSelected)
            var remembered = composer2.rememberedValue()
            // The action is built on first composition, when the slot holds Empty, or whenever the
            // recommendation, the active recommendation or the callback changed.
            if (anyChanged || remembered === ComposerCompanion.Empty) {
                remembered = RecommendationAction(displayedRecommendation, selected, onItemSelected, 19)
                composer2.updateRememberedValue(remembered)
            }
            val onDescriptionAction = remembered as Function1<*, *>
            CardComponents.descriptionText(
                description, onClick, descriptionModifier, 3, leftFocus, upFocus, downFocus, null,
                onDescriptionAction, composer, 3456, 128
            )
            composer2.end(false)
        } else {
            composer2.startReplaceGroup(1450754526)
            composer2.end(false)
        }
        // Closes the Column node opened at the top.
        composer2.end(true)
    }
}
