/*
 * Runs when a cast member is clicked. It always hands the member to onCast. Only when isLast is
 * true and count is above zero does it also write false to visibleState and then call onDismiss.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.MetaCastMember;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CastMemberClickAction implements Function0 {
    public final Function1 onCast;
    public final MetaCastMember member;
    public final boolean isLast;
    public final int count;
    public final Function0 onDismiss;
    public final androidx.compose.runtime.MutableState visibleState;

    public CastMemberClickAction(Function1 function1, MetaCastMember metaCastMember, boolean z, int i, Function0 function0, androidx.compose.runtime.MutableState mutableState) {
        this.onCast = function1;
        this.member = metaCastMember;
        this.isLast = z;
        this.count = i;
        this.onDismiss = function0;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        this.onCast.invoke(this.member);
        // Both conditions must hold. With count 0, or a member that is not last, only onCast runs
        // and visibleState keeps its value.
        if (this.isLast && this.count > 0) {
            this.visibleState.setValue(Boolean.FALSE);
            // The state is set to false before onDismiss runs, so the hidden value is already
            // stored when the callback starts.
            this.onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
