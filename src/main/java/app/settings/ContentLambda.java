/*
 * Compose restart callback for an action card. It captures every argument that
 * SettingsComponents.SettingsActionCard needs and, when invoked with a Composer, calls it again
 * with those values in the same order. The last three int fields do not reach the card as plain
 * values: they supply its two changed-flags words and its final int argument.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes SettingsActionCard with the captured arguments.
 */
public final class ContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final Function0 onClick;
    public final u1.q_2 colors;
    public final Function0 onLongClick;
    public final boolean enabledFlag;
    public final h2.f_2 textStyle;
    public final h2.f_2 iconStyle;
    public final long spacing;
    public final h2.f_2 modifierStyle;
    public final Integer maxLines;
    public final float weight;
    public final long color;
    public final int paddingDp;
    public final int widthDp;
    public final int heightDp;

    /**
     * The parameters mirror SettingsActionCard's argument order. Several share a type (three
     * Strings, two Function0s, three style values), so swapping a pair still compiles but sends a
     * value to the wrong parameter.
     */
    public ContentLambda(String title, String subtitle, String hint, Function0 onClick, u1.q_2 colors, Function0 onLongClick, boolean enabledFlag, h2.f_2 textStyle, h2.f_2 iconStyle, long spacing, h2.f_2 modifierStyle, Integer maxLines, float weight, long color, int paddingDp, int widthDp, int heightDp) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.onClick = onClick;
        this.colors = colors;
        this.onLongClick = onLongClick;
        this.enabledFlag = enabledFlag;
        this.textStyle = textStyle;
        this.iconStyle = iconStyle;
        this.spacing = spacing;
        this.modifierStyle = modifierStyle;
        this.maxLines = maxLines;
        this.weight = weight;
        this.color = color;
        this.paddingDp = paddingDp;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Despite its name, paddingDp becomes the first changed-flags word, ORed with 1 first (6
        // becomes 7). widthDp becomes the second flags word unchanged, and heightDp is passed as
        // the final int argument.
        int changed = app.state.ComposerKt.updateChangedFlags(this.paddingDp | 1);
        int changed1 = app.state.ComposerKt.updateChangedFlags(this.widthDp);
        SettingsComponents.SettingsActionCard(this.title, this.subtitle, this.hint, this.onClick, this.colors, this.onLongClick, this.enabledFlag, this.textStyle, this.iconStyle, this.spacing, this.modifierStyle, this.maxLines, this.weight, this.color, composer, changed, changed1, this.heightDp);
        return Unit.INSTANCE;
    }
}
