/*
 * Composes the settings workspace body and picks one of two layouts from isWide. Each handler or
 * state object is read back through composerImpl.R and compared by identity with the sentinel
 * e1.o_2.a. It is rebuilt and stored through o0 only when that sentinel comes back or one of its
 * tracked inputs reports a change. The wide path builds a column holding a section list under an
 * animated pill, then a detail pane animated by section. The narrow path builds a row holding a
 * 220-wide rail, with a pill drawn only under the ZEN style, then a detail pane. Both share the
 * constructor's e1.l1_2 holders, so selection, focus and open state stay common to list and
 * detail.
 */
package app.settings

import androidx.compose.foundation.layout.FillElement
import com.teltavan.tv.domain.model.SettingsUiStyle
import theme.SettingsColors
import theme.SettingsDimens
import theme.SettingsLocals
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.f
import e1.g
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.platform.LocalDensity

/**
 * Holds every input of the workspace as a constructor property and acts as the three-argument
 * content function (scope, composer, changed). Properties typed e1.l1_2 are holders read through
 * getValue, and the same holders are passed into several handlers. Keeping one instance of a
 * holder for both panes keeps them in step, so pass the same holder objects the rest of the screen
 * uses.
 */
class SettingsWorkspaceContent(
    val detailOpen: e1.l1_2,
    val onBack: () -> Unit,
    val selectedSection: e1.l1_2,
    val isWide: Boolean,
    val focusedItem: e1.l1_2,
    val itemPositions: e1.l1_2,
    val listTransition: e1.u1_2,
    val onSectionSelected: (LibraryCategory?) -> Unit,
    val currentSection: LibraryCategory,
    val contentModifier: z1.x_2,
    val scaffoldState: e0.d0_2,
    val sections: List<*>,
    val sectionContent: Map<*, *>,
    val pendingScroll: e1.l1_2,
    val pillVisible: e1.l1_2,
    val pillTransition: e1.u1_2,
    val railTransition: e1.u1_2,
    val railKey: e1.l1_2,
    val keyedItems: e1.l1_2,
    val focusState: e1.l1_2,
    val isCompact: Boolean,
    val showBackButton: Boolean,
    val sectionTitles: Map<*, *>,
    val titleStyle: SettingsTitleStyle,
    val titleModifier: z1.x_2,
    val headerModifier: z1.x_2,
    val rowModifier: z1.x_2,
    val footerModifier: z1.x_2,
    val actionModifier: z1.x_2,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val onDismiss: () -> Unit,
    val alignment: FocusManager,
) : Function3<c0.t_2, e1.p_2, Int, Unit> {
    /**
     * Does all its work in one pass: it builds the click handler shared by both layouts, then
     * branches on isWide. When composerImpl.U returns false, none of the layout code runs and
     * composerImpl.X is called instead.
     */
    override fun invoke(
        surfaceScope: c0.t_2,
        composer: e1.p_2,
        changed: Int,
    ) {
        // Worked values for the mask: changed = 16 gives 16 and shouldCompose false; changed = 17
        // gives 17 and changed = 0 gives 0, both making it true. Only bits 0 and 4 of changed
        // matter here.
        val shouldCompose = (changed and 0x11) != 16
        // The low bit of changed is passed on to composerImpl.U unchanged, next to shouldCompose.
        val forceCompose = changed and 1
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(forceCompose, shouldCompose)) {
            // Only detailOpen, onBack and selectedSection are checked for changes. focusedItem,
            // itemPositions and listTransition are captured too, but replacing only those leaves
            // the stored handler in place.
            val selectHandlerChanged = composerImpl.f(detailOpen) or composerImpl.f(onBack) or
                composerImpl.f(selectedSection)
            var selectHandler = composerImpl.R()
            // Identity with this sentinel marks a slot with nothing stored yet, so every cached
            // object below is built on the first pass even when no input reports a change.
            val empty = e1.o_2.a
            if (selectHandlerChanged || selectHandler === empty) {
                selectHandler = eb.x_2(onBack, detailOpen, focusedItem, selectedSection, itemPositions, listTransition)
                composerImpl.o0(selectHandler)
            }
            // The same onItemSelected instance goes to both the wide list content and the narrow
            // rail content, so its rebuild rules apply to both layouts.
            val onItemSelected = selectHandler as Function1<*, *>
            val backgroundShape = b2.g0_2.b
            val modifier = u1.n_2.b
            val pillAlignment = u1.a_2.a
            val boxScope = c0.u_2.a
            val boxAlignment = u1.b_2.a
            // Each branch opens with composerImpl.d0 and its own constant. Every d0 in this method
            // is paired with a p call in the same branch, so keep that pairing when adding or
            // removing branches.
            if (isWide) {
                // Wide layout: section list with a sliding pill beside an animated detail pane.
                composerImpl.d0(773372001)
                // The three holders below start as null and, with no tracked inputs, are created
                // once and kept for as long as the stored slot lasts. Later handlers can therefore
                // capture them without tracking them.
                var listBoundsState = composerImpl.R()
                if (listBoundsState === empty) {
                    listBoundsState = e1.j_2.t(null)
                    composerImpl.o0(listBoundsState)
                }
                val listBounds = listBoundsState as e1.l1_2
                var pillBoundsState = composerImpl.R()
                if (pillBoundsState === empty) {
                    pillBoundsState = e1.j_2.t(null)
                    composerImpl.o0(pillBoundsState)
                }
                val pillBounds = pillBoundsState as e1.l1_2
                val density = composerImpl.j(LocalDensity) as Density
                var pendingSectionState = composerImpl.R()
                if (pendingSectionState === empty) {
                    pendingSectionState = e1.j_2.t(null)
                    composerImpl.o0(pendingSectionState)
                }
                val pendingSection = pendingSectionState as e1.l1_2
                // The section request function reads focusedItem as well, but it is rebuilt only
                // when selectedSection or detailOpen changes. It feeds both the effect below and
                // the list key handler.
                val requestChanged = composerImpl.f(selectedSection) or composerImpl.f(detailOpen)
                var sectionRequest = composerImpl.R()
                if (requestChanged || sectionRequest === empty) {
                    sectionRequest = b1.d2_2(selectedSection, focusedItem, detailOpen, 24)
                    composerImpl.o0(sectionRequest)
                }
                val onRequestSection = sectionRequest as Function1<*, *>
                // The current pendingSection value is read here, on every pass, and handed to
                // e1.h0_2.d together with the effect. The effect itself is rebuilt only when
                // onRequestSection is a new instance.
                val pendingValue = pendingSection.getValue() as LibraryCategory?
                val effectChanged = composerImpl.f(onRequestSection)
                var effect = composerImpl.R()
                if (effectChanged || effect === empty) {
                    effect = SectionRequestEffect(7, onRequestSection, pendingSection, null)
                    composerImpl.o0(effect)
                }
                e1.h0_2.d(composer, pendingValue, effect as Function2<*, *, *>)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.b_2.c
                val spacing = SettingsDimens.spacing
                // The column spaces its children by spacing.sectionGap and aligns them to Start.
                // The list box and the detail box are its two children, in that order.
                val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(spacing.sectionGap), androidx.compose.ui.Alignment.Start, composer, 0)
                val nodeComposer = composer as e1.n0_2
                val columnKeyHash = nodeComposer.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnModifier = u1.a_2.c(composer, fillMaxSize)
                val nodeFactory = u2.i_2.b
                // Each layout node follows the same fixed sequence: h0, then k(nodeFactory) when
                // composerImpl.S is set, otherwise r0, then the u2.i_2 setters for measure policy,
                // locals, key hash and modifier. The later boxes repeat this through u0.m_2.s, so
                // keep the order identical in each copy.
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                val setMeasurePolicy = u2.i_2.f
                e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                val setLocals = u2.i_2.e
                e1.j_2.E(composer, columnLocals, setLocals)
                val setKeyHash = u2.i_2.g
                e1.j_2.E(composer, columnKeyHash, setKeyHash)
                val applyKeyHash = u2.i_2.h
                e1.j_2.A(composer, applyKeyHash)
                val setModifier = u2.i_2.d
                e1.j_2.E(composer, columnModifier, setModifier)
                val listModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                var listBoundsTracker = composerImpl.R()
                if (listBoundsTracker === empty) {
                    // Built once against listBounds and never rebuilt. It can only ever point at
                    // the single listBounds holder created above.
                    listBoundsTracker = rb.i_2(listBounds, 28)
                    composerImpl.o0(listBoundsTracker)
                }
                val positionedList = s2.d0_2.l(listModifier, listBoundsTracker as Function1<*, *>)
                val listBoxPolicy = c0.p_2.d(boxAlignment, false)
                val listBoxKeyHash = nodeComposer.T.hashCode()
                val listBoxLocals = composerImpl.l()
                val listBoxModifier = u1.a_2.c(composer, positionedList)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, listBoxPolicy, setMeasurePolicy)
                e1.j_2.E(composer, listBoxLocals, setLocals)
                u0.m_2.s(listBoxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                e1.j_2.E(composer, listBoxModifier, setModifier)
                // pillBounds starts as null, and while it is null the pill group is opened and
                // closed empty, so nothing is drawn. Within this method, pillBounds is passed only
                // to the list content and the rail content.
                val pillRect = pillBounds.getValue() as a2.c_2?
                if (pillRect == null) {
                    composerImpl.d0(610665769)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(610665770)
                    val pillSpec = u.d_2.n(250, 2, u.w_2.a)
                    // All four geometry values use the same pillSpec, so the pill's position and
                    // size move together. Each has its own label.
                    val pillLeft = u.e_2.b(pillRect.a, pillSpec, "pillLeft", null, composer, 3072, 20)
                    val pillTop = u.e_2.b(pillRect.b, pillSpec, "pillTop", null, composer, 3072, 20)
                    // Width and height come from the rectangle's edges. For a = 40, b = 100, c =
                    // 240, d = 148, the targets are width 200 and height 48, while left and top
                    // stay 40 and 100.
                    val pillWidth = u.e_2.b(pillRect.c - pillRect.a, pillSpec, "pillWidth", null, composer, 3072, 20)
                    val pillHeight = u.e_2.b(pillRect.d - pillRect.b, pillSpec, "pillHeight", null, composer, 3072, 20)
                    // The alpha target is 1.0 while pillVisible holds true and 0.0 otherwise. It
                    // uses its own spec, separate from the geometry animations.
                    val pillAlpha = u.e_2.b(if (pillVisible.getValue() as Boolean) 1.0f else 0.0f,
                        u.d_2.n(200, 6, null), "pillAlpha", null, composer, 3120, 20)
                    val alignedPill = boxScope.a(modifier, pillAlignment)
                    // The offset function is rebuilt only when the pillLeft or pillTop objects
                    // change. It reads their current values itself, not a snapshot.
                    val offsetChanged = composerImpl.f(pillLeft) or composerImpl.f(pillTop)
                    var pillOffset = composerImpl.R()
                    if (offsetChanged || pillOffset === empty) {
                        pillOffset = gb.b_2(pillLeft, pillTop, 1)
                        composerImpl.o0(pillOffset)
                    }
                    // Width and height are read from the animated values and passed through
                    // density.e0 before sizing the pill. The offset is applied before the size in
                    // this chain.
                    val sizedPill = androidx.compose.foundation.layout.b_2.o(c0.b_2.g(alignedPill, pillOffset as Function1<*, *>),
                        density.e0((pillWidth.getValue() as Number).toFloat()),
                        density.e0((pillHeight.getValue() as Number).toFloat()))
                    val alphaChanged = composerImpl.f(pillAlpha)
                    var pillLayer = composerImpl.R()
                    if (alphaChanged || pillLayer === empty) {
                        // The layer function captures the pillAlpha object and is rebuilt only
                        // when that object changes, so fading does not rebuild it.
                        pillLayer = b1.t3_2(pillAlpha, 10)
                        composerImpl.o0(pillLayer)
                    }
                    // Draws the pill as a box with a rounded corner of PillCornerRadius and the
                    // pillBackground colour from LocalSettingsColors. The colour is looked up on
                    // each pass that reaches this branch.
                    c0.p_2.a(w.l_2.g(y1.g_2.b(b2.g0_2.q(sizedPill, pillLayer as Function1<*, *>),
                        j0.g_2.b(SettingsPillDefaults.PillCornerRadius)),
                        (nodeComposer.j(SettingsLocals.LocalSettingsColors) as SettingsColors).pillBackground,
                        backgroundShape), composer, 0)
                    composerImpl.p(false)
                }
                val listFocus = androidx.compose.foundation.layout.b_2.f(
                    z1.d_2.f(z1.d_2.d(modifier, contentModifier), z1.x_2.b), 1.0f)
                // currentSection is tracked by its ordinal, so a different LibraryCategory value
                // causes a rebuild. The trailing 1 is the wide variant; the narrow path builds the
                // same handler with 0.
                val sectionFocusChanged = composerImpl.f(onSectionSelected) or composerImpl.d(currentSection.ordinal)
                var sectionFocusHandler = composerImpl.R()
                if (sectionFocusChanged || sectionFocusHandler === empty) {
                    sectionFocusHandler = SectionFocusHandler(onSectionSelected, currentSection, pillVisible,
                        pillTransition, railTransition, 1)
                    composerImpl.o0(sectionFocusHandler)
                }
                val focusAwareList = z1.d_2.i(listFocus, sectionFocusHandler as Function1<*, *>)
                // The key handler also captures railTransition, railKey, keyedItems and
                // pendingSection. Only onRequestSection and detailOpen are checked for changes.
                val listKeysChanged = composerImpl.f(onRequestSection) or composerImpl.f(detailOpen)
                var listKeyHandler = composerImpl.R()
                if (listKeysChanged || listKeyHandler === empty) {
                    listKeyHandler = SectionListKeyHandler(onRequestSection, railTransition, railKey, keyedItems,
                        pendingSection, detailOpen)
                    composerImpl.o0(listKeyHandler)
                }
                val keyAwareList = m2.d_2.e(focusAwareList, listKeyHandler as Function1<*, *>)
                val listArrangement = c0.i_2.i(spacing.itemGap, u1.b_2.n)
                val horizontalPadding = spacing.horizontalPadding
                val verticalPadding = spacing.verticalPadding
                // The horizontal value fills the first and third slots and the vertical value
                // fills the second and fourth. With horizontalPadding 24 and verticalPadding 12
                // the arguments are (24, 12, 24, 12).
                val listPadding = c0.p1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                // Five inputs are tracked. keyedItems is captured but untracked, and
                // pendingSection, listBounds and pillBounds are the holders created once above, so
                // they never change identity.
                val listContentChanged = composerImpl.f(sections) or composerImpl.f(selectedSection) or
                    composerImpl.f(sectionContent) or composerImpl.f(onItemSelected) or composerImpl.f(pendingScroll)
                var listContent = composerImpl.R()
                if (listContentChanged || listContent === empty) {
                    listContent = hb.z2_2(sections, sectionContent, onItemSelected, pendingScroll, selectedSection,
                        keyedItems, pendingSection, listBounds, pillBounds)
                    composerImpl.o0(listContent)
                }
                // The list is given scaffoldState, so SettingsListIndicators.wide below reads the
                // same state object as the list it follows.
                a.a_2.e(keyAwareList, scaffoldState, listPadding, listArrangement, null, null, false, null,
                    listContent as Function1<*, *>, composer, 0, 488)
                SettingsListIndicators.wide(scaffoldState, null, composer, 6)
                composerImpl.p(true)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                // The detail pane gets a weight of 1.0. Because the list box is sized through its
                // own modifier, the detail box is what takes up the remaining space.
                val detailWeight = androidx.compose.foundation.layout.b_2.f(c0.c1_2(1.0f.coerceAtMost(
                    Float.MAX_VALUE), true), 1.0f)
                // DetailFocusHandler captures focusState without tracking it. The trailing 1 marks
                // the wide variant, as with the section handler.
                val detailFocusChanged = composerImpl.f(detailOpen) or composerImpl.f(onSectionSelected) or
                    composerImpl.d(currentSection.ordinal)
                var detailFocusHandler = composerImpl.R()
                if (detailFocusChanged || detailFocusHandler === empty) {
                    detailFocusHandler = DetailFocusHandler(onSectionSelected, currentSection, focusState, detailOpen, 1)
                    composerImpl.o0(detailFocusHandler)
                }
                val focusAwareDetail = z1.d_2.i(detailWeight, detailFocusHandler as Function1<*, *>)
                val detailBoxPolicy = c0.p_2.d(boxAlignment, false)
                val detailBoxKeyHash = nodeComposer.T.hashCode()
                val detailBoxLocals = composerImpl.l()
                val detailBoxModifier = u1.a_2.c(composer, focusAwareDetail)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, detailBoxPolicy, setMeasurePolicy)
                e1.j_2.E(composer, detailBoxLocals, setLocals)
                u0.m_2.s(detailBoxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                e1.j_2.E(composer, detailBoxModifier, setModifier)
                // The cast is to a non-null LibraryCategory, so selectedSection must never hold
                // null when the wide detail is composed, or the cast throws.
                val shownSection = selectedSection.getValue() as LibraryCategory
                val transitionModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.b_2.t(
                    androidx.compose.foundation.layout.b_2.c(boxScope.a(modifier, androidx.compose.ui.Alignment.TopCenter), 1.0f), 0.0f, 880f, 1), 1.0f)
                // The transition spec depends only on sections and isCompact. Changing other
                // inputs keeps the stored spec.
                val transitionChanged = composerImpl.f(sections) or composerImpl.g(isCompact)
                var transitionSpec = composerImpl.R()
                if (transitionChanged || transitionSpec === empty) {
                    transitionSpec = gb.h_2(sections, isCompact)
                    composerImpl.o0(transitionSpec)
                }
                // The transition is keyed by shownSection under the label
                // settingsDetailTransition. Its content lambda captures the title, modifier and
                // action inputs plus detailOpen and focusedItem, and is built fresh on every pass.
                t.j_2.a(shownSection, transitionModifier, transitionSpec as Function1<*, *>, null, "settingsDetailTransition",
                    null,
                    o1.x_2.e(-1835532641,
                        SettingsDetailTransitionContent(showBackButton, sectionTitles, titleStyle, titleModifier,
                            headerModifier, rowModifier, footerModifier, actionModifier, onPrimaryAction,
                            onSecondaryAction, onDismiss, detailOpen, focusedItem), composer),
                    composer, 1597440, 40)
                x4.a_2.k(composerImpl, true, true, false)
            } else {
                // Narrow layout: fixed-width section rail beside the detail pane.
                composerImpl.d0(785835179)
                // The narrow layout reads the UI style from LocalSettingsUiStyle. Only ZEN turns
                // on the rail pill, and the value is also tracked by the rail content.
                val isZen = (composerImpl.j(SettingsLocals.LocalSettingsUiStyle) as SettingsUiStyle) == SettingsUiStyle.ZEN
                var listBoundsState = composerImpl.R()
                if (listBoundsState === empty) {
                    listBoundsState = e1.j_2.t(null)
                    composerImpl.o0(listBoundsState)
                }
                val listBounds = listBoundsState as e1.l1_2
                var pillBoundsState = composerImpl.R()
                if (pillBoundsState === empty) {
                    pillBoundsState = e1.j_2.t(null)
                    composerImpl.o0(pillBoundsState)
                }
                val pillBounds = pillBoundsState as e1.l1_2
                val density = composerImpl.j(LocalDensity) as Density
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.b_2.c
                // The row spaces the rail and the detail pane by sectionGap and aligns them to
                // Top.
                val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(SettingsDimens.spacing.sectionGap), androidx.compose.ui.Alignment.Top, composer, 0)
                val nodeComposer = composer as e1.n0_2
                val rowKeyHash = nodeComposer.T.hashCode()
                val rowLocals = composerImpl.l()
                val rowModifierNode = u1.a_2.c(composer, fillMaxSize)
                val nodeFactory = u2.i_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                val setMeasurePolicy = u2.i_2.f
                e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
                val setLocals = u2.i_2.e
                e1.j_2.E(composer, rowLocals, setLocals)
                val setKeyHash = u2.i_2.g
                e1.j_2.E(composer, rowKeyHash, setKeyHash)
                val applyKeyHash = u2.i_2.h
                e1.j_2.A(composer, applyKeyHash)
                val setModifier = u2.i_2.d
                e1.j_2.E(composer, rowModifierNode, setModifier)
                // The rail is given a width of 220 and then a fill modifier. Its width is set
                // here, unlike the wide list, which has no width value of its own.
                val railModifier = androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.layout.b_2.r(modifier, 220f),
                    1.0f)
                var railBoundsTracker = composerImpl.R()
                if (railBoundsTracker === empty) {
                    // Built once against listBounds, like the wide tracker. The narrow path uses
                    // RailBoundsTracker instead of rb.i_2.
                    railBoundsTracker = RailBoundsTracker(listBounds, 0)
                    composerImpl.o0(railBoundsTracker)
                }
                val positionedRail = s2.d0_2.l(railModifier, railBoundsTracker as Function1<*, *>)
                val railBoxPolicy = c0.p_2.d(boxAlignment, false)
                val railBoxKeyHash = nodeComposer.T.hashCode()
                val railBoxLocals = composerImpl.l()
                val railBoxModifier = u1.a_2.c(composer, positionedRail)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, railBoxPolicy, setMeasurePolicy)
                e1.j_2.E(composer, railBoxLocals, setLocals)
                u0.m_2.s(railBoxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                e1.j_2.E(composer, railBoxModifier, setModifier)
                // Outside ZEN, an empty group with its own constant is opened and closed, so no
                // pill is drawn at all.
                if (isZen) {
                    composerImpl.d0(-1148562967)
                    val railPill = pillBounds.getValue() as a2.c_2?
                    if (railPill == null) {
                        composerImpl.d0(-1245713608)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1245713607)
                        // Only the top edge is animated in the rail. The horizontal position comes
                        // from the offset function, and width and height are read straight from
                        // the rectangle.
                        val railPillTop = u.e_2.b(railPill.b, u.d_2.n(220, 2, u.w_2.a), "railPillTop", null, composer, 3072, 20)
                        val railPillAlpha = u.e_2.b(if (pillVisible.getValue() as Boolean) 1.0f else 0.0f,
                            u.d_2.n(200, 6, null), "railPillAlpha", null, composer, 3120, 20)
                        val alignedPill = boxScope.a(modifier, pillAlignment)
                        // Unlike the wide offset, this one also tracks the railPill rectangle
                        // itself, because the offset function uses its fields besides the animated
                        // top.
                        val offsetChanged = composerImpl.f(railPill) or composerImpl.f(railPillTop)
                        var railOffset = composerImpl.R()
                        if (offsetChanged || railOffset === empty) {
                            railOffset = kotlinx.coroutines.future.a_2(railPill, railPillTop, 26)
                            composerImpl.o0(railOffset)
                        }
                        // Size comes from the raw rectangle with no animation. For a = 0, b = 80,
                        // c = 220, d = 128, the pill is 220 by 48, each passed through density.e0.
                        val sizedPill = androidx.compose.foundation.layout.b_2.o(c0.b_2.g(alignedPill, railOffset as Function1<*, *>),
                            density.e0(railPill.c - railPill.a), density.e0(railPill.d - railPill.b))
                        val alphaChanged = composerImpl.f(railPillAlpha)
                        var railLayer = composerImpl.R()
                        if (alphaChanged || railLayer === empty) {
                            railLayer = b1.t3_2(railPillAlpha, 9)
                            composerImpl.o0(railLayer)
                        }
                        // The rail pill uses RailPillShape and railPillColor(composer) in place of
                        // the wide pill's corner radius and LocalSettingsColors colour.
                        c0.p_2.a(w.l_2.g(y1.g_2.b(b2.g0_2.q(sizedPill, railLayer as Function1<*, *>),
                            SettingsPillDefaults.RailPillShape), SettingsPillDefaults.railPillColor(composer),
                            backgroundShape), composer, 0)
                        composerImpl.p(false)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(-1244323319)
                    composerImpl.p(false)
                }
                val railFocus = z1.d_2.f(z1.d_2.d(modifier, contentModifier), z1.x_2.b).d(fillMaxSize)
                val sectionFocusChanged = composerImpl.f(onSectionSelected) or composerImpl.d(currentSection.ordinal)
                var sectionFocusHandler = composerImpl.R()
                if (sectionFocusChanged || sectionFocusHandler === empty) {
                    // Same handler class as the wide list, built with variant 0. It is tracked by
                    // onSectionSelected and the section's ordinal.
                    sectionFocusHandler = SectionFocusHandler(onSectionSelected, currentSection, pillVisible,
                        pillTransition, railTransition, 0)
                    composerImpl.o0(sectionFocusHandler)
                }
                val focusAwareRail = z1.d_2.i(railFocus, sectionFocusHandler as Function1<*, *>)
                // The rail key handler takes isCompact in place of the wide handler's
                // onRequestSection. railTransition, railKey and keyedItems are captured but not
                // tracked.
                val railKeysChanged = composerImpl.g(isCompact) or composerImpl.f(detailOpen)
                var railKeyHandler = composerImpl.R()
                if (railKeysChanged || railKeyHandler === empty) {
                    railKeyHandler = RailKeyHandler(isCompact, railTransition, railKey, keyedItems, detailOpen)
                    composerImpl.o0(railKeyHandler)
                }
                val keyAwareRail = m2.d_2.e(focusAwareRail, railKeyHandler as Function1<*, *>)
                val railArrangement = c0.f_2(10f, false, b2.a_2(16))
                // Adds isZen to the tracked inputs, so switching the UI style rebuilds the rail
                // content along with the pill choice.
                val railContentChanged = composerImpl.f(sections) or composerImpl.f(selectedSection) or
                    composerImpl.f(sectionContent) or composerImpl.g(isZen) or composerImpl.f(onItemSelected) or
                    composerImpl.f(pendingScroll)
                var railContent = composerImpl.R()
                if (railContentChanged || railContent === empty) {
                    railContent = RailListContent(sections, sectionContent, isZen, onItemSelected, pendingScroll,
                        selectedSection, listBounds, pillBounds, keyedItems)
                    composerImpl.o0(railContent)
                }
                a.a_2.d(keyAwareRail, scaffoldState, null, railArrangement, null, null, false, null,
                    railContent as Function1<*, *>, composer, 24576, 492)
                SettingsListIndicators.rail(scaffoldState, null, composer, 6)
                composerImpl.p(true)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                val detailWeight = androidx.compose.foundation.layout.b_2.c(c0.c1_2(1.0f.coerceAtMost(
                    Float.MAX_VALUE), true), 1.0f)
                // DetailKeyHandler exists only in the narrow layout. The FocusManager property
                // alignment is tracked through h, alongside isCompact, detailOpen,
                // onSectionSelected and the section ordinal.
                val compactChanged = composerImpl.g(isCompact)
                val detailKeysChanged = compactChanged or composerImpl.h(alignment) or composerImpl.f(detailOpen) or
                    composerImpl.f(onSectionSelected) or composerImpl.d(currentSection.ordinal)
                var detailKeyHandler = composerImpl.R()
                if (detailKeysChanged || detailKeyHandler === empty) {
                    detailKeyHandler = DetailKeyHandler(isCompact, alignment, onSectionSelected, currentSection, detailOpen)
                    composerImpl.o0(detailKeyHandler)
                }
                // The key handler is added to the weighted modifier first, and the focus handler
                // then wraps the result. Keep this order when changing the chain.
                val keyAwareDetail = m2.d_2.d(detailWeight, detailKeyHandler as Function1<*, *>)
                val detailFocusChanged = composerImpl.f(detailOpen) or composerImpl.f(onSectionSelected) or
                    composerImpl.d(currentSection.ordinal)
                var detailFocusHandler = composerImpl.R()
                if (detailFocusChanged || detailFocusHandler === empty) {
                    detailFocusHandler = DetailFocusHandler(onSectionSelected, currentSection, focusState, detailOpen, 0)
                    composerImpl.o0(detailFocusHandler)
                }
                val focusAwareDetail = z1.d_2.i(keyAwareDetail, detailFocusHandler as Function1<*, *>)
                val detailBoxPolicy = c0.p_2.d(boxAlignment, false)
                val detailBoxKeyHash = nodeComposer.T.hashCode()
                val detailBoxLocals = composerImpl.l()
                val detailBoxModifier = u1.a_2.c(composer, focusAwareDetail)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, detailBoxPolicy, setMeasurePolicy)
                e1.j_2.E(composer, detailBoxLocals, setLocals)
                u0.m_2.s(detailBoxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                e1.j_2.E(composer, detailBoxModifier, setModifier)
                // shownSection and isDetailOpen are non-null casts, so both holders must be
                // filled. focused may be null because its cast is to PendingItem?.
                val shownSection = selectedSection.getValue() as LibraryCategory
                val isDetailOpen = detailOpen.getValue() as Boolean
                val focused = focusedItem.getValue() as PendingItem?
                var focusedItemUpdater = composerImpl.R()
                // Created once against focusedItem and never rebuilt. The narrow detail gets it
                // together with the current focused value.
                if (focusedItemUpdater === empty) {
                    focusedItemUpdater = rb.i_2(focusedItem, 27)
                    composerImpl.o0(focusedItemUpdater)
                }
                // The narrow detail is composed directly from shownSection, with no transition. A
                // section change therefore replaces the content at once, unlike the animated wide
                // pane.
                SettingsSectionDetail.content(shownSection, showBackButton, isDetailOpen, sectionTitles, titleStyle,
                    focused, focusedItemUpdater as Function1<*, *>, titleModifier, headerModifier, rowModifier,
                    footerModifier, actionModifier, onPrimaryAction, onSecondaryAction, onDismiss, composer, 920161280)
                x4.a_2.k(composerImpl, true, true, false)
            }
        } else {
            // Runs only when composerImpl.U returned false. No handler, holder or node is built on
            // that pass.
            composerImpl.X()
        }
    }
}
