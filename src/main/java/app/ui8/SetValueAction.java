/*
 * A no-argument callback that writes the stored library item into a mutable state. The card row
 * builds it with kind 0 so that selecting a card records its item.
 */
package app.ui8;

import app.home.LibraryItem;
import app.shape.Alignment2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0 {
    public final int kind;
    public final LibraryItem item;
    public final MutableState state;

    public SetValueAction(LibraryItem item, MutableState state, int kind) {
        this.kind = kind;
        this.item = item;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both kinds end in the same setValue, so the kind affects only the field read before it.
        // Composables that read the state are recomposed after the write.
        switch (this.kind) {
            case 0:
                // static read of the card alignment; the value is not used here
                Alignment2 alignment = ContinueWatchingCardKt.cardAlignment;
                this.state.setValue(this.item);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.item);
                return Unit.INSTANCE;
        }
    }
}
