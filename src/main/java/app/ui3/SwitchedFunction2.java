/*
 * Runs one of two settings composables with the held HomeViewModel2 and action as a two-argument
 * function over a Composer. The variant picks HomeSettingsScreen for 0 and SettingsScreen for any
 * other value. The second invoke argument is never read.
 */
package app.ui3;

import app.settings.HomeViewModel2;
import app.settings.SettingsActionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchedFunction2 implements Function2 {
    public final int variant;
    public final HomeViewModel2 viewModel;
    public final Function0 action;

    /**
     * The variant comes from i2. The int i is not stored.
     */
    public SwitchedFunction2(HomeViewModel2 homeViewModel2, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.viewModel = homeViewModel2;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same view model, action and flag value. Only the target
        // composable differs.
        switch (this.variant) {
            case 0:
                HomeScreensKt.HomeSettingsScreen(this.viewModel, this.action, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                SettingsActionKt.SettingsScreen(this.viewModel, this.action, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
