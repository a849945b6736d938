/*
 * Zero-argument callback that writes a constant into one MutableState, with kind picking the
 * constant. Kinds 0 to 2 write a HomeLayout value, and the other kinds except 28 write true, false
 * or null. Kind 28 is the exception: it reads the state and returns its value cast to
 * ClassicFocusArtwork, and every other kind returns Unit.
 */
package app.ui3;

import app.home.ClassicFocusArtwork;

import androidx.compose.runtime.MutableState;
import com.teltavan.tv.domain.model.HomeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Writes a fixed value into the held state; kind selects which value.
public final class StateSetter implements Function0 {
    /**
     * Fixed at construction; any value not listed, including negatives and numbers above 28, takes
     * the default branch and writes true.
     */
    public final int kind;
    /**
     * Raw MutableState, so the writes are unchecked and the state must hold a type compatible with
     * the value the chosen kind writes.
     */
    public final MutableState state;

    /**
     * The arguments are ordered state first and kind second, the reverse of the field order.
     */
    public StateSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 2 set the home layout to MODERN, GRID and CLASSIC respectively.
                this.state.setValue(HomeLayout.MODERN);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(HomeLayout.GRID);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(HomeLayout.CLASSIC);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                // Kinds 5, 10, 20, 26 and 27 all write false.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                // Null clears the state; kinds 6, 7, 11 to 14, 16 to 19, 21 and 25 all write null.
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                // The only read: it writes nothing and returns the current value instead of Unit,
                // and the cast throws ClassCastException if the state holds a non-null value of
                // another type.
                return (ClassicFocusArtwork) this.state.getValue();
            default:
                // The default branch writes the same value as kinds 3, 4, 8, 9, 15 and 22 to 24.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
