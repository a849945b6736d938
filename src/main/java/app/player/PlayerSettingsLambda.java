/*
 * Composable lambda whose body is chosen by a branch number fixed at construction. Each of three
 * constructors fills the shared primary, secondary and tertiary slots with different types, and
 * invoke casts them back according to the branch. Branch 0 builds a panel: a box node holding a
 * padded column with the player_speed_title text and a list whose item builder is remembered
 * against amount and the select callback. Branch 1 forwards a subtitle cue to
 * SubtitleSyncUi.cueItem. Branch 2 draws an item's text in a style whose font size and vertical
 * offset both scale with amount.
 */
package app.player;


import keyscroll.StringResources;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerSettingsLambda implements Function2 {
    /**
     * 0, 1 or 2 depending on the constructor used; the casts in invoke are only valid when this
     * matches what the slots were filled with.
     */
    public final int switching_field;
    /**
     * Holds the list state, the subtitle cue or the item, depending on the branch.
     */
    public final Object primary;
    /**
     * Branch 0 keys the remembered list builder on it, branch 1 hands it to cueItem, and branch 2
     * uses it as the base size for font size and offset.
     */
    public final float amount;
    /**
     * Select callback, focus requester or brush, depending on the branch.
     */
    public final Object secondary;
    /**
     * Options list, click callback or mutable state, depending on the branch.
     */
    public final Object tertiary;

    public PlayerSettingsLambda(e0.d0_2 listState, float amount, Function1 onSelect, List options) {
        this.switching_field = 0;
        this.primary = listState;
        this.amount = amount;
        this.secondary = onSelect;
        this.tertiary = options;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.switching_field) {
            case 0:
                {
                    e0.d0_2 listState = (e0.d0_2) primary;
                    Function1 onSelect = (Function1) secondary;
                    List options = (List) tertiary;
                    androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                    int flags = (Integer) changed;
                    // render is false only when the low two bits equal 2, which lets the composer
                    // skip; bit 0 is passed as force. For example, flags 2 gives render false and
                    // force 0, while flags 3 gives render true and force 1.
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) currentComposer;
                    u2.l2_2 applier = composerImpl.getApplier();
                    if (composerImpl.shouldExecute(render, force)) {
                        u1.n_2 base = androidx.compose.ui.Modifier.Companion;
                        u1.q_2 panel = y1.g_2.b(androidx.compose.foundation.layout.b_2.r(base, 300), j0.g_2.b(vb.a0_2.a.g));
                        e1.l3_2 colorsLocal = vb.a1_2.a;
                        // The background color is read from the current value of the colors
                        // composition local, and the same local later supplies the title color.
                        u1.q_2 panelBackground = w.l_2.g(panel, ((vb.f_2) composerImpl.consume(colorsLocal)).b, b2.g0_2.b);
                        s2.u0_2 boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        // Captured before the node starts, then stored on the node through
                        // setKeyHash.
                        int boxHash = Long.hashCode(composerImpl.T);
                        e1.c2_2 boxLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 boxModifier = ui.ModifierFactory.materialize(currentComposer, panelBackground);
                        u2.h_2 nodeFactory = node.NodeSetters.factory;
                        // Box node: create it on first composition, reuse it afterwards
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        u2.g_2 setPolicy = node.NodeSetters.setMeasurePolicy;
                        // The setters target the node just created or reused, so they must follow
                        // that step; both node blocks apply the policy, then the locals, then the
                        // hash, then the modifier.
                        app.state.ComposerKt.set(currentComposer, boxPolicy, setPolicy);
                        u2.g_2 setLocals = node.NodeSetters.setLocalMap;
                        app.state.ComposerKt.set(currentComposer, boxLocals, setLocals);
                        Integer boxedHash = boxHash;
                        u2.g_2 setHash = node.NodeSetters.setKeyHash;
                        app.state.ComposerKt.set(currentComposer, boxedHash, setHash);
                        u2.d_2 setKey = node.NodeSetters.applyOnDeactivated;
                        e1.j_2.A(currentComposer, setKey);
                        u2.g_2 setModifier = node.NodeSetters.setModifier;
                        app.state.ComposerKt.set(currentComposer, boxModifier, setModifier);
                        vb.p0_2 spacing = vb.o0_2.a;
                        u1.q_2 padded = app.dispatch.PaddingModifiers.padding(base, spacing.h);
                        c0.a0_2 columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Companion.getStart(), currentComposer, 0);
                        int columnHash = Long.hashCode(composerImpl.T);
                        e1.c2_2 columnLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 columnModifier = ui.ModifierFactory.materialize(currentComposer, padded);
                        // Column node inside the box
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(currentComposer, columnPolicy, setPolicy);
                        app.state.ComposerKt.set(currentComposer, columnLocals, setLocals);
                        // Receives the column hash together with both setHash and setKey, the two
                        // setters the box block applies in separate calls.
                        u0.m_2.s(columnHash, currentComposer, setHash, currentComposer, setKey);
                        app.state.ComposerKt.set(currentComposer, columnModifier, setModifier);
                        String title = StringResources.stringResource(com.teltavan.tv.R.string.player_speed_title, currentComposer);
                        e1.l3_2 typographyLocal = p5.i2_2.a;
                        androidx.compose.runtime.ComposerImpl titleComposer = (androidx.compose.runtime.ComposerImpl) currentComposer;
                        // Text style comes from the typography local and the color from the colors
                        // local, both read through the same composer.
                        f3.q0_2 titleStyle = ((p5.h2_2) titleComposer.consume(typographyLocal)).f;
                        long titleColor = ((vb.f_2) titleComposer.consume(colorsLocal)).l;
                        ui.theme.Text.render(title, app.dispatch.PaddingModifiers.padding(base, 0.0F, 0.0F, 0.0F, spacing.g, 7), titleColor, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, titleStyle, currentComposer, 0, 0, 65528);
                        c0.f_2 itemArrangement = c0.i_2.h(spacing.e);
                        c0.p1_2 contentPadding = c0.b_2.e(0.0F, spacing.d, 0.0F, 0.0F, 13);
                        float current = this.amount;
                        // The non-short-circuit OR makes both changed calls run on every pass,
                        // because each one uses a slot by position; skipping one would shift the
                        // slots read after it.
                        boolean itemsChanged = composerImpl.changed(current) | composerImpl.changed(onSelect);
                        Object remembered = composerImpl.rememberedValue();
                        // The builder is rebuilt when amount or onSelect changed, or when the slot
                        // is still Empty on first composition; otherwise the stored instance is
                        // reused, so the list gets the same item callback.
                        if (itemsChanged || remembered == app.state.ComposerCompanion.Empty) {
                            remembered = new b1.k4_2(current, 1, options, onSelect);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        a.a_2.d(null, listState, contentPadding, itemArrangement, null, null, false, null, (Function1) remembered,
                                currentComposer, 0, 489);
                        // Two endNode calls close the column first and then the box, matching the
                        // two startReusableNode calls in reverse order.
                        composerImpl.endNode();
                        composerImpl.endNode();
                    } else {
                        // When skipping, the group's earlier content is kept as it was and nothing
                        // inside it is emitted again.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    SubtitleCue subtitleCue = (SubtitleCue) primary;
                    z1.x_2 focusRequester = (z1.x_2) secondary;
                    Function0 onClick = (Function0) tertiary;
                    androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                    // Flags are derived from the constant 49, not from invoke's second argument.
                    int updatedFlags = app.state.ComposerKt.updateChangedFlags(49);
                    SubtitleSyncUi.cueItem(subtitleCue, this.amount, focusRequester, onClick, currentComposer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    xa.t1_2 item = (xa.t1_2) primary;
                    b2.v_2 brush = (b2.v_2) secondary;
                    androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) tertiary;
                    androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                    int flags = (Integer) changed;
                    // Same skip test as branch 0: low bits equal to 2 allow skipping, and bit 0
                    // forces execution.
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(render, force)) {
                        String text = item.a;
                        Object defaultStyle = f3.q0_2.d;
                        float size = this.amount;
                        // Font size and vertical offset scale with the given size
                        long fontSize = jb.n6_2.G(4294967296L, 0.38372093F * size);
                        j3.t_2 fontWeight = j3.t_2.j;
                        long unspecifiedSize = r3.p_2.c;
                        long unspecifiedColor = b2.z.m;
                        // Text paint comes from the brush, and fontSize is the only size-dependent
                        // part of the style.
                        f3.h0_2 spanStyle = new f3.h0_2(brush, Float.NaN, fontSize, fontWeight, null, null, null, null, unspecifiedSize,
                                null, null, null, unspecifiedColor, null, null, null, null);
                        f3.u_2 paragraphStyle = new f3.u_2(0, 0, unspecifiedSize, null, null, null, 0, 0, null);
                        f3.q0_2 textStyle = new f3.q0_2(spanStyle, paragraphStyle, null);
                        // The offset is a negative multiple of size, so it grows in the same
                        // proportion as the font size; doubling size doubles both, and a size of 0
                        // gives a font size and offset of 0.
                        u1.q_2 offsetModifier = c0.b_2.r(androidx.compose.ui.Modifier.Companion, 0.0F, size * -0.034883723F, 1);
                        boolean stateChanged = composerImpl.changed(state);
                        Object remembered = composerImpl.rememberedValue();
                        // The callback given to s2.d0_2.n is rebuilt only when state changed or on
                        // first composition, which keeps it the same object across recompositions.
                        if (stateChanged || remembered == app.state.ComposerCompanion.Empty) {
                            remembered = new sb.xc_2(state, 20);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ui.theme.Text.render(text, s2.d0_2.n(offsetModifier, (Function1) remembered), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, textStyle, currentComposer, 0, 0, 65532);
                    } else {
                        // Skipped passes leave the earlier text in place.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets branch 1; the focus requester goes into secondary and the click callback into tertiary,
     * while flags is not stored.
     */
    public PlayerSettingsLambda(SubtitleCue subtitleCue, float amount, z1.x_2 focusRequester, Function0 onClick, int flags) {
        this.switching_field = 1;
        this.primary = subtitleCue;
        this.amount = amount;
        this.secondary = focusRequester;
        this.tertiary = onClick;
    }

    /**
     * Sets branch 2; the parameter order differs from the slot order, with brush going to
     * secondary and state to tertiary.
     */
    public PlayerSettingsLambda(xa.t1_2 item, b2.v_2 brush, float amount, androidx.compose.runtime.MutableState state) {
        this.switching_field = 2;
        this.primary = item;
        this.secondary = brush;
        this.amount = amount;
        this.tertiary = state;
    }
}
