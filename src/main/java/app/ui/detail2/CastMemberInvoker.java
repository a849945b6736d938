/*
 * A zero-argument callback that passes its stored cast member to a one-argument click function and
 * returns Unit.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.MetaCastMember;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CastMemberInvoker implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final MetaCastMember member;

    public CastMemberInvoker(Function1 function1, MetaCastMember metaCastMember, int i) {
        this.kind = i;
        this.onClick = function1;
        this.member = metaCastMember;
    }

    @Override
    public final Object invoke() {
        // Case 0 and every other kind value make the same call, so whatever int kind holds,
        // onClick gets member once.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.member);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.member);
                return Unit.INSTANCE;
        }
    }
}
