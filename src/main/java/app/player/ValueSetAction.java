/*
 * Bound to one MutableState; the id fixed at construction selects a fixed write, an increment or a
 * read. Write branches return Unit, while the three read branches return the stored value, so a
 * caller that uses the result needs one of those ids. Any id above 28, or a negative id, writes
 * SettingsKey.MAX_RESULTS through the default branch.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import app.errors.Logger;
import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.settings.SettingsKey;
import androidx.compose.ui.layout.LayoutCoordinates;

/**
 * One callback type for many fixed writes; the id picks the value and must match the state's value
 * type, because ids 12, 13 and 17 cast the value to LayoutCoordinates and id 23 casts it to Number.
 */
public final class ValueSetAction implements Function0 {
    public final int id;
    public final MutableState state;

    public ValueSetAction(MutableState mutableState, int id) {
        this.id = id;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Ids 0 and 3 write the same label.
                this.state.setValue("All Channels");
                return Unit.INSTANCE;
            case 1:
                // Ids 1 and 2 write other fixed labels; every string id needs a state that holds
                // Strings.
                this.state.setValue("All");
                return Unit.INSTANCE;
            case 2:
                this.state.setValue("Feeds");
                return Unit.INSTANCE;
            case 3:
                this.state.setValue("All Channels");
                return Unit.INSTANCE;
            case 4:
                // Ids 4, 11, 16 and 22 clear the state to null, so the state must accept null.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                // Ids 5 and 6 write SeekMode values, so their state must hold SeekMode.
                this.state.setValue(SeekMode.RESET);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(SeekMode.SYNC_LINE);
                return Unit.INSTANCE;
            case 7:
                // TRUE is written by ids 7, 10, 15, 19, 24 and 25, FALSE by ids 8, 9, 14, 18, 20
                // and 21.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(null);
                return Unit.INSTANCE;
            // Reads instead of writes and returns the current LayoutCoordinates, so it must only be
            // invoked once the state holds them.
            case 12: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                // On null, Logger.fail runs first and the throw then ends the branch, so no null
                // is ever returned from here.
                if (value == null) {
                    Logger.fail("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            // Same read and null check as id 12, returning the LayoutCoordinates.
            case 13: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                if (value == null) {
                    Logger.fail("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(null);
                return Unit.INSTANCE;
            // A third copy of the id 12 read.
            case 17: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                if (value == null) {
                    Logger.fail("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 23:
                MutableState mutableState = this.state;
                // Reads, adds one and writes back as two separate steps: a stored 4 becomes 5, and
                // the new value is always boxed as Integer. A null value makes the unboxing throw
                // NullPointerException, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                mutableState.setValue(((Number) mutableState.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue("");
                return Unit.INSTANCE;
            case 27:
                // Ids 27 and 28 and the default all write SettingsKey constants.
                this.state.setValue(SettingsKey.SIZE_RANGE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(SettingsKey.SORT_MODE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(SettingsKey.MAX_RESULTS);
                return Unit.INSTANCE;
        }
    }
}
