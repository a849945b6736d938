/*
 * Builds one of two sections from the MangaUiState held in state, inside a column. Variant 0 shows
 * a title built from selectedGenre, then either a box holding a u2_2.a call while isGenreLoading
 * is set or a lazy row of genreManga. Any other variant shows a "Searching..." or results title,
 * then a box while searching, a message box when searchResults is empty, or a lazy row of results.
 * Both row cases pass state, viewModel and onOpen to SearchResultsRow, which builds the items.
 * Each node setup runs from h0 to p(true), and each branch opened with d0 ends with p(false).
 */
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
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.e
import e1.f
import e1.h
import e1.h0
import e1.k
import e1.l
import e1.l1_2
import e1.n0_2
import e1.o0
import e1.p
import e1.r0

// Variant 0 renders the genre section, any other variant the search results section.
class SearchResultsItem(
    val state: l1_2,
    val viewModel: MangaViewModel,
    val onOpen: Function1<Any?, Any?>,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The casts require rawComposer to be both e1.p_2 and n0_2 and rawChanged to be an Int;
     * otherwise a ClassCastException is thrown before anything is composed.
     */
    override fun invoke(
        scope: Any?,
        rawComposer: Any?,
        rawChanged: Any?,
    ): Any? {
        // Only 0 selects the genre section; every other value falls to the search section.
        when (variant) {
            0 -> {
                val composer = rawComposer as e1.p_2
                val changed = rawChanged as Int
                val composerImpl = composer as n0_2
                // Worked example: changed = 16 gives 16 and 1 = 0, and 16 and 0x11 = 16, so U gets
                // (0, false). changed = 17 gives (1, true). When U returns false, the whole body
                // is replaced by the X() call in the else branch.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The value 16 is reused for the column modifier, the spacer argument and the
                    // row arrangement, so changing it here moves all three.
                    val spacing = 16f
                    val modifier = u1.n_2.b
                    val columnModifier = c0.b_2.u(modifier, 48f, spacing)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val locals: c2_2 = composerImpl.l()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    // The node factory and the setter references taken below are captured once and
                    // reused by the inner box, which builds its node in the same order.
                    val nodeFactory = u2.i_2.b
                    // Order matters: h0 comes first, then k with the factory or r0 depending on S,
                    // and only then the setters. The matching p(true) comes after all the
                    // children.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    // The setters are applied as measure policy, locals, key hash, update and then
                    // modifier. The inner boxes keep this order but pass key hash and update
                    // together to u0.m_2.s.
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, locals, setLocals)
                    val setKeyHash = u2.i_2.g
                    e1.j_2.E(composer, keyHash, setKeyHash)
                    val nodeUpdate = u2.i_2.h
                    e1.j_2.A(composer, nodeUpdate)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, materialized, setModifier)
                    // state.value is re-read and cast to MangaUiState on every use. Any other type
                    // throws here. For example, selectedGenre "Action" passes "Action" and "
                    // Manga" to u0.m_2.D.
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
                    // The spacer sits between the title and whichever content branch follows,
                    // using the same spacing value.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, spacing))
                    // Each side of this choice opens its own d0 constant and closes it with
                    // p(false), so the loading and row content never share a group key.
                    if ((state.value as MangaUiState).isGenreLoading) {
                        composerImpl.d0(838530437)
                        // The box is built from modifier with 1f and 220f. The search section uses
                        // 220f for its loading box too, but 140f for its empty-result box.
                        val boxModifier = androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.b_2.f(modifier, 1f),
                            220f,
                        )
                        val boxPolicy: u0_2 = c0.p_2.d(u1.b_2.e, false)
                        val boxKeyHash = composerImpl.T.hashCode()
                        val boxLocals: c2_2 = composerImpl.l()
                        val boxMaterialized = u1.a_2.c(composer, boxModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, boxPolicy, setMeasurePolicy)
                        e1.j_2.E(composer, boxLocals, setLocals)
                        u0.m_2.s(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
                        e1.j_2.E(composer, boxMaterialized, setModifier)
                        // These arguments match the search section's loading box exactly, so both
                        // sections render the same loading content.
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
                        // p(true) ends the box node started at h0 above, and p(false) then ends
                        // the group opened by d0(838530437).
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(839082578)
                        // The content padding arguments are given in the order horizontal,
                        // vertical, horizontal, vertical, which is 4, 8, 4, 8.
                        val arrangement = c0.i_2.h(spacing)
                        val horizontal = 4f
                        val vertical = 8f
                        val contentPadding = p1_2(horizontal, vertical, horizontal, vertical)
                        // Boolean or is evaluated eagerly, unlike ||, so all three checks run on
                        // every pass even when an earlier one is already true.
                        val invalid =
                            composerImpl.f(state) or composerImpl.h(viewModel) or composerImpl.f(onOpen)
                        var rowContent: Any? = composerImpl.R()
                        // The cached row lambda is reused unless a check reported a change or rememberedValue()
                        // returned the e1.o_2.a marker. Dropping this would build a new
                        // SearchResultsRow on every pass.
                        if (invalid || rowContent === e1.o_2.a) {
                            // Variant 0 makes the row read genreManga.
                            rowContent = SearchResultsRow(state, viewModel, onOpen, 0)
                            // The new lambda is stored with o0, so the next pass's R() returns it
                            // and the check above can skip rebuilding.
                            composerImpl.o0(rowContent)
                        }
                        // a.a_2.e receives the padding, the arrangement and the row lambda. The
                        // cast holds because rowContent is either a SearchResultsRow or the value
                        // stored by o0 on an earlier pass.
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
                        // This closes the d0(839082578) group. The p(true) that follows closes the
                        // column node started at h0 at the top.
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    // X() runs in place of all the content when U reports that composing can be
                    // skipped.
                    composerImpl.X()
                }
            }

            else -> {
                // This branch repeats the column setup of variant 0 step for step. Only the title
                // and the content choice below differ.
                val composer = rawComposer as e1.p_2
                val changed = rawChanged as Int
                val composerImpl = composer as n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 16f
                    val modifier = u1.n_2.b
                    val columnModifier = c0.b_2.u(modifier, 48f, spacing)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val locals: c2_2 = composerImpl.l()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, locals, setLocals)
                    val setKeyHash = u2.i_2.g
                    e1.j_2.E(composer, keyHash, setKeyHash)
                    val nodeUpdate = u2.i_2.h
                    e1.j_2.A(composer, nodeUpdate)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, materialized, setModifier)
                    // While isSearching is set, the title is "Searching..."; otherwise a query
                    // such as one yields Search Results for "one".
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
                    // isSearching is checked first, so a search in progress never shows the
                    // empty-result message, even while searchResults is still empty.
                    val isSearching = (state.value as MangaUiState).isSearching
                    val center = u1.b_2.e
                    if (isSearching) {
                        composerImpl.d0(-1132357572)
                        val boxModifier = androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.b_2.f(modifier, 1f),
                            220f,
                        )
                        val boxPolicy: u0_2 = c0.p_2.d(center, false)
                        val boxKeyHash = composerImpl.T.hashCode()
                        val boxLocals: c2_2 = composerImpl.l()
                        val boxMaterialized = u1.a_2.c(composer, boxModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, boxPolicy, setMeasurePolicy)
                        e1.j_2.E(composer, boxLocals, setLocals)
                        u0.m_2.s(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
                        e1.j_2.E(composer, boxMaterialized, setModifier)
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
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else if ((state.value as MangaUiState).searchResults.isEmpty()) {
                        // This branch is reached only when not searching and the list is empty.
                        // For example, the query zzz shows No manga found for "zzz".
                        composerImpl.d0(-1131807508)
                        val boxModifier = androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.b_2.f(modifier, 1f),
                            140f,
                        )
                        val boxPolicy: u0_2 = c0.p_2.d(center, false)
                        val boxKeyHash = composerImpl.T.hashCode()
                        val boxLocals: c2_2 = composerImpl.l()
                        val boxMaterialized = u1.a_2.c(composer, boxModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, boxPolicy, setMeasurePolicy)
                        e1.j_2.E(composer, boxLocals, setLocals)
                        u0.m_2.s(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
                        e1.j_2.E(composer, boxMaterialized, setModifier)
                        // Unlike the title, the message uses b2.z.c(textColor, 0.6f) and size 16
                        // instead of 20, with the font argument left null.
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
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        // Non-empty results reach this branch, the third group key in this
                        // section.
                        composerImpl.d0(-1131024603)
                        val arrangement = c0.i_2.h(spacing)
                        val horizontal = 4f
                        val vertical = 8f
                        val contentPadding = p1_2(horizontal, vertical, horizontal, vertical)
                        val invalid =
                            composerImpl.f(state) or composerImpl.h(viewModel) or composerImpl.f(onOpen)
                        var rowContent: Any? = composerImpl.R()
                        if (invalid || rowContent === e1.o_2.a) {
                            // Variant 1 makes the row read searchResults. SearchResultsRow treats
                            // any nonzero variant this way.
                            rowContent = SearchResultsRow(state, viewModel, onOpen, 1)
                            composerImpl.o0(rowContent)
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
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    // As in variant 0, this skip path replaces the whole column.
                    composerImpl.X()
                }
            }
        }
        return Unit
    }
}
