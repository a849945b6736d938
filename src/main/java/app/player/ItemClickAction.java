/*
 * Click callback for a subtitle language rail item: invoke passes the item's key to onSelect and
 * returns Unit. Both kind branches make the same call, so kind does not change the result.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final SubtitleLanguageRailItem item;

    public ItemClickAction(Function1 onSelect, SubtitleLanguageRailItem item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        // item.key is read before the switch, so a null item throws NullPointerException whatever
        // kind is.
        String key = item.key;
        switch (kind) {
            case 0:
                onSelect.invoke(key);
                return Unit.INSTANCE;
            default:
                onSelect.invoke(key);
                return Unit.INSTANCE;
        }
    }
}
