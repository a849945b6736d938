/*
 * Writes fixed values into three MutableState holders captured at construction, with kind choosing
 * which values. Kinds 0 and 1 clear the first two states and store a TrackingProvider in the
 * third. Every other kind goes through the SidebarKt setters.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import tracking.TrackingProvider;
import app.di.SidebarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderResetAction implements Function0 {

    // 0 and 1 reset the selection to a tracking provider; the others update the sidebar state.
    public final int kind;
    public final MutableState firstState;

    public final MutableState secondState;

    public final MutableState thirdState;

    public ProviderResetAction(MutableState mutableState, MutableState secondState, MutableState thirdState, int kind) {
        this.kind = kind;
        this.firstState = mutableState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    /**
     * No state is read before it is written, so the result does not depend on what the states held
     * before.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Both earlier selections are cleared before the provider is stored. Kind 0 stores
            // TRAKT, and kind 1 stores the other constant shown below.
            case 0:
                this.firstState.setValue(null);
                this.secondState.setValue(null);
                this.thirdState.setValue(TrackingProvider.TRAKT);
                return Unit.INSTANCE;
            case 1:
                this.firstState.setValue(null);
                this.secondState.setValue(null);
                this.thirdState.setValue(TrackingProvider.IXRIVO);
                return Unit.INSTANCE;
            // Kind 2 and every kind above 1 make the same three calls: settings selected set to
            // true, menu open set to false and expanded set to true. The states must be of the
            // types those setters accept.
            case 2:
                SidebarKt.setSettingsSelected(this.firstState, true);
                SidebarKt.setMenuOpen(this.secondState, false);
                SidebarKt.setExpanded(this.thirdState, true);
                return Unit.INSTANCE;
            default:
                SidebarKt.setSettingsSelected(this.firstState, true);
                SidebarKt.setMenuOpen(this.secondState, false);
                SidebarKt.setExpanded(this.thirdState, true);
                return Unit.INSTANCE;
        }
    }
}
