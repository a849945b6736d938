/*
 * Repeats a call to SettingsScreenKt.SettingsScreen as a Function2 that takes a Composer and an
 * Integer. The stored inputs are a flag, seven callbacks and two view models.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionHandler implements Function2 {
    /**
     * Only the switch in invoke reads this. Mode 0 and every other value lead to the same
     * SettingsScreen call with the same arguments and the fixed value 1, so mode has no effect on
     * output.
     */
    public final int mode;
    public final boolean enabledFlag;
    /**
     * The seven Function0 callbacks are passed by position, starting with onAction1. Reordering
     * the fields or the arguments still compiles because the types match, but each action then
     * lands in a different slot.
     */
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final Function0 onAction7;
    /**
     * Both view models are passed as stored, after the callbacks and before the Composer.
     */
    public final ProfileSyncViewModel profileSyncViewModel;
    public final ExperienceModeViewModel experienceModeViewModel;

    public ScreenActionHandler(boolean enabledFlag, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, Function0 onAction6, Function0 onAction7, ProfileSyncViewModel profileSyncViewModel, ExperienceModeViewModel experienceModeViewModel, int changed, int mode) {
        this.mode = mode;
        this.enabledFlag = enabledFlag;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.profileSyncViewModel = profileSyncViewModel;
        this.experienceModeViewModel = experienceModeViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // obj2 must be a non-null Integer. Its value is thrown away after the type check.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed = app.state.ComposerKt.updateChangedFlags(1);
                SettingsScreenKt.SettingsScreen(this.enabledFlag, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.onAction7, this.profileSyncViewModel, this.experienceModeViewModel, composer, changed);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = app.state.ComposerKt.updateChangedFlags(1);
                SettingsScreenKt.SettingsScreen(this.enabledFlag, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.onAction7, this.profileSyncViewModel, this.experienceModeViewModel, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
