/*
 * Composes the full-screen episode overlay: a background box holding an optional backdrop image, a
 * drawn scrim outside panel style, and a padded row with a weighted details column beside a
 * fixed-width actions column. Each layout node is emitted by hand through ComposerImpl: start a
 * reusable node, create or reuse it, then set measure policy, composition locals, key hash and
 * modifier, and close it later with endNode. panelStyle switches the background, scrolling, focus
 * blocks, text styles and line limits. lockFocus and the focus requesters are captured in
 * remembered focus and draw blocks. Every replace group opened in a branch is closed in that same
 * branch, so group structure matches across passes.
 */
package ib;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class EpisodeOverlayContent implements Function2 {
    /**
     * When true: brush background, no scrim, no scroll or focus-properties wrapping on the
     * details, theme typography for title and description with 3 and 8 line caps, and buttons get
     * no focus-properties block.
     */
    public final boolean panelStyle;
    /**
     * Read only in panel style; the non-panel background uses a fixed colour constant instead.
     */
    public final b2.v_2 backgroundBrush;
    /**
     * Handed only to the remembered SizeStateUpdater, which is attached as a callback on the root
     * modifier.
     */
    public final androidx.compose.runtime.MutableState sizeState;
    /**
     * Null skips the backdrop image and leaves an empty replace group in its place.
     */
    public final coil3.request.ImageRequest backdropImage;
    /**
     * Read through composerImpl.changed, so a new value rebuilds the scrim draw block and both
     * kinds of focus-properties block on the next pass.
     */
    public final boolean lockFocus;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float rowSpacing;
    /**
     * Captured only into the non-panel scrim draw block.
     */
    public final long scrimColor;
    /**
     * Non-panel only: wraps the details column and is one of the two inputs that decide when
     * ScrollOnLayout is rebuilt.
     */
    public final w.k2_2 scrollState;
    /**
     * Attached to the scrolling details in non-panel style, where each button's focus-properties
     * block also captures it; panel style never attaches it.
     */
    public final z1.x_2 detailsFocusRequester;
    /**
     * Non-panel only; its instance identity, checked with changedInstance, decides together with
     * scrollState when ScrollOnLayout is rebuilt.
     */
    public final CoroutineScope scope;
    /**
     * Fixed width of the actions column; the details column takes the rest of the row through its
     * weight of 1.
     */
    public final float actionsWidth;
    /**
     * Captured in the details focus-properties block in non-panel style and attached to the
     * selected button in both styles.
     */
    public final z1.x_2 selectedActionFocusRequester;
    /**
     * Used only outside panel style, where the title keeps this style; panel style takes
     * typography entry a from the theme.
     */
    public final f3.q0_2 titleStyle;
    public final String title;
    public final String description;
    public final f3.q0_2 descriptionStyle;
    public final String header;
    public final String badgeText;
    /**
     * Elements are cast to EpisodeOverlayAction, and each becomes one button in list order.
     */
    public final List actions;
    /**
     * Index into actions whose button gets selectedActionFocusRequester; a value outside 0 to
     * size-1 matches no button.
     */
    public final int selectedIndex;

    public EpisodeOverlayContent(boolean panelStyle, b2.v_2 backgroundBrush, androidx.compose.runtime.MutableState sizeState, coil3.request.ImageRequest backdropImage,
            boolean lockFocus, float horizontalPadding, float verticalPadding, float rowSpacing, long scrimColor,
            w.k2_2 scrollState, z1.x_2 detailsFocusRequester, CoroutineScope scope, float actionsWidth,
            z1.x_2 selectedActionFocusRequester, f3.q0_2 titleStyle, String title, String description,
            f3.q0_2 descriptionStyle, String header, String badgeText, List actions, int selectedIndex) {
        this.panelStyle = panelStyle;
        this.backgroundBrush = backgroundBrush;
        this.sizeState = sizeState;
        this.backdropImage = backdropImage;
        this.lockFocus = lockFocus;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.rowSpacing = rowSpacing;
        this.scrimColor = scrimColor;
        this.scrollState = scrollState;
        this.detailsFocusRequester = detailsFocusRequester;
        this.scope = scope;
        this.actionsWidth = actionsWidth;
        this.selectedActionFocusRequester = selectedActionFocusRequester;
        this.titleStyle = titleStyle;
        this.title = title;
        this.description = description;
        this.descriptionStyle = descriptionStyle;
        this.header = header;
        this.badgeText = badgeText;
        this.actions = actions;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        int changed = (Integer) o2;
        // Reads the low two bits of the flag word: a value of 2 there gives shouldCompose false,
        // and bit 0 is passed on as forced; for example 2 gives false and 0, while 3 gives true
        // and 1, and shouldExecute decides from both.
        boolean shouldCompose = (changed & 3) != 2;
        int forced = changed & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        u2.l2_2 applier = composerImpl.getApplier();
        if (composerImpl.shouldExecute(shouldCompose, forced)) {
            u1.q_2 fillMaxSize = androidx.compose.foundation.layout.b_2.c;
            u1.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            boolean panel = this.panelStyle;
            // Panel style paints backgroundBrush; otherwise a solid fixed colour constant is
            // applied with shape b2.g0_2.b.
            u1.q_2 backgroundModifier = fillMaxSize.d(panel ? w.l_2.f(modifier, this.backgroundBrush, null, 6)
                    : w.l_2.g(modifier, b2.g0_2.e(4278519045L), b2.g0_2.b));
            Object sizeCallback = composerImpl.rememberedValue();
            Object empty = app.state.ComposerCompanion.Empty;
            // The size callback is built only when rememberedValue() yields the empty marker, then stored with
            // updateRememberedValue and reused on later passes.
            if (sizeCallback == empty) {
                sizeCallback = new SizeStateUpdater(sizeState, 0);
                composerImpl.updateRememberedValue(sizeCallback);
            }
            // Root modifier order: fill the available size, paint the background, then attach the
            // remembered size callback.
            u1.q_2 rootModifier = m2.d_2.e(backgroundModifier, (Function1) sizeCallback);
            // Box policy is built with top-start alignment; its children are emitted in order
            // backdrop, scrim, then the content row.
            s2.u0_2 boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int boxHash = Long.hashCode(composerImpl.T);
            e1.c2_2 boxLocals = composerImpl.getCurrentCompositionLocalMap();
            u1.q_2 boxModifier = ui.ModifierFactory.materialize(composer, rootModifier);
            u2.j_2.b.getClass();
            u2.h_2 nodeFactory = node.NodeSetters.factory;
            // Same emission sequence as every other node in this method: create with nodeFactory
            // while inserting, otherwise reuse the existing node, then set policy, locals, hash
            // and modifier.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            u2.g_2 setMeasurePolicy = node.NodeSetters.setMeasurePolicy;
            app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
            u2.g_2 setLocals = node.NodeSetters.setLocalMap;
            app.state.ComposerKt.set(composer, boxLocals, setLocals);
            Integer boxHashValue = boxHash;
            u2.g_2 setHash = node.NodeSetters.setKeyHash;
            app.state.ComposerKt.set(composer, boxHashValue, setHash);
            u2.d_2 applyHash = node.NodeSetters.applyOnDeactivated;
            e1.j_2.A(composer, applyHash);
            u2.g_2 setModifier = node.NodeSetters.setModifier;
            app.state.ComposerKt.set(composer, boxModifier, setModifier);
            coil3.request.ImageRequest image = backdropImage;
            // The two replace-group keys differ, so the composer can tell the image and no-image
            // cases apart from one pass to the next.
            if (image != null) {
                composerImpl.startReplaceGroup(-35668227);
                Object layerBlock = composerImpl.rememberedValue();
                if (layerBlock == empty) {
                    layerBlock = new GraphicsLayerBlock(10);
                    composerImpl.updateRememberedValue(layerBlock);
                }
                ud.a_2.E(image, null, b2.g0_2.q(fillMaxSize, (Function1) layerBlock), androidx.compose.ui.Alignment.Companion.getCenter(), s2.l_2.a, 0.0F, null,
                        composer, 1769904, 1432);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-35216123);
                composerImpl.endReplaceGroup();
            }
            boolean focusLocked = lockFocus;
            // Only non-panel style gets a scrim layer, whose remembered draw block captures
            // scrimColor and lockFocus.
            if (!panel) {
                composerImpl.startReplaceGroup(-35135833);
                Object layerBlock = composerImpl.rememberedValue();
                if (layerBlock == empty) {
                    layerBlock = new GraphicsLayerBlock(11);
                    composerImpl.updateRememberedValue(layerBlock);
                }
                u1.q_2 scrimModifier = b2.g0_2.q(fillMaxSize, (Function1) layerBlock);
                boolean lockChanged = composerImpl.changed(focusLocked);
                Object drawBlock = composerImpl.rememberedValue();
                // The draw block is rebuilt when lockFocus changes or the slot is still empty;
                // otherwise the remembered block is reused.
                if (lockChanged || drawBlock == empty) {
                    drawBlock = new ScrimDrawer(this.scrimColor, focusLocked);
                    composerImpl.updateRememberedValue(drawBlock);
                }
                c0.p_2.a(y1.g_2.e(scrimModifier, (Function1) drawBlock), composer, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-33600155);
                composerImpl.endReplaceGroup();
            }
            // The row fills the box, inset by the horizontal and vertical padding, with rowSpacing
            // between details and actions and children centred vertically.
            u1.q_2 paddedModifier = app.dispatch.PaddingModifiers.padding(fillMaxSize, horizontalPadding, verticalPadding);
            c0.f_2 rowArrangement = c0.i_2.h(this.rowSpacing);
            u1.h_2 centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            c0.y1_2 rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composerImpl.T);
            e1.c2_2 rowLocals = composerImpl.getCurrentCompositionLocalMap();
            u1.q_2 rowModifier = ui.ModifierFactory.materialize(composer, paddedModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            app.state.ComposerKt.set(composer, rowPolicy, setMeasurePolicy);
            app.state.ComposerKt.set(composer, rowLocals, setLocals);
            u0.m_2.s(rowHash, composer, setHash, composer, applyHash);
            app.state.ComposerKt.set(composer, rowModifier, setModifier);
            // Weight 1 lets the details column take the remaining row width; the check reports
            // non-positive weights, and the value is capped at Float.MAX_VALUE.
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero");
            }
            u1.q_2 weightModifier = new c0.c1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            z1.x_2 detailsFocus = detailsFocusRequester;
            z1.x_2 actionFocus = this.selectedActionFocusRequester;
            u1.q_2 detailsModifier;
            z1.x_2 selectedFocus;
            // Panel style adds only a padding modifier to the details, with no scroll, focus or
            // layout callback.
            if (panel) {
                composerImpl.startReplaceGroup(962687468);
                composerImpl.endReplaceGroup();
                detailsModifier = app.dispatch.PaddingModifiers.padding(modifier, 0.0F, 0.0F, 24, 0.0F, 11);
                selectedFocus = actionFocus;
            } else {
                composerImpl.startReplaceGroup(962854589);
                u1.q_2 fillHeight = androidx.compose.foundation.layout.b_2.c(modifier, 1.0F);
                w.k2_2 scroll = this.scrollState;
                // Non-panel details fill the height, then get wrapped with scrollState and
                // detailsFocusRequester before the focus-properties block is added.
                u1.q_2 scrollable = z1.d_2.d(w.l_2.s(fillHeight, scroll, true), detailsFocus);
                boolean lockChanged = composerImpl.changed(focusLocked);
                Object propertiesBlock = composerImpl.rememberedValue();
                // On reuse selectedFocus is still set to the action requester; the rebuild branch
                // assigns it inside the constructor call, so both paths set it before use below.
                if (!lockChanged && propertiesBlock != empty) {
                    selectedFocus = actionFocus;
                } else {
                    propertiesBlock = new FocusPropertiesBlock(focusLocked, selectedFocus = actionFocus, 0);
                    composerImpl.updateRememberedValue(propertiesBlock);
                }
                u1.q_2 focusable = w.l_2.o(z1.d_2.b(scrollable, (Function1) propertiesBlock), null, 3);
                boolean scrollChanged = composerImpl.changed(scroll);
                CoroutineScope coroutineScope = this.scope;
                // Rebuilt when either the scroll state or the scope instance changes; the
                // non-short-circuit | keeps both changed checks running on every pass, so each one
                // consumes its slot.
                boolean callbackChanged = scrollChanged | composerImpl.changedInstance(coroutineScope);
                Object scrollCallback = composerImpl.rememberedValue();
                if (callbackChanged || scrollCallback == empty) {
                    scrollCallback = new ScrollOnLayout(scroll, coroutineScope, 0);
                    composerImpl.updateRememberedValue(scrollCallback);
                }
                // Non-panel details modifier chain: height fill, scroll state, focus requester,
                // focus-properties block, w.l_2.o, then the ScrollOnLayout callback.
                detailsModifier = m2.d_2.e(focusable, (Function1) scrollCallback);
                composerImpl.endReplaceGroup();
            }
            // Weight is applied first, then the style-specific details modifier.
            u1.q_2 columnModifier = weightModifier.d(detailsModifier);
            c0.f_2 columnArrangement;
            // Both styles space sections by sectionSpacing from the current theme spacing;
            // non-panel builds the arrangement object directly instead of through c0.i_2.h.
            if (panel) {
                columnArrangement = c0.i_2.h(app.theme2.Spacing.current.sectionSpacing);
            } else {
                float spacing = app.theme2.Spacing.current.sectionSpacing;
                columnArrangement = new c0.f_2(spacing, false, new b2.a_2(16));
            }
            u1.g_2 start = androidx.compose.ui.Alignment.Companion.getStart();
            c0.a0_2 columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(columnArrangement, start, composer, 0);
            int columnHash = Long.hashCode(composerImpl.T);
            e1.c2_2 columnLocals = composerImpl.getCurrentCompositionLocalMap();
            u1.q_2 columnNodeModifier = ui.ModifierFactory.materialize(composer, columnModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
            app.state.ComposerKt.set(composer, columnLocals, setLocals);
            u0.m_2.s(columnHash, composer, setHash, composer, applyHash);
            app.state.ComposerKt.set(composer, columnNodeModifier, setModifier);
            app.theme2.SpacingScale spacingScale = app.theme2.Spacing.current;
            // Header row holds the header text, then an optional badge, spaced by headerSpacing
            // and centred vertically.
            c0.y1_2 headerPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(spacingScale.headerSpacing), centerVertically, composer, 48);
            int headerHash = Long.hashCode(composerImpl.T);
            e1.c2_2 headerLocals = composerImpl.getCurrentCompositionLocalMap();
            u1.q_2 headerModifier = ui.ModifierFactory.materialize(composer, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            app.state.ComposerKt.set(composer, headerPolicy, setMeasurePolicy);
            app.state.ComposerKt.set(composer, headerLocals, setLocals);
            u0.m_2.s(headerHash, composer, setHash, composer, applyHash);
            app.state.ComposerKt.set(composer, headerModifier, setModifier);
            e1.l3_2 typographyLocal = p5.i2_2.a;
            androidx.compose.runtime.ComposerImpl currentComposer = (androidx.compose.runtime.ComposerImpl) composer;
            // Header text uses typography entry h with one field replaced by j3.t_2.j, and its
            // colour comes from the theme's headerText.
            f3.q0_2 headerStyle = f3.q0_2.a(((p5.h2_2) currentComposer.consume(typographyLocal)).h, 0L, 0L, j3.t_2.j, null,
                    0L, 0L, null, 0, 0, 0L, null, null, 16777211);
            long headerColor = ((app.theme2.AppColors) currentComposer.consume(app.theme2.LocalAppColors.local)).headerText;
            ui.theme.Text.render(header, null, headerColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, headerStyle,
                    composer, 0, 0, 65530);
            String badge = this.badgeText;
            // Only null skips the nested badge row; an empty string still builds it.
            if (badge == null) {
                composerImpl.startReplaceGroup(-1749452864);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1749452863);
                c0.y1_2 badgePolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(spacingScale.iconSpacing), centerVertically, composer, 48);
                int badgeHash = Long.hashCode(composerImpl.T);
                e1.c2_2 badgeLocals = composerImpl.getCurrentCompositionLocalMap();
                u1.q_2 badgeModifier = ui.ModifierFactory.materialize(composer, modifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                app.state.ComposerKt.set(composer, badgePolicy, setMeasurePolicy);
                app.state.ComposerKt.set(composer, badgeLocals, setLocals);
                u0.m_2.s(badgeHash, composer, setHash, composer, applyHash);
                app.state.ComposerKt.set(composer, badgeModifier, setModifier);
                u1.q_2 iconModifier = androidx.compose.foundation.layout.b_2.n(modifier, 30);
                f3.q0_2 iconStyle = ((p5.h2_2) currentComposer.consume(typographyLocal)).h;
                long badgeColor = b2.z.e;
                // Icon and label use the same colour, derived from b2.z.e with factor 0.72.
                app.browse.OverlayIcons.BadgeIcon(iconModifier, iconStyle, b2.z.c(badgeColor, 0.72F), null, composer, 390);
                f3.q0_2 badgeStyle = ((p5.h2_2) currentComposer.consume(typographyLocal)).h;
                ui.theme.Text.render(badge, null, b2.z.c(badgeColor, 0.72F), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        badgeStyle, composer, 384, 0, 65530);
                // Closes the badge row before its replace group ends, keeping node and group
                // nesting in step; the next endNode closes the header row.
                composerImpl.endNode();
                Unit unit = Unit.INSTANCE;
                composerImpl.endReplaceGroup();
            }
            composerImpl.endNode();
            f3.q0_2 resolvedTitleStyle;
            // Panel style takes typography entry a for the title, otherwise the captured
            // titleStyle; the title is capped at 3 lines in panel style and unlimited otherwise.
            if (panel) {
                composerImpl.startReplaceGroup(-1227852433);
                resolvedTitleStyle = ((p5.h2_2) currentComposer.consume(typographyLocal)).a;
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1227851859);
                composerImpl.endReplaceGroup();
                resolvedTitleStyle = titleStyle;
            }
            long textColor = b2.z.e;
            int unlimited = Integer.MAX_VALUE;
            int titleMaxLines = panel ? 3 : Integer.MAX_VALUE;
            ui.theme.Text.render(title, null, textColor, 0L, null, null, 0L, null, 0L, 2, false, titleMaxLines, 0, null,
                    resolvedTitleStyle, composer, 384, 48, 55290);
            String text = description;
            // A blank description such as "  " emits only an empty replace group.
            if (!StringsKt.isBlank(text)) {
                composerImpl.startReplaceGroup(591600039);
                f3.q0_2 resolvedDescriptionStyle;
                if (panel) {
                    composerImpl.startReplaceGroup(591692915);
                    resolvedDescriptionStyle = f3.q0_2.a(((p5.h2_2) currentComposer.consume(typographyLocal)).e, 0L, 0L,
                            j3.t_2.h, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777211);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(591835887);
                    composerImpl.endReplaceGroup();
                    resolvedDescriptionStyle = descriptionStyle;
                }
                // Description colour is the title colour with factor 0.72; lines are capped at 8
                // in panel style and unlimited otherwise.
                ui.theme.Text.render(text, null, b2.z.c(textColor, 0.72F), 0L, null, null, 0L, null, 0L, 2, false,
                        panel ? 8 : unlimited, 0, null, resolvedDescriptionStyle, composer, 384, 48, 55290);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(592167711);
                composerImpl.endReplaceGroup();
            }
            // Closes the details column; the actions column follows as the row's second child.
            composerImpl.endNode();
            // Actions column has the fixed actionsWidth and spaces buttons by actionSpacing.
            u1.q_2 actionsModifier = w.l_2.m(androidx.compose.foundation.layout.b_2.r(modifier, actionsWidth));
            c0.a0_2 actionsPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(spacingScale.actionSpacing), start, composer, 0);
            int actionsHash = Long.hashCode(composerImpl.T);
            e1.c2_2 actionsLocals = composerImpl.getCurrentCompositionLocalMap();
            u1.q_2 actionsNodeModifier = ui.ModifierFactory.materialize(composer, actionsModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            app.state.ComposerKt.set(composer, actionsPolicy, setMeasurePolicy);
            app.state.ComposerKt.set(composer, actionsLocals, setLocals);
            u0.m_2.s(actionsHash, composer, setHash, composer, applyHash);
            app.state.ComposerKt.set(composer, actionsNodeModifier, setModifier);
            composerImpl.startReplaceGroup(-130814260);
            int index = 0;
            // The index is counted by hand; throwIndexOverflow fires only if the counter has
            // wrapped past Integer.MAX_VALUE.
            for (Object item : actions) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                EpisodeOverlayAction action = (EpisodeOverlayAction) item;
                Function0 onClick = action.onClick;
                boolean enabled = action.enabled;
                u1.q_2 fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F);
                u1.q_2 focusModifier;
                z1.x_2 requester;
                // Panel style gives buttons no focus-properties block; non-panel attaches a
                // remembered block built from lockFocus and detailsFocusRequester and rebuilt when
                // lockFocus changes.
                if (panel) {
                    composerImpl.startReplaceGroup(216022442);
                    composerImpl.endReplaceGroup();
                    focusModifier = modifier;
                    requester = detailsFocus;
                } else {
                    composerImpl.startReplaceGroup(216127191);
                    boolean lockChanged = composerImpl.changed(focusLocked);
                    Object propertiesBlock = composerImpl.rememberedValue();
                    if (!lockChanged && propertiesBlock != empty) {
                        requester = detailsFocus;
                    } else {
                        propertiesBlock = new FocusPropertiesBlock(focusLocked, requester = detailsFocus, 1);
                        composerImpl.updateRememberedValue(propertiesBlock);
                    }
                    focusModifier = z1.d_2.b(modifier, (Function1) propertiesBlock);
                    composerImpl.endReplaceGroup();
                }
                // Every button fills the column width and carries the focus-properties modifier
                // before the selection modifier is appended.
                u1.q_2 itemModifier = fillWidth.d(focusModifier);
                u1.q_2 selectedModifier;
                // The selected action receives the shared focus requester.
                if (index == selectedIndex) {
                    // With selectedIndex 1 and three actions, only the second pass through the
                    // loop takes this branch.
                    selectedModifier = z1.d_2.d(modifier, selectedFocus);
                } else {
                    selectedModifier = modifier;
                }
                u1.q_2 buttonModifier = itemModifier.d(selectedModifier);
                j0.f_2 defaultShape = p5.f_2.a;
                e1.l3_2 colorsLocal = app.theme2.LocalAppColors.local;
                // Button colours are read from the theme's buttonContainer and buttonContent on
                // each pass through the loop.
                long containerColor = ((app.theme2.AppColors) currentComposer.consume(colorsLocal)).buttonContainer;
                long contentColor = ((app.theme2.AppColors) currentComposer.consume(colorsLocal)).buttonContent;
                detailsFocus = requester;
                // Button content wraps the action in app.callbacks.ComposableContent; onClick and
                // enabled come straight from the action.
                p5.d1_2.a(onClick, buttonModifier, enabled, null, null,
                        p5.f_2.b(containerColor, contentColor, 0L, 0L, 0L, 0L, composer, 252), null, null,
                        o1.x_2.e(839714224, new app.callbacks.ComposableContent(action, 10), composer), composer, 0, 384, 3956);
                index = nextIndex;
            }
            // Closing order mirrors opening: the loop's replace group, then the actions column,
            // the row and the root box.
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            // When shouldExecute declines, the whole group is skipped and no node is touched.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
