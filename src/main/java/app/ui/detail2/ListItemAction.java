/*
 * Captures the arguments for CommentsEvent.ListContent and replays them when invoked with a
 * Composer: a list, a title, a float weight, three FocusRequesters, a label, a count and five
 * callbacks. invoke computes a flag word from a constant and passes it between the Composer and
 * the stored span, then returns Unit.INSTANCE. The branch field picks a switch arm, but both arms
 * make the identical call, so the outcome does not depend on it.
 */
package app.ui.detail2;

import java.util.List;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemAction implements Function2 {
    /**
     * Taken from the last constructor parameter; case 0 and the path after the switch make the
     * same ListContent call, so any value behaves the same.
     */
    public final int branch;
    public final List items;
    public final String title;
    public final float weight;
    public final FocusRequester requester1;
    public final FocusRequester requester2;
    public final FocusRequester requester3;
    public final String label;
    public final int count;
    public final Function0 onClick;
    public final Function1 onLongClick;
    public final Function1 onSelect;
    public final Function1 onLeft;
    public final Function1 onRight;
    /**
     * Taken from the second-to-last constructor parameter and passed as ListContent's final
     * argument, after the flag word.
     */
    public final int span;

    /**
     * The list comes first here even though branch is assigned first; the parameters from the list
     * through the fifth callback map one-to-one onto the fields of the same order.
     */
    public ListItemAction(List list, String string, float f, FocusRequester focusRequester, FocusRequester focusRequester2, FocusRequester focusRequester3, String string2, int n, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int n2, int n3, int n4) {
        this.branch = n4;
        this.items = list;
        this.title = string;
        this.weight = f;
        this.requester1 = focusRequester;
        this.requester2 = focusRequester2;
        this.requester3 = focusRequester3;
        this.label = string2;
        this.count = n;
        this.onClick = function0;
        this.onLongClick = function1;
        this.onSelect = function12;
        this.onLeft = function13;
        this.onRight = function14;
        this.span = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.branch) {
            case 0: {
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // Fixed flag value, the same in both arms, independent of any stored state.
                int n = ComposerKt.updateChangedFlags((int)196609);
                CommentsEvent.ListContent(this.items, this.title, this.weight, this.requester1, this.requester2, this.requester3, this.label, this.count, this.onClick, this.onLongClick, this.onSelect, this.onLeft, this.onRight, composer, n, this.span);
                return Unit.INSTANCE;
            }
        }
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        int n = ComposerKt.updateChangedFlags((int)196609);
        CommentsEvent.ListContent(this.items, this.title, this.weight, this.requester1, this.requester2, this.requester3, this.label, this.count, this.onClick, this.onLongClick, this.onSelect, this.onLeft, this.onRight, composer, n, this.span);
        return Unit.INSTANCE;
    }
}
