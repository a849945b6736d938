/*
 * Replays IndexMapper.render with a stored view model and Modifier when invoked with a Composer,
 * forwarding changedFlags with its lowest bit set. Both switch branches make the identical call,
 * so the id does not change what is drawn.
 */
package app.player;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
public final class ParamsRecomposer implements Function2 {
    public final int id;
    public final int changedFlags;
    public final PlayerViewModel viewModel;
    public final Modifier modifier;

    /**
     * changedFlags comes before id; both are ints, so swapping them at a call site still compiles.
     */
    public ParamsRecomposer(PlayerViewModel playerViewModel, Modifier modifier2, int changedFlags, int id) {
        this.id = id;
        this.viewModel = playerViewModel;
        this.modifier = modifier2;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                ((Number) obj2).intValue();
                // The Number argument was unboxed and dropped above; changedFlags itself is never
                // modified, so each call sends the same value.
                int flags = ComposerKt.updateChangedFlags(this.changedFlags | 1);
                IndexMapper.render(this.viewModel, this.modifier, (Composer) obj, flags);
                return Unit.INSTANCE;
            }
            default: {
                ((Number) obj2).intValue();
                int flags = ComposerKt.updateChangedFlags(this.changedFlags | 1);
                IndexMapper.render(this.viewModel, this.modifier, (Composer) obj, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
