/*
 * Zero-argument callback that removes its ChannelHit through the view model when kind is 0 and
 * selects it for any other kind, returning Unit; unlike DismissAction it clears no pending holder.
 */
package app.ui5;

import iptv.ChannelHit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemActionCallback implements Function0 {
    public final int kind;
    public final AuthStatus viewModel;
    public final ChannelHit item;

    public ItemActionCallback(AuthStatus authStatus, ChannelHit item, int i) {
        kind = i;
        viewModel = authStatus;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.removeItem(item);
                return Unit.INSTANCE;
            default:
                viewModel.selectItem(item);
                return Unit.INSTANCE;
        }
    }
}
