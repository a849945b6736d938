/*
 * A two-argument callback that unboxes both arguments as Long and writes them to the shared
 * TimeStateHolder, the first into position and the second into duration. It returns Unit.
 */
package app.ui.detail2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoLongSetter implements Function2 {
    public final int kind;
    public final TimeStateHolder handlers;

    public TwoLongSetter(TimeStateHolder timeStateHolder, int i) {
        this.kind = i;
        this.handlers = timeStateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 and every other kind value take the same steps, writing position before duration.
        // Both arguments must be non-null Longs, or the cast or unboxing throws.
        switch (this.kind) {
            case 0:
                long position = ((Long) obj).longValue();
                long duration = ((Long) obj2).longValue();
                TimeStateHolder timeStateHolder = this.handlers;
                timeStateHolder.position.setLongValue(position);
                timeStateHolder.duration.setLongValue(duration);
                return Unit.INSTANCE;
            default:
                long position2 = ((Long) obj).longValue();
                long duration2 = ((Long) obj2).longValue();
                TimeStateHolder timeStateHolder2 = this.handlers;
                timeStateHolder2.position.setLongValue(position2);
                timeStateHolder2.duration.setLongValue(duration2);
                return Unit.INSTANCE;
        }
    }
}
