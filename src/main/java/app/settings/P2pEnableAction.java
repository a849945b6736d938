/*
 * A no-argument Kotlin callback that, whatever $variant it was built with, turns on P2P through
 * the view model's torrentSettings and then sets the $flag state to false, returning Unit.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class P2pEnableAction implements Function0 {
    public final /* synthetic */ MutableState $flag;
    public final /* synthetic */ PlayerSettingsViewModel $store;
    public final /* synthetic */ int $variant;

    /**
     * Keeps the view model and state references as given; invoke dereferences both, so neither may
     * be null.
     */
    public /* synthetic */ P2pEnableAction(PlayerSettingsViewModel playerSettingsViewModel, MutableState mutableState, int variant) {
        this.$variant = variant;
        this.$store = playerSettingsViewModel;
        this.$flag = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$store.torrentSettings.setP2pEnabled(true);
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.$store.torrentSettings.setP2pEnabled(true);
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
