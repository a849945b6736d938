/*
 * Repeats one of two row composables from SettingsComponents as a Function2 with a Composer and an
 * Integer. Both rows get the same stored title, selection flag, callbacks, modifier,
 * focusRequester and icon.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SourceActionHandler implements Function2 {
    /**
     * 0 draws SettingsOptionRow and any other value draws SettingsChoiceRow. The eight stored
     * fields go to both calls in the same order, so either row receives the same inputs.
     */
    public final int mode;
    public final String title;
    public final boolean selected;
    public final Function0 onClick;
    public final u1.q_2 modifier;
    public final z1.x_2 focusRequester;
    public final Function0 onAction;
    public final h2.f_2 icon;
    /**
     * onSelectValue is a Function1 and comes last before the Composer in both calls.
     */
    public final Function1 onSelectValue;

    public SourceActionHandler(String title, boolean selected, Function0 onClick, u1.q_2 modifier, z1.x_2 focusRequester, Function0 onAction, h2.f_2 icon, Function1 onSelectValue, int changed, int mode) {
        this.mode = mode;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.onAction = onAction;
        this.icon = icon;
        this.onSelectValue = onSelectValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // This branch passes a fixed constant to the update call, while the other branch
                // passes 1. The constant is the only argument that differs between the two calls.
                int changed = app.state.ComposerKt.updateChangedFlags(100663297);
                SettingsComponents.SettingsOptionRow(this.title, this.selected, this.onClick, this.modifier, this.focusRequester, this.onAction, this.icon, this.onSelectValue, composer, changed);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = app.state.ComposerKt.updateChangedFlags(1);
                SettingsComponents.SettingsChoiceRow(this.title, this.selected, this.onClick, this.modifier, this.focusRequester, this.onAction, this.icon, this.onSelectValue, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
