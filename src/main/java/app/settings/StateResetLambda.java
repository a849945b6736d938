/*
 * On invoke, writes a fixed value into the captured MutableState, chosen by the id: 1 sets
 * StreamLimitMode.MAX_PER_QUALITY, 2 sets MAX_PER_RESOLUTION, and any other id, 0 included, clears
 * the state to null.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class StateResetLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MutableState f$0;

    public /* synthetic */ StateResetLambda(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.f$0 = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 1:
                this.f$0.setValue(StreamLimitMode.MAX_PER_QUALITY);
                return Unit.INSTANCE;
            case 2:
                this.f$0.setValue(StreamLimitMode.MAX_PER_RESOLUTION);
                return Unit.INSTANCE;
            // Ids 0, 3 and above, and negative ids all clear the state here.
            default:
                this.f$0.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
