/*
 * Captures a current value, a step, a bound and a Function1 callback; a nonzero id steps up capped
 * at the bound, id 0 steps down floored at it.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final /* synthetic */ class StepValueLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ Function1 f$3;

    /**
     * The id is the last argument even though it is stored first.
     */
    public /* synthetic */ StepValueLambda(int i, int i2, int i3, Function1 function1, int i4) {
        this.$r8$classId = i4;
        this.f$0 = i;
        this.f$1 = i2;
        this.f$2 = i3;
        this.f$3 = function1;
    }

    // Steps the value by f$1 towards the bound f$2 and reports it only when it changed.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.$r8$classId != 0) {
            int current = this.f$0;
            // Example: current 9, step 2, bound 10 gives 11, capped to 10, so the callback gets
            // 10; with current 10 nothing is sent.
            int next = RangesKt.coerceAtMost(this.f$1 + current, this.f$2);
            if (next != current) {
                this.f$3.invoke(Integer.valueOf(next));
            }
            return Unit.INSTANCE;
        }
        // f$0 never changes, so invoking the same instance again sends the same value; for
        // example, current 3, step 5, floor 0 gives -2, raised to 0.
        int current = this.f$0;
        int next = RangesKt.coerceAtLeast(current - this.f$1, this.f$2);
        if (next != current) {
            this.f$3.invoke(Integer.valueOf(next));
        }
        return Unit.INSTANCE;
    }
}
