/*
 * Binds an M3uPlaylist to a one-argument callback, so the pair can run as a no-argument Function0
 * that passes the playlist along and returns Unit.
 */
package app.ui5;

import iptv.M3uPlaylist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final M3uPlaylist item;

    public ItemClickAction(Function1 function1, M3uPlaylist m3uPlaylist, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = function1;
        this.item = m3uPlaylist;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches behave the same. Neither checks for null, so callback must be non-null
        // whatever caseIndex is.
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
