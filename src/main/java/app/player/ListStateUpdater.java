/*
 * Acts as one of two setters on the player view model, chosen by the int given at construction.
 * With 0 it stores the received audio sink on the owner. With any other value it writes the
 * received list into the owner's UI state flow.
 */
package app.player;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ListStateUpdater implements Function1 {
    public final int field;
    public final PlayerViewModel2 owner;

    public ListStateUpdater(PlayerViewModel2 playerViewModel, int i) {
        this.field = i;
        this.owner = playerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.field) {
            case 0:
                // A plain field write with no compare-and-set, unlike the state flow path below.
                this.owner.audioSettings = (PlaybackSpeedAudioSink) obj;
                return Unit.INSTANCE;
            default:
                Object value;
                List list = (List) obj;
                MutableStateFlow stateFlow = this.owner.playerStateFlow;
                // Retry until the copy with the new list replaces the current state atomically.
                do {
                    // The value is read fresh on each pass, so a concurrent update between the
                    // read and the compare causes another attempt with the newer state instead of
                    // being overwritten.
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, ((PlayerUiState) value).copy(list)));
                return Unit.INSTANCE;
        }
    }
}
