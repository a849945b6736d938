/*
 * Compose restart callback: when invoked with a Composer, it calls
 * SettingsComponents.SettingsSwitchIndicator again with the two flags captured at construction.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes SettingsSwitchIndicator with the captured flags.
 */
public final class BooleanArgLambda implements Function2 {
    public final boolean first;
    public final boolean second;

    public BooleanArgLambda(int original, boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
        ((Integer) arg1).intValue();
        // The flags for the re-invocation come from the constant 1 run through updateChangedFlags,
        // not from the incoming argument.
        int changed = app.state.ComposerKt.updateChangedFlags(1);
        SettingsComponents.SettingsSwitchIndicator(this.first, this.second, composer, changed);
        return Unit.INSTANCE;
    }
}
