/*
 * Replays PlayerComponents.drawSeekBar with a stored view model and float when invoked with a
 * Composer. The constructor's flags argument is dropped, so every call sends the fixed value 9
 * through updateChangedFlags; the Number passed to invoke is unboxed and ignored.
 */
package app.player;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatParamUpdater implements Function2 {
    public final PlayerViewModel viewModel;
    public final float value;

    public FloatParamUpdater(PlayerViewModel playerViewModel, float value, int flags) {
        this.viewModel = playerViewModel;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Composer) obj).getClass();
        ((Number) obj2).intValue();
        int flags = ComposerKt.updateChangedFlags(9);
        PlayerComponents.drawSeekBar(this.viewModel, this.value, (Composer) obj, flags);
        return Unit.INSTANCE;
    }
}
