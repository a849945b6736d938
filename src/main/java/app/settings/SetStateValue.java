/*
 * A Function0 that writes a fixed value into one shared MutableState each time it is invoked. Kind
 * 0 stores HomeSection.HOME_LAYOUT, and any other kind stores Boolean.TRUE.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
public final class SetStateValue implements Function0 {
    public final int kind;
    public final MutableState $debugOverride$delegate;

    public SetStateValue(MutableState mutableState, int kind) {
        this.kind = kind;
        this.$debugOverride$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // The kind is fixed at construction, so an instance always writes the same value. Any kind
        // other than 0, such as 1 or 5, takes the default branch.
        switch (this.kind) {
            case 0:
                this.$debugOverride$delegate.setValue(HomeSection.HOME_LAYOUT);
                return Unit.INSTANCE;
            default:
                this.$debugOverride$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
