/*
 * Handles one click on a ChannelHit. In selection mode it adds or removes the hit's streamUrl in
 * the selected set held in Compose state. Otherwise it hands the hit to onSelect and then calls
 * onDone.
 */
package app.ui5;

import java.util.Set;

import iptv.ChannelHit;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionToggle implements Function0 {
    public final boolean $deselect;
    public final ChannelHit $item;
    public final Function1 $onSelect;
    public final androidx.compose.runtime.MutableState $selectedItems;
    public final Function0 $onDone;
    public final androidx.compose.runtime.MutableState $selectionMode;

    public SelectionToggle(boolean deselect, ChannelHit channelHit, Function1 onSelect, Function0 onDone, androidx.compose.runtime.MutableState selectionMode, androidx.compose.runtime.MutableState selectedItems) {
        this.$deselect = deselect;
        this.$item = channelHit;
        this.$onSelect = onSelect;
        this.$onDone = onDone;
        this.$selectionMode = selectionMode;
        this.$selectedItems = selectedItems;
    }

    @Override
    public final Object invoke() {
        ChannelHit item = this.$item;
        String key = item.streamUrl;
        if (Items.isSelecting(this.$selectionMode)) {
            androidx.compose.runtime.MutableState selected = this.$selectedItems;
            // plus and minus return a new Set, which is written back as the state's value. Whether
            // the key is added or removed is fixed by $deselect at construction. For example, {a}
            // with key b becomes {a, b}. Adding a present key, or removing an absent one, leaves
            // the contents unchanged.
            selected.setValue(this.$deselect ? SetsKt.minus((Set) selected.getValue(), key) : SetsKt.plus((Set) selected.getValue(), key));
        } else {
            this.$onSelect.invoke(item);
            this.$onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
