/*
 * Zero-argument callback that acts on one ChannelHit through the view model: kind 0 removes it,
 * any other kind selects it, and in both cases pendingItem is then set to null.
 */
package app.ui5;

import iptv.ChannelHit;
import app.state.ValueHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final int kind;
    public final AuthStatus viewModel;
    public final ChannelHit item;
    public final ValueHolder pendingItem;

    public DismissAction(AuthStatus authStatus, ChannelHit item, ValueHolder pendingItem, int i) {
        kind = i;
        viewModel = authStatus;
        this.item = item;
        this.pendingItem = pendingItem;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.removeItem(item);
                // Clearing comes after the view-model call, so pendingItem still holds its value
                // while removeItem runs.
                pendingItem.setValue(null);
                return Unit.INSTANCE;
            default:
                viewModel.selectItem(item);
                pendingItem.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
