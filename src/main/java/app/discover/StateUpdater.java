/*
 * A Function1 with two behaviors chosen by variant. Variant 0 takes a Boolean and writes a value
 * found among the items reachable from its source into a MutableState. Any other variant copies a
 * ContentGroup using the stored list, the position and the FetchResult's isNew flag.
 */
package app.discover;

import tmdb.ContentGroup;
import tmdb.FetchResult;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdater implements Function1 {
    public final int variant;
    public final Object source;
    public final int position;
    public final Object target;

    /**
     * Position comes first and variant second, the reverse of their field order.
     */
    public StateUpdater(int i, int i2, Object obj, Object obj2) {
        this.variant = i2;
        this.source = obj;
        this.position = i;
        this.target = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                f0.z listState = (f0.z) this.source;
                MutableState mutableState = (MutableState) this.target;
                // A false argument leaves the state untouched, so the last stored value stays; a
                // null argument throws on unboxing.
                if ((Boolean) obj) {
                    // Store the matching visible item's value, or null when the item is not visible
                    Iterator it = ((Iterable) listState.g().m).iterator();
                    Object match = null;
                    while (it.hasNext()) {
                        Object next = it.next();
                        // The first item whose a equals position wins; later matches are ignored.
                        if (((f0.p_2) (f0.i_2) next).a == this.position) {
                            match = next;
                            break;
                        }
                    }
                    f0.i_2 itemInfo = (f0.i_2) match;
                    mutableState.setValue(itemInfo != null ? Integer.valueOf(((f0.p_2) itemInfo).q) : null);
                }
                return Unit.INSTANCE;
            }
            // Every variant other than 0, negative ones included, takes this branch.
            default: {
                ArrayList arrayList = (ArrayList) this.source;
                FetchResult fetchResult = (FetchResult) this.target;
                ContentGroup group = (ContentGroup) obj;
                boolean isNew = fetchResult.isNew;
                return ContentGroup.copyWith(group, arrayList, this.position, isNew, false, 3);
            }
        }
    }
}
