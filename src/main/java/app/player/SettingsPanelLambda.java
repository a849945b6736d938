/*
 * Composable lambda with two bodies chosen by a fixed branch number. Branch 0 calls
 * SubtitleStyleKt.SectionHeader and hands it content made by o1.x_2.e from a new
 * SettingsPanelLambda with branch 1 and the same update callback, settings and focus requester.
 * That inner instance calls ActionButton twice with a CaptionLabel between them. The label shows
 * fontSizePercent, and each button's action is remembered against the callback and the settings.
 */
package app.player;

import com.teltavan.tv.data.local.SubtitleStyleSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsPanelLambda implements Function2 {
    /**
     * 0 selects the header body; every other value selects the button row.
     */
    public final int switching_field;
    public final Function1 onUpdate;
    public final SubtitleStyleSettings settings;
    public final z1.x_2 focusRequester;

    public SettingsPanelLambda(Function1 onUpdate, SubtitleStyleSettings settings, z1.x_2 focusRequester, int switchingField) {
        this.switching_field = switchingField;
        this.onUpdate = onUpdate;
        this.settings = settings;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any value other than 0 takes the default body, not just 1.
        switch (switching_field) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int flags = (Integer) obj2;
                    // render is false only when the low two bits are 2; bit 0 forces execution
                    // even when skipping would be allowed.
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.shouldExecute(render, force)) {
                        // The nested branch-1 instance is built again on each execution of this
                        // body and carries the same three values down.
                        SubtitleStyleKt.SectionHeader(null,
                                o1.x_2.e(1146976005, new SettingsPanelLambda(this.onUpdate, settings, focusRequester, 1), composer),
                                composer, 48, 1);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int flags = (Integer) obj2;
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.shouldExecute(render, force)) {
                        h2.f_2 decreaseIcon = vb.a_2.n();
                        Function1 update = this.onUpdate;
                        boolean updateChanged = composerImpl.changed(update);
                        SubtitleStyleSettings current = settings;
                        // The non-short-circuit OR runs both changed calls so each key keeps its
                        // slot on every pass.
                        boolean decreaseChanged = updateChanged | composerImpl.changed(current);
                        Object rememberedDecrease = composerImpl.rememberedValue();
                        Object empty = app.state.ComposerCompanion.Empty;
                        // A new action with code 10 replaces the stored one when either key
                        // changed or when the slot is still Empty on first composition.
                        if (decreaseChanged || rememberedDecrease == empty) {
                            rememberedDecrease = new PlayerSettingAction(update, current, 10);
                            composerImpl.updateRememberedValue(rememberedDecrease);
                        }
                        // Only this first button gets a modifier carrying focusRequester; the
                        // second button receives null.
                        SubtitleStyleKt.ActionButton(decreaseIcon, (Function0) rememberedDecrease, z1.d_2.d(androidx.compose.ui.Modifier.Companion, focusRequester),
                                composer, 0, 0);
                        // Shows the raw integer followed by a percent sign, e.g. 120 becomes
                        // "120%".
                        SubtitleStyleKt.CaptionLabel(current.fontSizePercent + "%", composer, 0);
                        h2.f_2 increaseIcon = v7.d_2.c();
                        // The second action repeats the same key checks in its own slots, so the
                        // two remembered actions are stored and rebuilt independently.
                        boolean increaseChanged = composerImpl.changed(update) | composerImpl.changed(current);
                        Object rememberedIncrease = composerImpl.rememberedValue();
                        if (increaseChanged || rememberedIncrease == empty) {
                            // Code 11 distinguishes this action from the code-10 one, since both
                            // capture the same callback and settings.
                            rememberedIncrease = new PlayerSettingAction(update, current, 11);
                            composerImpl.updateRememberedValue(rememberedIncrease);
                        }
                        SubtitleStyleKt.ActionButton(increaseIcon, (Function0) rememberedIncrease, null, composer, 0, 4);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
