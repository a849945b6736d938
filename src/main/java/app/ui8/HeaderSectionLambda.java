/*
 * Composes a row, centred vertically with the theme's spacing between its children, that holds an
 * optional indicator and then a text label. The indicator appears only when showIndicator is true.
 * It takes the theme border colour when the header is focused or active, and the secondary text
 * colour otherwise. The label uses the stored colour and the body text style. When the changed
 * mask reports no change, the composer may skip the whole row.
 */
package app.ui8;


import node.NodeSetters;
import animation.Delay;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.ArrangementSpec;
import app.dispatch.ColumnKt;
import app.dispatch.MeasurePolicy;
import app.image.AsyncImageKt;
import app.lambda.ColorKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.modifier.ModifierFactory;
import app.node.ComposeNodeCompanion;
import app.node.ComposeNodeFactory;
import app.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.theme2.ThemeColors;
import app.theme2.ThemeTokens;
import app.theme2.ThemeWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.theme.Text;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;

public final class HeaderSectionLambda implements Function2 {
    public final boolean showIndicator;
    public final boolean active;
    public final String text;
    public final long color;
    public final MutableState focusedState;

    public HeaderSectionLambda(boolean showIndicator, boolean active, String text, long color, MutableState focusedState) {
        this.showIndicator = showIndicator;
        this.active = active;
        this.text = text;
        this.color = color;
        this.focusedState = focusedState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj);
        int changed = ((Number) obj2).intValue();
        // (changed & 3) == 2 means the content is reported unchanged and bit 0 is clear, so the
        // composer may jump to the end of the group.
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            ArrangementSpec defaultArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy measurePolicy = ColumnKt.rowMeasurePolicy(Arrangement.spacedBy(ThemeTokens.theme.spacing), Alignment.Companion.getCenterVertically(), composerImpl, 48);
            // The composer's compound key hash is folded to an int and stored on the row node
            // below.
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap compositionLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier materializedModifier = ModifierFactory.materialize(composerImpl, modifierCompanion);
            ComposeUiNode.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = NodeSetters.factory;
            // A new layout node is created when the composer is inserting this slot for the first
            // time. Otherwise the existing node is reused, and the measure policy, locals, key
            // hash and modifier are written to it again.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composerImpl, compositionLocalMap, NodeSetters.setLocalMap);
            ComposerKt.set(composerImpl, Integer.valueOf(keyHash), NodeSetters.setKeyHash);
            ComposerKt.composeCommit(composerImpl, ComposeNodeCompanion.commitNode);
            ComposerKt.set(composerImpl, materializedModifier, NodeSetters.setModifier);
            if (this.showIndicator) {
                composerImpl.startGroup(1030655143);
                Modifier sizedModifier = androidx.compose.foundation.layout.b_2.n(modifierCompanion, HeaderMetrics.markerSize);
                // The size-change callback is created on the first composition and then
                // remembered, so onSizeChanged gets the same instance each time.
                Object sizeCallback = composerImpl.rememberedValue();
                if (sizeCallback == ComposerCompanion.Empty) {
                    sizeCallback = new Delay(25);
                    composerImpl.updateRememberedValue(sizeCallback);
                }
                Modifier sizeChangedModifier = ColorKt.onSizeChanged(sizedModifier, (Function1) sizeCallback);
                long indicatorColor;
                // The border colour is chosen if either focus or the active flag is set. Only when
                // both are false is the secondary text colour used. Reading focusedState here
                // recomposes the header when focus changes.
                if (!((Boolean) this.focusedState.getValue()).booleanValue() && !this.active) {
                    // The two colour branches open groups with different keys, so switching
                    // between them is tracked as a change of content.
                    composerImpl.startGroup(-1075117365);
                    indicatorColor = ((ThemeColors) composerImpl.consume(ThemeWrapper.ColorsLocal)).textSecondary;
                } else {
                    composerImpl.startGroup(-1075118647);
                    indicatorColor = ((ThemeColors) composerImpl.consume(ThemeWrapper.ColorsLocal)).border;
                }
                composerImpl.endGroup(false);
                AsyncImageKt.AsyncImage(sizeChangedModifier, indicatorColor, composerImpl, 6, 0);
                composerImpl.endGroup(false);
            } else {
                // An empty group stands in for the indicator, so the next call, the text, sits in
                // the same group position with or without an indicator.
                composerImpl.startGroup(1031144292);
                composerImpl.endGroup(false);
            }
            // The label sets only the text, the stored colour and the theme body style, and passes
            // zeros and nulls for every other option.
            Text.render(this.text, null, this.color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composerImpl.consume(TypographyLocal.key)).body, composerImpl, 0, 0, 65530);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
