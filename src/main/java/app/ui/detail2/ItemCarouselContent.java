/*
 * Renders one indexed entry of a list of CommentItem values as a function of item scope, index,
 * Composer and change mask. It merges the caller's mask with the composer's own change checks on
 * the scope and index. When output is needed, it emits a column holding a focusable card with a
 * click action built from onItemClick and the item, then a spacer, the title and, if present, the
 * item number. A focus flag kept in the composer's slots changes how the title is drawn. The card
 * at index 0 uses the focus requester passed in, and every other card uses one from the composer.
 */
package app.ui.detail2;

import java.util.List;

import app.ui2.ItemCardContent;
import app.ui4.ItemClickAction;
import r9.CommentItem;
import app.theme2.ThemeColors;
import app.theme2.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ItemCarouselContent implements Function4 {
    public final List items;
    /**
     * Used only for the card at index 0.
     */
    public final z1.x_2 firstFocusRequester;
    public final float itemWidth;
    public final float itemHeight;
    public final float cornerRadius;
    public final Function1 onItemClick;

    public ItemCarouselContent(List list, z1.x_2 focusRequester, float f, float f2, float f3, Function1 function1) {
        this.items = list;
        this.firstFocusRequester = focusRequester;
        this.itemWidth = f;
        this.itemHeight = f2;
        this.cornerRadius = f3;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        e0.c_2 itemScope = (e0.c_2) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // collect the change flags of the item scope and the index
        int dirty;
        // If bits 2 and 4 of the incoming mask are both clear, the composer is asked whether
        // itemScope changed, and 4 (changed) or 2 (unchanged) is added.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index is handled the same way in bits 16 and 32: 32 when it changed, 16 when it did
        // not.
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        // Mask 147 covers bits 1, 2, 16 and 128, so this is false only when bits 2, 16 and 128 are
        // set and bit 1 is clear. For example, a caller mask of 128 with scope and index unchanged
        // gives 146, which is false. If the index changed, dirty is 162, the masked value is 130,
        // and the result is true.
        boolean shouldCompose = (dirty & 147) != 146;
        int skipBit = dirty & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldCompose, skipBit)) {
            // Throws if index is outside items or the element is not a CommentItem.
            CommentItem item = (CommentItem) this.items.get(index);
            composerImpl.startReplaceGroup(-1083375123);
            Object emptyMarker = app.state.ComposerCompanion.Empty;
            z1.x_2 focusRequester;
            // Each branch opens a replace group with its own key, so the first card and later
            // cards never share slot layout.
            if (index == 0) {
                composerImpl.startReplaceGroup(-1420422881);
                composerImpl.endReplaceGroup();
                focusRequester = this.firstFocusRequester;
            } else {
                composerImpl.startReplaceGroup(-1083407395);
                Object remembered = composerImpl.rememberedValue();
                focusRequester = (z1.x_2) (remembered == emptyMarker ? g0.h1_2.r(composerImpl) : remembered);
                composerImpl.endReplaceGroup();
            }
            // rememberedValue and updateRememberedValue read and write slots in call order, so the sequence of these calls must be
            // the same on every pass. The flag starts false.
            Object rememberedState = composerImpl.rememberedValue();
            if (rememberedState == emptyMarker) {
                rememberedState = app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedState);
            }
            androidx.compose.runtime.MutableState focusedState = (androidx.compose.runtime.MutableState) rememberedState;
            u1.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            float width = this.itemWidth;
            u1.q_2 columnModifier = androidx.compose.foundation.layout.b_2.r(modifier, width);
            c0.a0_2 measurePolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            // Long.hashCode folds the composer's long value into the int that setKeyHash receives.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            e1.c2_2 localMap = composerImpl.getCurrentCompositionLocalMap();
            u1.q_2 materializedModifier = ui.ModifierFactory.materialize(composer, columnModifier);
            u2.h_2 nodeFactory = node.NodeSetters.factory;
            // The column node is created on first insertion and reused on later passes. The
            // setters that follow push the measure policy, locals, key hash and modifier onto it,
            // and everything emitted before endNode goes inside it.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy);
            app.state.ComposerKt.set(composer, localMap, node.NodeSetters.setLocalMap);
            app.state.ComposerKt.set(composer, compositeKeyHash, node.NodeSetters.setKeyHash);
            e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated);
            app.state.ComposerKt.set(composer, materializedModifier, node.NodeSetters.setModifier);
            // Built from itemWidth, itemHeight and the chosen focus requester; the remembered
            // focus callback is layered on top next.
            u1.q_2 cardModifier = z1.d_2.d(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.r(modifier,
                    width), this.itemHeight), focusRequester);
            Object focusCallback = composerImpl.rememberedValue();
            if (focusCallback == emptyMarker) {
                // Created once and stored with updateRememberedValue. It writes focus changes into focusedState,
                // which drives the title weight and colour below.
                focusCallback = new FocusChangeHandler(focusedState, 1);
                composerImpl.updateRememberedValue(focusCallback);
            }
            u1.q_2 focusModifier = z1.d_2.i(cardModifier, (Function1) focusCallback);
            j0.f_2 defaultShape = p5.m_2.a;
            float radius = this.cornerRadius;
            // Both border values use inset 0 and a shape from cornerRadius and differ only in
            // stroke. The second stroke uses the same scheme value that colours the focused title.
            p5.q_2 shape = p5.m_2.e(j0.g_2.b(radius), 6);
            Object defaultBorder = p5.c_2.d;
            w.t_2 unfocusedStroke = w.l_2.a(b2.z.c(b2.z.e, 0.1F), 1);
            float inset = 0;
            j0.f_2 unfocusedShape = j0.g_2.b(radius);
            p5.c_2 unfocusedBorder = new p5.c_2(unfocusedStroke, inset, unfocusedShape);
            e1.l3_2 colorSchemeLocal = p5.z.a;
            w.t_2 focusedStroke = w.l_2.a(((p5.y_2) composerImpl.consume(colorSchemeLocal)).j(), 2);
            j0.f_2 focusedShape = j0.g_2.b(radius);
            p5.k border = p5.m_2.a(unfocusedBorder, new p5.c_2(focusedStroke, inset, focusedShape), composer, 4);
            long baseColor = b2.z.c;
            p5.l_2 colors = p5.m_2.b(b2.z.c(baseColor, 0.3F), b2.z.c(baseColor, 0.5F), composer, 390, 58);
            Function1 onClick = this.onItemClick;
            // The non-short-circuit | makes both changed calls run on every pass, which keeps the
            // slot sequence fixed as the comment above requires. The action is rebuilt when either
            // input changed or nothing is stored yet.
            boolean inputsChanged = composerImpl.changed(onClick) | composerImpl.changed(item);
            Object clickAction = composerImpl.rememberedValue();
            if (inputsChanged || clickAction == emptyMarker) {
                clickAction = new ItemClickAction(onClick, item, 11);
                composerImpl.updateRememberedValue(clickAction);
            }
            Function0 function = (Function0) clickAction;
            o1.s_2 content = o1.x_2.e(1220907292, new ItemCardContent(item, 5), composer);
            androidx.compose.runtime.State isFocused = focusedState;
            p5.d1_2.c(function, focusModifier, shape, colors, null, border, null, content, composer, 805306368, 420);
            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, 6));
            String title = item.title;
            e1.l3_2 typographyLocal = p5.i2_2.a;
            f3.q0_2 titleStyle = f3.q0_2.a(((p5.h2_2) composerImpl.consume(typographyLocal)).k, 0L, 0L,
                    ((Boolean) isFocused.getValue()).booleanValue() ? j3.t_2.k : j3.t_2.h, null, 0L, 0L, null, 0, 0, 0L, null,
                    null, 16777211);
            long titleColor;
            // A focused title takes the scheme value and any other title takes the theme's
            // textColor. Each branch opens a group with its own key, and the single
            // endReplaceGroup below closes whichever one was opened.
            if ((Boolean) isFocused.getValue()) {
                composerImpl.startReplaceGroup(406227257);
                titleColor = ((p5.y_2) composerImpl.consume(colorSchemeLocal)).j();
            } else {
                composerImpl.startReplaceGroup(406228413);
                titleColor = ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).textColor;
            }
            composerImpl.endReplaceGroup();
            ui.theme.Text.render(title, null, titleColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 55290);
            Integer number = item.number;
            // The number is shown in decimal, so 12 becomes "12". A null number still opens and
            // closes an empty group under a different key, so both outcomes leave a balanced
            // group.
            if (number != null) {
                composerImpl.startReplaceGroup(-291578973);
                String numberText = String.valueOf(number.intValue());
                f3.q0_2 numberStyle = ((p5.h2_2) composerImpl.consume(typographyLocal)).l;
                ui.theme.Text.render(numberText, null, ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).mutedTextColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null,
                        numberStyle, composer, 0, 3072, 57338);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-291298640);
                composerImpl.endReplaceGroup();
            }
            // The column node is closed first and then the group opened at the start of this
            // branch, mirroring the order in which they were opened.
            composerImpl.endNode();
            composerImpl.endReplaceGroup();
        } else {
            // When no output is needed, the composer skips to the end of this group and keeps what
            // the previous pass emitted.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
