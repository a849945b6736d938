/*
 * Forwards a captured set of text-field settings to Prober.a, skipping when the Compose runtime
 * allows. When leading content exists, a remembered semantics block and padding from PreviewCard.d
 * are built first, and the caller's modifier is combined with them and then sized. A remembered
 * decoration built from OverlayLambda captures the label, flags, leading and trailing slots,
 * config and shape. It goes to Prober.a along with a SolidColor made from the config color.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.internal.ComposableLambda;
import app.composable.ComposableLambda2;
import app.dispatch.PaddingModifiers;
import app.input.TextTransformation;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.Modifier;
import app.navigation.NavRouteBuilder;
import app.semantics.SemanticsModifiers;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state3.Prober;
import app.state3.TextFieldActions;
import app.state3.TextFieldOptions;
import androidx.compose.ui.text.TextStyle;
import app.ui.popup.PreviewCard;
import app.util.log.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageContent implements Function2 {
    public final Modifier modifier;
    public final Function2 leadingContent;
    /**
     * Supplies the color in its field i for the SolidColor brush and is also handed to the
     * decoration lambda.
     */
    public final ButtonState config;
    /**
     * Goes to Prober.a as its first argument and is also captured by the decoration lambda.
     */
    public final String label;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final TextFieldOptions colors;
    public final TextFieldActions interactionSource;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final TextTransformation keyboardOptions;
    public final EventBus inputState;
    public final Function2 trailingContent;
    public final Shape shape;

    public ErrorMessageContent(Modifier modifier, Function2 leadingContent, ButtonState config, String label, Function1 onValueChange, boolean enabled, boolean readOnly, TextStyle textStyle, TextFieldOptions colors, TextFieldActions interactionSource, boolean singleLine, int maxLines, int minLines, TextTransformation keyboardOptions, EventBus inputState, Function2 trailingContent, Shape shape) {
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.config = config;
        this.label = label;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.keyboardOptions = keyboardOptions;
        this.inputState = inputState;
        this.trailingContent = trailingContent;
        this.shape = shape;
    }

    /**
     * obj is the Composer and obj2 a Number holding the changed flags. A value of 2 in the low two
     * bits passes false as the first shouldExecute argument, and bit 0 is the force flag.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldCompose, force)) {
            Function2 leading = this.leadingContent;
            // Starts as the empty Modifier.Companion, so without leading content nothing is added
            // after this.modifier.
            Modifier modifier2 = Modifier.Companion;
            if (leading != null) {
                // Each branch opens a replace group with its own key, so the remembered value here
                // stays tied to this branch when leading content appears or goes away.
                composerImpl.startReplaceGroup(-903490605);
                Object properties = composerImpl.rememberedValue();
                // The NavRouteBuilder is created only on the first composition of this group and
                // is reused afterwards as the semantics block.
                if (properties == ComposerCompanion.Empty) {
                    properties = new NavRouteBuilder(24);
                    composerImpl.updateRememberedValue(properties);
                }
                modifier2 = PaddingModifiers.x(SemanticsModifiers.a(modifier2, true, (Function1) properties), 0.0f, PreviewCard.d(composer), 0.0f, 0.0f, 13);
                composerImpl.endReplaceGroup();
            } else {
                // This empty group keeps the group structure parallel to the leading branch.
                composerImpl.startReplaceGroup(-903106918);
                composerImpl.endReplaceGroup();
            }
            // The caller's modifier comes first, followed by the semantics and padding built
            // above.
            Modifier combinedModifier = this.modifier.d(modifier2);
            composerImpl.consume(AndroidCompositionLocals_androidKt.a);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b);
            context.getResources().getString(com.teltavan.tv.R.string.default_error_message);
            float spacing = PreviewCard.a_3;
            Modifier sizedModifier = b_2.a(combinedModifier, AuthService.c, AuthService.b);
            ButtonState buttonState = this.config;
            SolidColor solidColor = new SolidColor(buttonState.i);
            String text = this.label;
            // The decoration is keyed by a fixed number through ComposableLambda2.e and captures
            // the same label, flags, slots, config and shape that the field uses.
            ComposableLambda decoration = ComposableLambda2.e(-1189274459, new OverlayLambda(text, this.enabled, this.singleLine, this.keyboardOptions, this.inputState, this.leadingContent, this.trailingContent, buttonState, this.shape), composer);
            // The brush and the decoration are passed after inputState; the slot after
            // keyboardOptions gets null.
            Prober.a(text, this.onValueChange, sizedModifier, this.enabled, this.readOnly, this.textStyle, this.colors, this.interactionSource, this.singleLine, this.maxLines, this.minLines, this.keyboardOptions, null, this.inputState, solidColor, decoration, composer, 0, 196608, 4096);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
