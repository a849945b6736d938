/*
 * Stores the inputs of SettingsAction.DisplaySection and repeats that call when invoked as a
 * Function2 with a Composer and an Integer. The inputs are a display-mode snapshot, two switching
 * flags, a focusRequester argument and four callbacks.
 */
package app.settings;

import autonext.DisplayModeSnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaybackActionHandler implements Function2 {
    /**
     * Chooses a branch in invoke. The three branches (0, 1 and any other value) make the same call
     * with the same arguments, so the value does not change what is drawn.
     */
    public final int mode;
    public final DisplayModeSnapshot snapshot;
    public final boolean frameRateSwitching;
    public final boolean resolutionSwitching;
    public final z1.x_2 focusRequester;
    /**
     * The four callbacks go to DisplaySection in order, onAction1 to onAction4. They all share the
     * type Function0, so swapping two still compiles but changes which action runs.
     */
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;

    public PlaybackActionHandler(DisplayModeSnapshot snapshot, boolean frameRateSwitching, boolean resolutionSwitching, z1.x_2 focusRequester, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, int changed, int mode) {
        this.mode = mode;
        this.snapshot = snapshot;
        this.frameRateSwitching = frameRateSwitching;
        this.resolutionSwitching = resolutionSwitching;
        this.focusRequester = focusRequester;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The Integer check on the next line fails fast: null throws NullPointerException
                // and any other type throws ClassCastException. The value is not used.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Every branch gives the update call the same fixed constant, which does not
                // depend on any field.
                int changed = app.state.ComposerKt.updateChangedFlags(12585993);
                SettingsAction.DisplaySection(this.snapshot, this.frameRateSwitching, this.resolutionSwitching, this.focusRequester, this.onAction1, this.onAction2, this.onAction3, this.onAction4, composer, changed);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = app.state.ComposerKt.updateChangedFlags(12585993);
                SettingsAction.DisplaySection(this.snapshot, this.frameRateSwitching, this.resolutionSwitching, this.focusRequester, this.onAction1, this.onAction2, this.onAction3, this.onAction4, composer2, changed2);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = app.state.ComposerKt.updateChangedFlags(12585993);
                SettingsAction.DisplaySection(this.snapshot, this.frameRateSwitching, this.resolutionSwitching, this.focusRequester, this.onAction1, this.onAction2, this.onAction3, this.onAction4, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
