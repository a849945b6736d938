package app.ui3;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Variants 0 and 1 return the same Pair, and any other variant returns a Boolean.
 */
public final class PagerStateSupplier implements Function0 {
    public final int variant;
    public final f0.z state;

    public PagerStateSupplier(f0.z state, int i) {
        this.variant = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    f0.z state = this.state;
                    f0.i_2 lastItem = (f0.i_2) CollectionsKt.lastOrNull(state.g().m);
                    // An empty list gives index 0, so the pair becomes (0, p).
                    int lastIndex = lastItem != null ? ((f0.p_2) lastItem).a : 0;
                    int total = state.g().p;
                    return TuplesKt.to(lastIndex, total);
                }
            case 1:
                {
                    f0.z state = this.state;
                    f0.i_2 lastItem = (f0.i_2) CollectionsKt.lastOrNull(state.g().m);
                    int lastIndex = lastItem != null ? ((f0.p_2) lastItem).a : 0;
                    int total = state.g().p;
                    return TuplesKt.to(lastIndex, total);
                }
            default:
                {
                    f0.z state = this.state;
                    return state.d.b.h() > 0 || state.d.c.h() > 0;
                }
        }
    }
}
