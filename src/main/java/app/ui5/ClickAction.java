/*
 * Wraps a channel-click callback and one HardcodedChannel into a no-argument action. Invoking it
 * passes the stored channel to the handler and returns Unit, and both switch branches do exactly
 * that, so caseIndex does not change the outcome.
 */
package app.ui5;

import app.channels.HardcodedChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAction implements Function0 {
    public final int caseIndex;
    public final Function1 handler;
    public final HardcodedChannel target;

    public ClickAction(Function1 onChannelClick, HardcodedChannel channel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = onChannelClick;
        this.target = channel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                handler.invoke(target);
                return Unit.INSTANCE;
            default:
                handler.invoke(target);
                return Unit.INSTANCE;
        }
    }

}
