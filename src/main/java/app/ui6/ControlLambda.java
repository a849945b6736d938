/*
 * Composable callback that captures an AnnotatedString, a u1.q_2 and an f3.q0_2. It re-calls
 * CodeText.inlineText when kind is 0, and CodeText.blockText for any other kind. Both paths pass
 * the stored flags with bit 0 set as the changed value.
 */
package app.ui6;

import app.codetext.CodeText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ControlLambda implements Function2 {
    public final int kind;
    public final androidx.compose.ui.text.AnnotatedString first;
    public final u1.q_2 second;
    public final f3.q0_2 third;
    public final int flags;

    public ControlLambda(androidx.compose.ui.text.AnnotatedString text, u1.q_2 modifier, f3.q0_2 textStyle, int i, int kind) {
        this.kind = kind;
        this.first = text;
        this.second = modifier;
        this.third = textStyle;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Number) changed).intValue();
        switch (i) {
            case 0:
                // For example, stored flags of 0 become 1, and flags that are already odd are
                // unchanged, before updateChangedFlags.
                int updatedFlags = app.state.ComposerKt.updateChangedFlags(this.flags | 1);
                CodeText.inlineText(this.first, this.second, this.third, c, updatedFlags);
                break;
            // Any kind other than 0, not just 1, renders as a block.
            default:
                int updatedFlags2 = app.state.ComposerKt.updateChangedFlags(this.flags | 1);
                CodeText.blockText(this.first, this.second, this.third, c, updatedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
