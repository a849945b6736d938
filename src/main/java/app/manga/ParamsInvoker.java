/*
 * Stores the inputs of one parameter row and, when Compose invokes it, draws that row through
 * SettingsRow.renderParamsRow with them. The incoming change flags are only unboxed, so a
 * non-Number argument throws. Fresh flags are always passed on, and the constructor's flags
 * argument is not stored.
 */
package app.manga;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsInvoker implements Function2 {
    public final int index;
    public final Function0 onClick;
    public final Function1 onChange;
    public final double scale;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        SettingsRow.renderParamsRow(this.index, this.scale, this.onClick, this.onChange, composer, ComposerKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }

    public ParamsInvoker(int index, double scale, Function0 onClick, Function1 onChange, int flags) {
        this.index = index;
        this.scale = scale;
        this.onClick = onClick;
        this.onChange = onChange;
    }
}
