/*
 * Draws one section of the collection editor as a composable lambda, and the section is chosen by
 * index. Any index outside 0 to 6 falls through to the backdrop text field. Indexes 0, 1 and 3
 * each draw a full-width button whose body is a nested CollectionsEditorContent with index 5, 4 or
 * 6, so each switch row is drawn inside a button. Indexes 4 to 6 lay out a row with a weighted
 * title-and-description column beside a switch bound to one field of CollectionUiState, and index
 * 2 draws a label over three view-mode chips. Each handler is built, handed to composer.o0 and
 * reused until its keys change or composer.R() returns rememberedValue.
 */
package app.catalog


import keyscroll.StringResources
import app.navigation.IndexedAction
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.FolderViewMode
import app.anime.ui.TextContentLambda
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.f
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * Composable sections of the collection editor; [index] selects the section that is drawn.
 */
class CollectionsEditorContent(
    val index: Int,
    val uiState: e1.l1_2,
    val viewModel: CollectionViewModel
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Receives the scope, the composer and the flag word as untyped arguments and casts them again
     * in every branch. Branches 0 to 3 and the fallback cast the first argument to e0.c_2, while
     * branches 4 to 6 cast it to c0.b0_2, so a caller must pass the scope that matches index or
     * the cast throws ClassCastException. The second argument must be an e1.n0_2 and the third a
     * boxed Int in every branch. Each branch ends with Unit, which is returned as Any.
     */
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any {
        // These locals hold values shared by several branches: arrangement becomes the column
        // alignment and alignment the row alignment in sections 4 to 6. Copying uiState and
        // viewModel here lets every nested CollectionsEditorContent built below receive the same
        // two objects.
        val arrangement = u1.b_2.m
        val alignment = u1.b_2.k
        // Every caching block in this file compares the result of composer.R() against
        // rememberedValue by identity, and a match forces a fresh handler to be built and passed
        // to composer.o0.
        val rememberedValue = e1.o_2.a
        val modifier = u1.n_2.b
        val stateHolder = uiState
        val collectionViewModel = viewModel

        // Mapping of index to output: 0, 1 and 3 are buttons hosting 5, 4 and 6; 2 is the
        // view-mode chips; 4 to 6 are the switch rows. All other values, including negative ones,
        // draw the backdrop field.
        return when (index) {
            0 -> {
                val columnScope = obj as e0.c_2
                val composer = obj2 as e1.n0_2
                // Only bits 1 and 16 of bitFlag matter to the test below. For bitFlag 16, 16 and
                // 17 is 16, so the second argument is false. For 0, 1 or 17 the result differs
                // from 16, so it is true.
                val bitFlag = obj3 as Int
                // Skips recomposition when the parameters are unchanged
                if (composer.U(bitFlag and 1, (bitFlag and 17) != 16)) {
                    val fillModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                    val buttonShape = p5.m_2.a
                    // Sections 0, 1 and 3 build the same button styling from the same theme
                    // fields. They differ only in the ActionInvoker number, the nested section and
                    // the trailing spacer, so a styling change has to be repeated in all three.
                    // The colors read from the theme are c and q.
                    val buttonColors = p5.m_2.b(
                        (composer.j(vb.a1_2.a) as vb.f_2).c,
                        (composer.j(vb.a1_2.a) as vb.f_2).q,
                        composer,
                        0,
                        58
                    )
                    val buttonBorder = p5.c_2.d
                    // The focus background is taken from the vb.a1_2.f theme entry with corner
                    // value vb.o0_2.a.c and 1.0f. The same vb.a0_2.a.e value feeds both the focus
                    // style and buttonGlow, so the two stay in step if it changes.
                    val buttonBackground = (composer.j(vb.a1_2.f) as vb.n_2).a(vb.o0_2.a.c, 1.0f)
                    val focusElevation = vb.a0_2.a.e
                    val buttonFocus = p5.m_2.a(
                        null,
                        p5.c_2(buttonBackground, j0.g_2.b(focusElevation), 2),
                        composer,
                        5
                    )
                    val buttonGlow = p5.m_2.e(j0.g_2.b(focusElevation), 6)
                    // buttonScale passes 1.02f to p5.m_2.d, a value slightly above 1, together
                    // with 5.
                    val buttonScale = p5.m_2.d(1.02f, 5)
                    // The click handler is keyed on both the view model and the state holder
                    // because ActionInvoker is constructed with both. If either differs from the
                    // last run, or composer.R() yields rememberedValue, a new ActionInvoker is
                    // built and given to composer.o0. Otherwise the stored instance is cast and
                    // reused, so the button receives the same object across runs.
                    val changedButton = composer.h(collectionViewModel)
                    val changedState = composer.f(stateHolder)
                    val existingState = composer.R()
                    val actionInvoker = if (changedButton || changedState || existingState === rememberedValue) {
                        // Section 0 builds ActionInvoker with first argument 1, and sections 1 and
                        // 3 use 0 and 2. The action is selected by that argument, not by the
                        // section index.
                        ActionInvoker(1, stateHolder, collectionViewModel).also { composer.o0(it) }
                    } else {
                        existingState
                    }
                    // The button body is CollectionsEditorContent(5), the pin-above switch row. It
                    // is wrapped by o1.x_2.e under a fixed key, and each button section passes its
                    // own key. The handler is cast to Function0<Unit>, which ActionInvoker must
                    // satisfy at run time.
                    p5.d1_2.c(
                        actionInvoker as Function0<Unit>,
                        fillModifier,
                        buttonGlow,
                        buttonColors,
                        buttonScale,
                        buttonFocus,
                        null,
                        o1.x_2.e(
                            -562933344,
                            CollectionsEditorContent(5, stateHolder, collectionViewModel),
                            composer
                        ),
                        composer,
                        805306416,
                        388
                    )
                    // A spacer sized from vb.o0_2.a.g follows the button, the same as in section
                    // 1; section 3 uses field f instead.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, vb.o0_2.a.g))
                } else {
                    // On the skip path only composer.X() runs; no handler is built, no theme value
                    // is read and the state holder is not touched.
                    composer.X()
                }
                Unit
            }
            // Same button as section 0. Clicking runs ActionInvoker with first argument 0, and the
            // body is section 4, the focus-glow switch row.
            1 -> {
                val columnScope = obj as e0.c_2
                val composer = obj2 as e1.n0_2
                val bitFlag = obj3 as Int
                if (composer.U(bitFlag and 1, (bitFlag and 17) != 16)) {
                    val fillModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                    val buttonShape = p5.m_2.a
                    val buttonColors = p5.m_2.b(
                        (composer.j(vb.a1_2.a) as vb.f_2).c,
                        (composer.j(vb.a1_2.a) as vb.f_2).q,
                        composer,
                        0,
                        58
                    )
                    val buttonBorder = p5.c_2.d
                    val buttonBackground = (composer.j(vb.a1_2.f) as vb.n_2).a(vb.o0_2.a.c, 1.0f)
                    val focusElevation = vb.a0_2.a.e
                    val buttonFocus = p5.m_2.a(
                        null,
                        p5.c_2(buttonBackground, j0.g_2.b(focusElevation), 2),
                        composer,
                        5
                    )
                    val buttonGlow = p5.m_2.e(j0.g_2.b(focusElevation), 6)
                    val buttonScale = p5.m_2.d(1.02f, 5)
                    val changedButton = composer.h(collectionViewModel)
                    val changedState = composer.f(stateHolder)
                    val existingState = composer.R()
                    val actionInvoker = if (changedButton || changedState || existingState === rememberedValue) {
                        // Keyed on the view model and the state holder exactly as in section 0,
                        // since this ActionInvoker also captures both.
                        ActionInvoker(0, stateHolder, collectionViewModel).also { composer.o0(it) }
                    } else {
                        existingState
                    }
                    p5.d1_2.c(
                        actionInvoker as Function0<Unit>,
                        fillModifier,
                        buttonGlow,
                        buttonColors,
                        buttonScale,
                        buttonFocus,
                        null,
                        o1.x_2.e(
                            1148345023,
                            CollectionsEditorContent(4, stateHolder, collectionViewModel),
                            composer
                        ),
                        composer,
                        805306416,
                        388
                    )
                    // Trailing spacer from field g, matching section 0.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, vb.o0_2.a.g))
                } else {
                    composer.X()
                }
                Unit
            }
            // Section 2 draws a label, a gap and a full-width row of chips, one for each of three
            // FolderViewMode values. The chip whose mode equals the current viewMode of uiState is
            // drawn as selected.
            2 -> {
                val columnScope = obj as e0.c_2
                val composer = obj2 as e1.n0_2
                val bitFlag = obj3 as Int
                if (composer.U(bitFlag and 1, (bitFlag and 17) != 16)) {
                    // The label text comes from a string resource through wb.m_2.M and is drawn
                    // with text style m and theme color m, the same pairing the backdrop label
                    // uses.
                    val labelText = wb.m_2.M(R.string.collections_editor_view_mode, composer)
                    val labelTextStyle = p5.i2_2.a
                    val textStyle = (composer.j(labelTextStyle) as p5.h2_2).m
                    val labelColor = (composer.j(vb.a1_2.a) as vb.f_2).m
                    p5.g2_2.b(
                        labelText,
                        null,
                        labelColor,
                        0L,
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
                        textStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    val spacer = vb.o0_2.a
                    // Gap under the label, sized from spacer.e.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, spacer.e))
                    val rowModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                    val defaultArrangement = c0.i_2.a
                    // Chips in the row are spaced by the same spacer.e used for the gap under the
                    // label.
                    val horizontalArrangement = c0.i_2.h(spacer.e)
                    val horizontalAlignment = u1.b_2.j
                    val rowMeasurePolicy = c0.w1_2.a(horizontalArrangement, horizontalAlignment, composer, 0)
                    // The composition hash and the local map are read before the node is emitted
                    // and then written into it. The sequence of measure policy, local map, hash,
                    // modifierInit and modifier through e1.j_2.E and e1.j_2.A is repeated for
                    // every row node in this file.
                    val compositionHash = composer.T.hashCode()
                    val compositionLocalMap = composer.l()
                    val rowModifierWithCompositing = u1.a_2.c(composer, rowModifier)
                    val constructor = u2.i_2.b
                    // Emits the row layout node, reusing it when possible
                    composer.h0()
                    // Whichever branch composer.S selects, execution continues into the same
                    // setter calls below, so any new setter must come after this if.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    val applierInit = u2.i_2.f
                    e1.j_2.E(composer, rowMeasurePolicy, applierInit)
                    val pendingCompositeState = u2.i_2.e
                    e1.j_2.E(composer, compositionLocalMap, pendingCompositeState)
                    val setDelegate = u2.i_2.g
                    e1.j_2.E(composer, compositionHash, setDelegate)
                    val modifierInit = u2.i_2.h
                    e1.j_2.A(composer, modifierInit)
                    val layoutCoords = u2.i_2.d
                    e1.j_2.E(composer, rowModifierWithCompositing, layoutCoords)
                    // This list fixes the chip order from left to right: TABBED_GRID, ROWS,
                    // FOLLOW_LAYOUT. Each label is resolved through wb.m_2.M every time this block
                    // runs.
                    val modeItems = listOf<Pair<FolderViewMode, String>>(
                        FolderViewMode.TABBED_GRID to
                            wb.m_2.M(R.string.collections_editor_view_mode_tabs, composer),
                        FolderViewMode.ROWS to
                            wb.m_2.M(R.string.collections_editor_view_mode_rows, composer),
                        FolderViewMode.FOLLOW_LAYOUT to
                            wb.m_2.M(R.string.collections_editor_view_mode_follow, composer)
                    )
                    // The d0 key opened before the loop is matched by the composer.p(false) after
                    // the loop. Every d0 inside an iteration is matched by a p(false) in that same
                    // iteration, so keep each pair together when editing a branch.
                    composer.d0(-1548441748)
                    for (pair in modeItems) {
                        val viewMode = pair.component1() as FolderViewMode
                        val modeLabel = pair.component2() as String
                        // Selection is an equality test against the viewMode of the current
                        // CollectionUiState. With ROWS stored, only the second chip gets
                        // currentMode true and the other two take the unselected branches. A state
                        // value that is not a CollectionUiState makes the cast throw.
                        val currentMode = ((stateHolder.getValue() as CollectionUiState).viewMode == viewMode)
                        val chipShape = p5.f_2.a
                        // A selected chip passes theme color h and 0.3f to b2.z.c for its first
                        // color, and an unselected chip uses plain theme color c.
                        val selectedChipColors = if (currentMode) {
                            composer.d0(79416969)
                            b2.z.c((composer.consume(vb.a1_2.a) as vb.f_2).h, 0.3f)
                        } else {
                            composer.d0(79418469)
                            (composer.j(vb.a1_2.a) as vb.f_2).c
                        }
                        composer.p(false)
                        // The second chip color is theme color h when selected and m otherwise, so
                        // text on the selected chip is drawn in the highlight color.
                        val selectedChipContent = if (currentMode) {
                            composer.d0(79421600)
                            (composer.j(vb.a1_2.a) as vb.f_2).h
                        } else {
                            composer.d0(79422820)
                            (composer.j(vb.a1_2.a) as vb.f_2).m
                        }
                        composer.p(false)
                        // Theme fields q and f fill the next two colors whatever the selection is.
                        // The two 0L values and 240 are passed through unchanged.
                        val chipColorsResult = p5.f_2.b(
                            selectedChipColors,
                            selectedChipContent,
                            (composer.j(vb.a1_2.a) as vb.f_2).q,
                            (composer.j(vb.a1_2.a) as vb.f_2).f,
                            0L,
                            0L,
                            composer,
                            240
                        )
                        // The selected chip gets a highlight border
                        val chipBorder = if (currentMode) {
                            composer.d0(79433415)
                            val borderBrush = p5.c_2.d
                            val cornerShape = vb.o0_2.a.c
                            // The highlight comes from w.l_2.a given theme color h and corner
                            // value vb.o0_2.a.c. It is then combined with the focus elevation in
                            // p5.c_2 with 2, while unselected chips keep p5.c_2.d.
                            val highlightBounds = w.l_2.a((composer.j(vb.a1_2.a) as vb.f_2).h, cornerShape)
                            val focusElevation = vb.a0_2.a.e
                            val focusGlow = j0.g_2.b(focusElevation)
                            // Here p(false) runs inside also, after the border value exists,
                            // matching the d0 of this branch. The else branch calls it before
                            // yielding p5.c_2.d.
                            p5.c_2(highlightBounds, focusGlow, 2).also { composer.p(false) }
                        } else {
                            composer.d0(79441275)
                            composer.p(false)
                            p5.c_2.d
                        }
                        val chipBackground = (composer.j(vb.a1_2.f) as vb.n_2).a(vb.o0_2.a.c, 1.0f)
                        val focusElevation = vb.a0_2.a.e
                        val focusGlow = j0.g_2.b(focusElevation)
                        // chipFocus combines the chosen chipBorder with a background built the
                        // same way as the buttons' background. Only the selected chip's focus
                        // style therefore carries the highlight.
                        val chipFocus = p5.f_2.a(
                            chipBorder,
                            p5.c_2(chipBackground, focusGlow, 2),
                            composer,
                            28
                        )
                        val chipGlow = p5.f_2.d(j0.g_2.b(focusElevation), 30)
                        // The chip handler is keyed on the view model and viewMode.ordinal, not on
                        // the state holder, because IndexedAction receives only the view model,
                        // the mode and 15. One handler is stored for each chip in loop order, and
                        // a changed ordinal in a slot rebuilds that chip's handler.
                        val changedMode = composer.h(collectionViewModel)
                        val changedIndex = composer.d(viewMode.ordinal)
                        val existingAction = composer.R()
                        val openAction = if (changedMode || changedIndex || existingAction === rememberedValue) {
                            IndexedAction(collectionViewModel, viewMode, 15).also {
                                composer.o0(it)
                            }
                        } else {
                            existingAction
                        }
                        // Each chip shows its label through TextContentLambda with modeLabel and
                        // 5. All three chips use the same fixed key for o1.x_2.e.
                        p5.d1_2.a(
                            openAction as Function0<Unit>,
                            null,
                            false,
                            null,
                            chipGlow,
                            chipColorsResult,
                            chipFocus,
                            null,
                            o1.x_2.e(
                                1237822823,
                                TextContentLambda(modeLabel, 5),
                                composer
                            ),
                            composer,
                            0,
                            384,
                            3390
                        )
                    }
                    // Matches the d0 that was opened before the loop.
                    composer.p(false)
                    // Matches the row node's h0, so the spacer below sits after the row rather
                    // than inside it.
                    composer.p(true)
                    // Spacer from field f below the chip row.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, vb.o0_2.a.f))
                } else {
                    composer.X()
                }
                Unit
            }
            // Same button as section 0. Clicking runs ActionInvoker with first argument 2, the
            // body is section 6 (the show-all-tab row), and the section ends with a spacer from
            // field f instead of g.
            3 -> {
                val columnScope = obj as e0.c_2
                val composer = obj2 as e1.n0_2
                val bitFlag = obj3 as Int
                if (composer.U(bitFlag and 1, (bitFlag and 17) != 16)) {
                    val fillModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                    val buttonShape = p5.m_2.a
                    val buttonColors = p5.m_2.b(
                        (composer.j(vb.a1_2.a) as vb.f_2).c,
                        (composer.j(vb.a1_2.a) as vb.f_2).q,
                        composer,
                        0,
                        58
                    )
                    val buttonBorder = p5.c_2.d
                    val buttonBackground = (composer.j(vb.a1_2.f) as vb.n_2).a(vb.o0_2.a.c, 1.0f)
                    val focusElevation = vb.a0_2.a.e
                    val buttonFocus = p5.m_2.a(
                        null,
                        p5.c_2(buttonBackground, j0.g_2.b(focusElevation), 2),
                        composer,
                        5
                    )
                    val buttonGlow = p5.m_2.e(j0.g_2.b(focusElevation), 6)
                    val buttonScale = p5.m_2.d(1.02f, 5)
                    val changedButton = composer.h(collectionViewModel)
                    val changedState = composer.f(stateHolder)
                    val existingState = composer.R()
                    val actionInvoker = if (changedButton || changedState || existingState === rememberedValue) {
                        // Built with first argument 2 and the same two keys as the other button
                        // sections.
                        ActionInvoker(2, stateHolder, collectionViewModel).also { composer.o0(it) }
                    } else {
                        existingState
                    }
                    p5.d1_2.c(
                        actionInvoker as Function0<Unit>,
                        fillModifier,
                        buttonGlow,
                        buttonColors,
                        buttonScale,
                        buttonFocus,
                        null,
                        o1.x_2.e(
                            -1393445954,
                            CollectionsEditorContent(6, stateHolder, collectionViewModel),
                            composer
                        ),
                        composer,
                        805306416,
                        388
                    )
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, vb.o0_2.a.f))
                } else {
                    composer.X()
                }
                Unit
            }
            // Sections 4 to 6 share one shape: a padded full-width row, a weighted column holding
            // a title and a description, a gap, then a switch. They differ only in the string
            // resources, the CollectionUiState field shown and the setter passed to the switch.
            4 -> {
                val rowScope = obj as c0.b0_2
                val composer = obj2 as e1.n0_2
                val bitFlag = obj3 as Int
                val applier = composer.applier
                if (composer.U(bitFlag and 1, (bitFlag and 17) != 16)) {
                    // The row modifier is the full-width modifier with padding 20 applied through
                    // PaddingModifiers.padding.
                    val rowModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), 20)
                    val rowArrangement = c0.i_2.f
                    val rowAlignment = alignment
                    // The row measure policy takes c0.i_2.f, the captured alignment and 54. The
                    // column further down takes c0.i_2.c, the captured arrangement and 0.
                    val rowMeasurePolicy = c0.w1_2.a(rowArrangement, rowAlignment, composer, 54)
                    val compositionHash = composer.T.hashCode()
                    val compositionLocalMap = composer.l()
                    val rowModifierWithCompositing = u1.a_2.c(composer, rowModifier)
                    val constructor = u2.i_2.b
                    // Two nodes are opened in sequence, this row and then the column at the next
                    // h0. They are closed in reverse order by the p(true) after the description
                    // and the p(true) after the switch.
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    val applierInit = u2.i_2.f
                    e1.j_2.E(composer, rowMeasurePolicy, applierInit)
                    val pendingCompositeState = u2.i_2.e
                    e1.j_2.E(composer, compositionLocalMap, pendingCompositeState)
                    val setDelegate = u2.i_2.g
                    e1.j_2.E(composer, compositionHash, setDelegate)
                    val modifierInit = u2.i_2.h
                    e1.j_2.A(composer, modifierInit)
                    val layoutCoords = u2.i_2.d
                    e1.j_2.E(composer, rowModifierWithCompositing, layoutCoords)
                    if (!(1.0f > 0.0f)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Text column filling the width left beside the switch
                    val weightedModifier = c0.c1_2(
                        1.0f.coerceAtMost(Float.MAX_VALUE),
                        true
                    )
                    // Column measure policy for the title and description stack.
                    val columnArrangement = c0.i_2.c
                    val columnAlignment = arrangement
                    val columnMeasurePolicy = c0.y_2.a(columnArrangement, columnAlignment, composer, 0)
                    val compositionHash2 = composer.T.hashCode()
                    val compositionLocalMap2 = composer.l()
                    val columnModifier = u1.a_2.c(composer, weightedModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, columnMeasurePolicy, applierInit)
                    e1.j_2.E(composer, compositionLocalMap2, pendingCompositeState)
                    // For the column, the hash and modifierInit go through one call to u0.m_2.s
                    // rather than the separate E and A calls used for the row, and composer
                    // appears twice among its arguments.
                    u0.m_2.s(compositionHash2, composer, setDelegate, composer, modifierInit)
                    e1.j_2.E(composer, columnModifier, layoutCoords)
                    // The title uses text style h and theme color l, and the description below
                    // uses style l and color m, so the description is drawn apart from the title.
                    val titleText = wb.m_2.M(R.string.collections_editor_focus_glow, composer)
                    val titleTextStyle = p5.i2_2.a
                    val titleStyle = (composer.j(titleTextStyle) as p5.h2_2).h
                    val titleColor = (composer.j(vb.a1_2.a) as vb.f_2).l
                    p5.g2_2.b(
                        titleText,
                        null,
                        titleColor,
                        0L,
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
                        titleStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    val spacer = vb.o0_2.a
                    // The description string comes from a4.g_2.h, which also receives modifier,
                    // spacer.d and the resource id, with composer given twice.
                    val descriptionText = a4.g_2.h(modifier, spacer.d, composer, R.string.collections_editor_focus_glow_desc, composer)
                    val descriptionStyle = (composer.j(titleTextStyle) as p5.h2_2).l
                    val descriptionColor = (composer.j(vb.a1_2.a) as vb.f_2).m
                    p5.g2_2.b(
                        descriptionText,
                        null,
                        descriptionColor,
                        0L,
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
                        descriptionStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // Closes the column, so the gap and the switch that follow are placed in the
                    // row beside it.
                    composer.p(true)
                    // Gap between the text column and the switch, built from spacer.f through
                    // b_2.r and emitted with c0.b_2.f.
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacer.f))
                    // The checked value is the focusGlow field of the current CollectionUiState,
                    // read each time this block runs.
                    val switchChecked = (stateHolder.getValue() as CollectionUiState).focusGlow
                    // The setter is keyed only on the view model because BooleanSetterAction
                    // receives only the view model and a number, so a new state value never
                    // rebuilds it. Section 4 uses number 1 and section 5 uses 0.
                    val changedSwitch = composer.h(collectionViewModel)
                    val existingSwitchState = composer.R()
                    val switchSetter = if (changedSwitch || existingSwitchState === rememberedValue) {
                        BooleanSetterAction(collectionViewModel, 1).also { composer.o0(it) }
                    } else {
                        existingSwitchState
                    }
                    // Switch colors are theme color h, h with 0.3f through b2.z.c, m and c, the
                    // same four in all three switch rows. The setter is cast to Function1<Boolean,
                    // Unit>.
                    p5.u1_2.a(
                        switchChecked,
                        switchSetter as Function1<Boolean, Unit>,
                        null,
                        false,
                        p5.a0_2.a(
                            (composer.j(vb.a1_2.a) as vb.f_2).h,
                            b2.z.c((composer.consume(vb.a1_2.a) as vb.f_2).h, 0.3f),
                            (composer.j(vb.a1_2.a) as vb.f_2).m,
                            (composer.j(vb.a1_2.a) as vb.f_2).c,
                            composer,
                            65484
                        ),
                        composer,
                        0,
                        92
                    )
                    // Closes the row opened at the start of this section.
                    composer.p(true)
                } else {
                    composer.X()
                }
                Unit
            }
            // Same row as section 4, but with the pin-above strings, the pinAbove field and
            // BooleanSetterAction number 0.
            5 -> {
                val rowScope = obj as c0.b0_2
                val composer = obj2 as e1.n0_2
                val bitFlag = obj3 as Int
                val applier = composer.applier
                if (composer.U(bitFlag and 1, (bitFlag and 17) != 16)) {
                    val rowModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), 20)
                    val rowArrangement = c0.i_2.f
                    val rowAlignment = alignment
                    val rowMeasurePolicy = c0.w1_2.a(rowArrangement, rowAlignment, composer, 54)
                    val compositionHash = composer.T.hashCode()
                    val compositionLocalMap = composer.l()
                    val rowModifierWithCompositing = u1.a_2.c(composer, rowModifier)
                    val constructor = u2.i_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    val applierInit = u2.i_2.f
                    e1.j_2.E(composer, rowMeasurePolicy, applierInit)
                    val pendingCompositeState = u2.i_2.e
                    e1.j_2.E(composer, compositionLocalMap, pendingCompositeState)
                    val setDelegate = u2.i_2.g
                    e1.j_2.E(composer, compositionHash, setDelegate)
                    val modifierInit = u2.i_2.h
                    e1.j_2.A(composer, modifierInit)
                    val layoutCoords = u2.i_2.d
                    e1.j_2.E(composer, rowModifierWithCompositing, layoutCoords)
                    if (!(1.0f > 0.0f)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightedModifier = c0.c1_2(
                        1.0f.coerceAtMost(Float.MAX_VALUE),
                        true
                    )
                    val columnArrangement = c0.i_2.c
                    val columnAlignment = arrangement
                    val columnMeasurePolicy = c0.y_2.a(columnArrangement, columnAlignment, composer, 0)
                    val compositionHash2 = composer.T.hashCode()
                    val compositionLocalMap2 = composer.l()
                    val columnModifier = u1.a_2.c(composer, weightedModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, columnMeasurePolicy, applierInit)
                    e1.j_2.E(composer, compositionLocalMap2, pendingCompositeState)
                    u0.m_2.s(compositionHash2, composer, setDelegate, composer, modifierInit)
                    e1.j_2.E(composer, columnModifier, layoutCoords)
                    // Title resource for this row; the column and style setup above matches
                    // section 4 exactly.
                    val titleText = wb.m_2.M(R.string.collections_editor_pin_above, composer)
                    val titleTextStyle = p5.i2_2.a
                    val titleStyle = (composer.j(titleTextStyle) as p5.h2_2).h
                    val titleColor = (composer.j(vb.a1_2.a) as vb.f_2).l
                    p5.g2_2.b(
                        titleText,
                        null,
                        titleColor,
                        0L,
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
                        titleStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    val spacer = vb.o0_2.a
                    // Description resource passed through a4.g_2.h together with spacer.d, as in
                    // section 4.
                    val descriptionText = a4.g_2.h(modifier, spacer.d, composer, R.string.collections_editor_pin_above_desc, composer)
                    val descriptionStyle = (composer.j(titleTextStyle) as p5.h2_2).l
                    val descriptionColor = (composer.j(vb.a1_2.a) as vb.f_2).m
                    p5.g2_2.b(
                        descriptionText,
                        null,
                        descriptionColor,
                        0L,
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
                        descriptionStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    composer.p(true)
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacer.f))
                    // The switch reflects pinAbove from the current CollectionUiState.
                    val switchChecked = (stateHolder.getValue() as CollectionUiState).pinAbove
                    val changedSwitch = composer.h(collectionViewModel)
                    val existingSwitchState = composer.R()
                    val switchSetter = if (changedSwitch || existingSwitchState === rememberedValue) {
                        // Number 0 selects this row's setter, while section 4 passes 1 to the same
                        // class.
                        BooleanSetterAction(collectionViewModel, 0).also { composer.o0(it) }
                    } else {
                        existingSwitchState
                    }
                    p5.u1_2.a(
                        switchChecked,
                        switchSetter as Function1<Boolean, Unit>,
                        null,
                        false,
                        p5.a0_2.a(
                            (composer.j(vb.a1_2.a) as vb.f_2).h,
                            b2.z.c((composer.consume(vb.a1_2.a) as vb.f_2).h, 0.3f),
                            (composer.j(vb.a1_2.a) as vb.f_2).m,
                            (composer.j(vb.a1_2.a) as vb.f_2).c,
                            composer,
                            65484
                        ),
                        composer,
                        0,
                        92
                    )
                    composer.p(true)
                } else {
                    composer.X()
                }
                Unit
            }
            // Same row again, for the show-all-tab setting. Its setter is a CollectionStateUpdater
            // built with 28 instead of a BooleanSetterAction, and it is still cast to
            // Function1<Boolean, Unit> like the others.
            6 -> {
                val rowScope = obj as c0.b0_2
                val composer = obj2 as e1.n0_2
                val bitFlag = obj3 as Int
                val applier = composer.applier
                if (composer.U(bitFlag and 1, (bitFlag and 17) != 16)) {
                    val rowModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), 20)
                    val rowArrangement = c0.i_2.f
                    val rowAlignment = alignment
                    val rowMeasurePolicy = c0.w1_2.a(rowArrangement, rowAlignment, composer, 54)
                    val compositionHash = composer.T.hashCode()
                    val compositionLocalMap = composer.l()
                    val rowModifierWithCompositing = u1.a_2.c(composer, rowModifier)
                    val constructor = u2.i_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    val applierInit = u2.i_2.f
                    e1.j_2.E(composer, rowMeasurePolicy, applierInit)
                    val pendingCompositeState = u2.i_2.e
                    e1.j_2.E(composer, compositionLocalMap, pendingCompositeState)
                    val setDelegate = u2.i_2.g
                    e1.j_2.E(composer, compositionHash, setDelegate)
                    val modifierInit = u2.i_2.h
                    e1.j_2.A(composer, modifierInit)
                    val layoutCoords = u2.i_2.d
                    e1.j_2.E(composer, rowModifierWithCompositing, layoutCoords)
                    if (!(1.0f > 0.0f)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightedModifier = c0.c1_2(
                        1.0f.coerceAtMost(Float.MAX_VALUE),
                        true
                    )
                    val columnArrangement = c0.i_2.c
                    val columnAlignment = arrangement
                    val columnMeasurePolicy = c0.y_2.a(columnArrangement, columnAlignment, composer, 0)
                    val compositionHash2 = composer.T.hashCode()
                    val compositionLocalMap2 = composer.l()
                    val columnModifier = u1.a_2.c(composer, weightedModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, columnMeasurePolicy, applierInit)
                    e1.j_2.E(composer, compositionLocalMap2, pendingCompositeState)
                    u0.m_2.s(compositionHash2, composer, setDelegate, composer, modifierInit)
                    e1.j_2.E(composer, columnModifier, layoutCoords)
                    // Title and description resources for the show-all-tab row, drawn with the
                    // same styles as in sections 4 and 5.
                    val titleText = wb.m_2.M(R.string.collections_editor_show_all_tab, composer)
                    val titleTextStyle = p5.i2_2.a
                    val titleStyle = (composer.j(titleTextStyle) as p5.h2_2).h
                    val titleColor = (composer.j(vb.a1_2.a) as vb.f_2).l
                    p5.g2_2.b(
                        titleText,
                        null,
                        titleColor,
                        0L,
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
                        titleStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    val spacer = vb.o0_2.a
                    val descriptionText = a4.g_2.h(modifier, spacer.d, composer, R.string.collections_editor_show_all_tab_desc, composer)
                    val descriptionStyle = (composer.j(titleTextStyle) as p5.h2_2).l
                    val descriptionColor = (composer.j(vb.a1_2.a) as vb.f_2).m
                    p5.g2_2.b(
                        descriptionText,
                        null,
                        descriptionColor,
                        0L,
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
                        descriptionStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    composer.p(true)
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacer.f))
                    // The switch reflects showAllTab from the current CollectionUiState.
                    val switchChecked = (stateHolder.getValue() as CollectionUiState).showAllTab
                    val changedSwitch = composer.h(collectionViewModel)
                    val existingSwitchState = composer.R()
                    val switchSetter = if (changedSwitch || existingSwitchState === rememberedValue) {
                        // Keyed only on the view model, as CollectionStateUpdater here receives
                        // only the view model and 28.
                        CollectionStateUpdater(collectionViewModel, 28).also { composer.o0(it) }
                    } else {
                        existingSwitchState
                    }
                    p5.u1_2.a(
                        switchChecked,
                        switchSetter as Function1<Boolean, Unit>,
                        null,
                        false,
                        p5.a0_2.a(
                            (composer.j(vb.a1_2.a) as vb.f_2).h,
                            b2.z.c((composer.consume(vb.a1_2.a) as vb.f_2).h, 0.3f),
                            (composer.j(vb.a1_2.a) as vb.f_2).m,
                            (composer.j(vb.a1_2.a) as vb.f_2).c,
                            composer,
                            65484
                        ),
                        composer,
                        0,
                        92
                    )
                    composer.p(true)
                } else {
                    composer.X()
                }
                Unit
            }
            else -> {
                // The fallback section draws a label, a gap and a full-width text field bound to
                // the backdrop field of CollectionUiState, with a placeholder from a string
                // resource. Index 7 and above, and every negative index, land here.
                val columnScope = obj as e0.c_2
                val composer = obj2 as e1.n0_2
                val bitFlag = obj3 as Int
                if (composer.U(bitFlag and 1, (bitFlag and 17) != 16)) {
                    val labelText = wb.m_2.M(R.string.collections_editor_backdrop, composer)
                    val labelTextStyle = p5.i2_2.a
                    val textStyle = (composer.j(labelTextStyle) as p5.h2_2).m
                    val labelColor = (composer.j(vb.a1_2.a) as vb.f_2).m
                    p5.g2_2.b(
                        labelText,
                        null,
                        labelColor,
                        0L,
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
                        textStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    val spacer = vb.o0_2.a
                    // Gap under the label from spacer.e, the same as in section 2.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, spacer.e))
                    // The field shows the backdrop string read from the state holder each time
                    // this block runs, and a state value that is not a CollectionUiState makes the
                    // cast throw.
                    val backdropText = (stateHolder.getValue() as CollectionUiState).backdrop
                    val changedBackdrop = composer.h(collectionViewModel)
                    val existingBackdropState = composer.R()
                    // Edits go to a CollectionStateUpdater built with 26. It is keyed only on the
                    // view model, so typing does not rebuild the handler.
                    val backdropUpdater = if (changedBackdrop || existingBackdropState === rememberedValue) {
                        CollectionStateUpdater(collectionViewModel, 26).also { composer.o0(it) }
                    } else {
                        existingBackdropState
                    }
                    // The text field receives the current value, the handler cast to
                    // Function1<String, Unit>, a full-width modifier and the placeholder text. It
                    // also receives null for the fifth argument and 384 and 16 as trailing values.
                    EditorTextFields.textField(
                        backdropText,
                        backdropUpdater as Function1<String, Unit>,
                        androidx.compose.foundation.layout.b_2.f(modifier, 1.0f),
                        wb.m_2.M(R.string.collections_editor_placeholder_backdrop, composer),
                        null,
                        composer,
                        384,
                        16
                    )
                    // Closing spacer from field g ends the backdrop section.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, spacer.g))
                } else {
                    // On the skip path only composer.X() runs, and neither the backdrop value nor
                    // the updater is touched.
                    composer.X()
                }
                Unit
            }
        }
    }
}
