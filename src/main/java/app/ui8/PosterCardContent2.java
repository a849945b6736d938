/*
 * Composable body of a card: one outer layout node holding the caller's badge content, followed by
 * a column with an optional title, an optional subtitle and a footer slot. The outer modifier
 * chain is built from width and height, clipped with alignment, extended by the caller's modifier,
 * bordered, and given a remembered key handler over the shape state. Each node follows the same
 * order: read the compound key hash and current locals, materialise the modifier, start or reuse
 * the node, then apply the policy, locals, hash and modifier. Theme colours and typography are
 * read from composition locals.
 */
package app.ui8;

import androidx.compose.foundation.layout.b_2;

import app.border.BorderKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.BoxAlignmentKt;
import app.dispatch.CardScope;
import app.dispatch.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import app.dispatch.ColumnScope;
import app.dispatch.PaddingModifiers;
import app.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import app.node.ComposeUiNode;
import app.node.NodeRefSetter;
import app.node.NodeValueSetter;
import app.shape.Alignment2;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.text.TextAlign;
import androidx.compose.ui.text.TextStyle;
import app.theme2.ThemeColors;
import app.theme2.ThemeWrapper;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.ModifierFactory;
import app.ui.detail2.DetailKeyHandler;
import app.util3.MiscHelpers;
import modifier.KeyEventUtils;
import ui.theme.Text;
import ui.theme.TypographyLocal;
import ui.theme.TypographyToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class PosterCardContent2 implements Function2 {
    public final float width;
    public final float height;
    public final Alignment2 alignment;
    public final Modifier modifier;
    public final float elevation;
    public final Color colors;
    public final MutableState shape;
    public final Function3 badgeContent;
    public final float spacing;
    public final float padding;
    public final String title;
    public final int titleMaxLines;
    public final String subtitle;
    public final ComposableLambda footer;
    public PosterCardContent2(float width, float height, Alignment2 alignment2, Modifier modifier2, float elevation, Color colors2, MutableState shape, Function3 badgeContent, float spacing, float padding, String title, int titleMaxLines, String subtitle, ComposableLambda footer) {
        this.width=width;
        this.height=height;
        this.alignment=alignment2;
        this.modifier=modifier2;
        this.elevation=elevation;
        this.colors=colors2;
        this.shape=shape;
        this.badgeContent=badgeContent;
        this.spacing=spacing;
        this.padding=padding;
        this.title=title;
        this.titleMaxLines=titleMaxLines;
        this.subtitle=subtitle;
        this.footer=footer;
    }

    @Override
    public Object invoke(Object composerObj,Object changed2) {
        Composer composer = (Composer)composerObj;
        int changed = (Integer)changed2;
        ComposerImpl composer2 = (ComposerImpl)composer;
        // Bits 0 and 1 of changed equal 2 when the caller reports nothing changed. For example,
        // changed=2 passes false and the composer may skip, while changed=3 or 0 passes true and
        // the body runs. Bit 0 goes in separately as the force flag.
        if (!composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer2.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The caller's modifier is appended after the clip, so anything it draws stays inside the
        // outline given by alignment.
        Modifier b = ClipKt.clip(b_2.i(b_2.r(Modifier.Companion, this.width), 0.0f, this.height, 1), this.alignment).then(this.modifier);
        Color color = this.colors;
        long j;
        // without an explicit color the border falls back to the theme's glow color
        if (color == null) {
            // Each branch opens a replace group with its own key, so switching between a given and
            // a null colour replaces the slot contents instead of mismatching them. The else group
            // is empty only to keep that structure.
            composer2.startReplaceGroup(1544010254);
            j = ((ThemeColors)composer2.consume(ThemeWrapper.ColorsLocal)).glow;
            composer2.endGroup(false);
        } else {
            composer2.startReplaceGroup(1544008797);
            composer2.endGroup(false);
            j = color.value;
        }
        // The border width comes from elevation and its outline from alignment. That is the same
        // value used for the clip, so the border and clip edges line up.
        Modifier bodyModifier = BorderKt.border(b, this.elevation, j, this.alignment);
        // the handler is remembered so it is created only once per composition
        Object keyHandler = composer2.rememberedValue();
        if (keyHandler == ComposerCompanion.Empty) {
            // The remembered slot has no keys, so the handler keeps the shape state from the first
            // composition even if a later call passes a different MutableState.
            keyHandler = new DetailKeyHandler(this.shape, 8);
            composer2.updateRememberedValue(keyHandler);
        }
        Modifier modifier2 = KeyEventUtils.onKeyEvent(bodyModifier, (Function1)keyHandler);
        MeasurePolicy mediaLayout = BoxAlignmentKt.boxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        int n = Long.hashCode(composer2.compoundKeyHash);
        CompositionLocalMap l = composer2.currentLocals();
        Modifier modifier4 = ModifierFactory.materialize(composer, modifier2);
        // The node is started only after the hash, locals and materialised modifier have been
        // read. The setters below then apply to that node, whether it was just created on
        // insertion or reused on recomposition.
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(ComposeUiNode.CONSTRUCTOR);
        }
        else {
            composer2.useNode();
        }
        NodeValueSetter setME = ComposeUiNode.SET_MEASURE_POLICY;
        ComposerKt.set(composer, mediaLayout, setME);
        NodeValueSetter setLE = ComposeUiNode.SET_LOCALS;
        ComposerKt.set(composer, l, setLE);
        NodeValueSetter setInt = ComposeUiNode.SET_KEY_HASH;
        ComposerKt.set(composer, n, setInt);
        NodeRefSetter setApi = ComposeUiNode.UPDATE_KEY_HASH;
        ComposerKt.update(composer, setApi);
        NodeValueSetter setModifier = ComposeUiNode.SET_MODIFIER;
        ComposerKt.set(composer, modifier4, setModifier);

        // Badge content is emitted as the first child of the outer node, ahead of the column.
        Function3 function3 = this.badgeContent;
        CardScope scope = CardScope.INSTANCE;
        function3.invoke(scope, composer, 6);

        // The column content is inset by spacing, and padding sets the gap between title, subtitle
        // and footer.
        Modifier mediaModifier = PaddingModifiers.padding(b_2.f(Modifier.Companion, 1.0f), this.spacing);
        MeasurePolicy contentLayout = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(this.padding), Alignment.Companion.getStart(), composer, 0);
        int n2 = Long.hashCode(composer2.compoundKeyHash);
        CompositionLocalMap L = composer2.currentLocals();
        Modifier modifier5 = ModifierFactory.materialize(composer, mediaModifier);
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(ComposeUiNode.CONSTRUCTOR);
        }
        else {
            composer2.useNode();
        }
        ComposerKt.set(composer, contentLayout, setME);
        ComposerKt.set(composer, L, setLE);
        // Applies the key hash with the same setter pair used for the outer node, at the same
        // point in the sequence.
        MiscHelpers.applyNodeAndModifier(n2, composer, setInt, composer, setApi);
        ComposerKt.set(composer, modifier5, setModifier);
        // A blank title such as "  " emits only an empty group. This keeps the group structure the
        // same as when text is shown.
        if (!StringsKt.isBlank(this.title)) {
            composer2.startReplaceGroup(1123267717);
            TypographyToken typo = (TypographyToken)composer2.consume(TypographyLocal.KEY);
            TextStyle style = typo.heading;
            long l2 = ((ThemeColors)composer2.consume(ThemeWrapper.ColorsLocal)).muted;
            Modifier modifier4b = b_2.f(Modifier.Companion, 1.0f);
            // The title uses the heading style and the muted theme colour, with the same b_2.f
            // modifier as the column and titleMaxLines wrapped in TextAlign.
            Text.render(this.title, modifier4b, l2, 0L, null, null, 0L, new TextAlign(this.titleMaxLines), 0L, 2, false, 1, 0, null, style, composer, 48, 0x0C30, 0xd5f8);
            composer2.endGroup(false);
        } else {
            composer2.startReplaceGroup(1123678622);
            composer2.endGroup(false);
        }
        String str3 = this.subtitle;
        // Only null hides the subtitle. An empty string still emits a text node, unlike the blank
        // check used for the title.
        if (str3 != null) {
            composer2.startReplaceGroup(1123746512);
            TypographyToken tt = (TypographyToken)composer2.consume(TypographyLocal.KEY);
            Text.render(str3, null, ((ThemeColors)composer2.consume(ThemeWrapper.ColorsLocal)).textSecondary, 0L, null, null, 0L, null,  0L, 0, false, 0, 0, null, tt.caption,  composer, 0, 0, 0xfffa);
            composer2.endGroup(false);
        }
        else {
            composer2.startReplaceGroup(1123962334);
            composer2.endGroup(false);
        }

        // The footer is the last child of the column, after the title and subtitle.
        this.footer.invoke(ColumnScope.INSTANCE, composer, 6);
        // Closes the column node. The outer node is closed next, so these two ends must stay in
        // this order.
        composer2.endGroup(true);

        composer2.endGroup(true);
        return Unit.INSTANCE;
    }
}
