package app.manga

import app.ui2.u2_2

import app.lambda.g0_2

import app.dispatch.p1_2

import app.state.c2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.home.n6_2

import ui.theme.g2_2

import s2.u0_2

// Variant 0 renders the genre section, any other variant the search results section.
class SearchResultsItem(
    val state: MutableState,
    val viewModel: MangaViewModel,
    val onOpen: Function1<Any?, Any?>,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Draws one section as a column: a title, a spacer, then a loading box or a padded horizontal
     * list. The search variant also has an empty-results box.
     */
    override fun invoke(
        scope: Any?,
        rawComposer: Any?,
        rawChanged: Any?,
    ): Any? {
        when (variant) {
            0 -> {
                val composer = rawComposer as androidx.compose.runtime.Composer
                val changed = rawChanged as Int
                val composerImpl = composer as Composer
                // 0x11 keeps bits 0 and 4. The second argument is false only when bit 4 is set and
                // bit 0 is clear. For example, 16 gives false and 17 gives true.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val spacing = 16f
                    val modifier = androidx.compose.ui.Modifier
                    val columnModifier = app.dispatch.PaddingModifiers.padding(modifier, 48f, spacing)
                    val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val locals: c2_2 = composerImpl.currentCompositionLocalMap
                    val materialized = ui.ModifierFactory.materialize(composer, columnModifier)
                    val nodeFactory = node.NodeSetters.factory
                    // The column opened here stays open for the whole block. It is closed only by
                    // the p(true) at the end, so every branch below must leave its own opens
                    // balanced.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy, locals, key hash, node update and modifier are applied
                    // in this fixed order. The box branches repeat the same order.
                    val setMeasurePolicy = node.NodeSetters.setMeasurePolicy
                    app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = node.NodeSetters.setLocalMap
                    app.state.ComposerKt.set(composer, locals, setLocals)
                    val setKeyHash = node.NodeSetters.setKeyHash
                    app.state.ComposerKt.set(composer, keyHash, setKeyHash)
                    val nodeUpdate = node.NodeSetters.applyOnDeactivated
                    e1.j_2.A(composer, nodeUpdate)
                    val setModifier = node.NodeSetters.setModifier
                    app.state.ComposerKt.set(composer, materialized, setModifier)
                    // Title is the selected genre plus " Manga", so "Action" gives "Action Manga".
                    g2_2.b(
                        u0.m_2.D((state.value as MangaUiState).selectedGenre, " Manga"),
                        null,
                        b2.z.e,
                        n6_2.w(20),
                        j3.t_2.k,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        131026,
                    )
                    // The spacer uses the same 16f as the column's second padding value.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, spacing))
                    // state.value is read and cast again at each use. A value that is not a
                    // MangaUiState fails the cast here.
                    if ((state.value as MangaUiState).isGenreLoading) {
                        // Each branch opens with its own d0 key and ends with p(false), so the two
                        // branches never share a key.
                        composerImpl.startReplaceGroup(838530437)
                        val boxModifier = androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.b_2.f(modifier, 1f),
                            220f,
                        )
                        val boxPolicy: u0_2 = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                        val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val boxLocals: c2_2 = composerImpl.currentCompositionLocalMap
                        val boxMaterialized = ui.ModifierFactory.materialize(composer, boxModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy)
                        app.state.ComposerKt.set(composer, boxLocals, setLocals)
                        u0.m_2.s(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
                        app.state.ComposerKt.set(composer, boxMaterialized, setModifier)
                        u2_2.a(
                            null,
                            g0_2.e(4281908728L),
                            0f,
                            0L,
                            0,
                            0f,
                            composer,
                            48,
                            61,
                        )
                        // p(true) closes the box node opened by h0 above. p(false) closes this
                        // branch's d0.
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(839082578)
                        val arrangement = c0.i_2.h(spacing)
                        val horizontal = 4f
                        val vertical = 8f
                        val contentPadding = p1_2(horizontal, vertical, horizontal, vertical)
                        // `or` is not short-circuiting, so all three checks run on every pass even
                        // when an earlier one is already true.
                        val invalid =
                            composerImpl.changed(state) or composerImpl.changedInstance(viewModel) or composerImpl.changed(onOpen)
                        var rowContent: Any? = composerImpl.rememberedValue()
                        // The cached row lambda is reused unless a check reported a change or rememberedValue()
                        // returned the app.state.ComposerCompanion.Empty marker. Dropping this would build a new
                        // SearchResultsRow on every pass.
                        if (invalid || rowContent === app.state.ComposerCompanion.Empty) {
                            rowContent = SearchResultsRow(state, viewModel, onOpen, 0)
                            composerImpl.updateRememberedValue(rowContent)
                        }
                        a.a_2.e(
                            null,
                            null,
                            contentPadding,
                            arrangement,
                            null,
                            null,
                            false,
                            null,
                            rowContent as Function1<Any?, Any?>,
                            composer,
                            24960,
                            491,
                        )
                        // Only p(false) is needed here, because this branch opens no node of its
                        // own.
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endNode()
                } else {
                    // Reached when U returns false. Nothing in the column is emitted on this pass.
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                val composer = rawComposer as androidx.compose.runtime.Composer
                val changed = rawChanged as Int
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val spacing = 16f
                    val modifier = androidx.compose.ui.Modifier
                    val columnModifier = app.dispatch.PaddingModifiers.padding(modifier, 48f, spacing)
                    val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val locals: c2_2 = composerImpl.currentCompositionLocalMap
                    val materialized = ui.ModifierFactory.materialize(composer, columnModifier)
                    val nodeFactory = node.NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = node.NodeSetters.setMeasurePolicy
                    app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = node.NodeSetters.setLocalMap
                    app.state.ComposerKt.set(composer, locals, setLocals)
                    val setKeyHash = node.NodeSetters.setKeyHash
                    app.state.ComposerKt.set(composer, keyHash, setKeyHash)
                    val nodeUpdate = node.NodeSetters.applyOnDeactivated
                    e1.j_2.A(composer, nodeUpdate)
                    val setModifier = node.NodeSetters.setModifier
                    app.state.ComposerKt.set(composer, materialized, setModifier)
                    // For query naruto the title reads Search Results for "naruto". While a search
                    // runs it reads Searching... instead.
                    val s = if ((state.value as MangaUiState).isSearching) {
                        "Searching..."
                    } else {
                        "Search Results for \"" + (state.value as MangaUiState).searchQuery + '"'
                    }
                    val textColor = b2.z.e
                    g2_2.b(
                        s,
                        null,
                        textColor,
                        n6_2.w(20),
                        j3.t_2.k,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        131026,
                    )
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, spacing))
                    // isSearching is checked before emptiness, so a list that is still empty
                    // during a search shows the spinner and not the no-results text.
                    val isSearching = (state.value as MangaUiState).isSearching
                    val center = androidx.compose.ui.Alignment.Center
                    if (isSearching) {
                        composerImpl.startReplaceGroup(-1132357572)
                        val boxModifier = androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.b_2.f(modifier, 1f),
                            220f,
                        )
                        val boxPolicy: u0_2 = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(center, false)
                        val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val boxLocals: c2_2 = composerImpl.currentCompositionLocalMap
                        val boxMaterialized = ui.ModifierFactory.materialize(composer, boxModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy)
                        app.state.ComposerKt.set(composer, boxLocals, setLocals)
                        // Takes the same key-hash and node-update inputs that the column applies
                        // in two separate calls.
                        u0.m_2.s(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
                        app.state.ComposerKt.set(composer, boxMaterialized, setModifier)
                        u2_2.a(
                            null,
                            g0_2.e(4281908728L),
                            0f,
                            0L,
                            0,
                            0f,
                            composer,
                            48,
                            61,
                        )
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else if ((state.value as MangaUiState).searchResults.isEmpty()) {
                        composerImpl.startReplaceGroup(-1131807508)
                        val boxModifier = androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.b_2.f(modifier, 1f),
                            140f,
                        )
                        val boxPolicy: u0_2 = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(center, false)
                        val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val boxLocals: c2_2 = composerImpl.currentCompositionLocalMap
                        val boxMaterialized = ui.ModifierFactory.materialize(composer, boxModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy)
                        app.state.ComposerKt.set(composer, boxLocals, setLocals)
                        u0.m_2.s(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
                        app.state.ComposerKt.set(composer, boxMaterialized, setModifier)
                        // For query xyz this reads No manga found for "xyz", in a colour derived
                        // from textColor with 0.6f.
                        g2_2.b(
                            "No manga found for \"" +
                                (state.value as MangaUiState).searchQuery +
                                '"',
                            null,
                            b2.z.c(textColor, 0.6f),
                            n6_2.w(16),
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            3456,
                            0,
                            131058,
                        )
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-1131024603)
                        val arrangement = c0.i_2.h(spacing)
                        val horizontal = 4f
                        val vertical = 8f
                        val contentPadding = p1_2(horizontal, vertical, horizontal, vertical)
                        val invalid =
                            composerImpl.changed(state) or composerImpl.changedInstance(viewModel) or composerImpl.changed(onOpen)
                        var rowContent: Any? = composerImpl.rememberedValue()
                        if (invalid || rowContent === app.state.ComposerCompanion.Empty) {
                            // Variant 1 makes the row list searchResults. The cache check is the
                            // same as in the genre branch.
                            rowContent = SearchResultsRow(state, viewModel, onOpen, 1)
                            composerImpl.updateRememberedValue(rowContent)
                        }
                        a.a_2.e(
                            null,
                            null,
                            contentPadding,
                            arrangement,
                            null,
                            null,
                            false,
                            null,
                            rowContent as Function1<Any?, Any?>,
                            composer,
                            24960,
                            491,
                        )
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
