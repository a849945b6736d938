/*
 * Makes one fixed write to a shared MutableState when invoked as a Function0, chosen by index.
 * Depending on the index, it stores a PlaybackSetting, a Boolean constant or null, or it flips the
 * current Boolean. The caller must therefore pair each index with a state of the matching type.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsStateSetter implements Function0 {
    /**
     * Set at construction and read only by the switch in invoke. 0, 3 and 5 store GENERAL. 1, 2
     * and 7 store STREAM_SELECTION. 6 stores P2P. 8, 9 and 11 store AUDIO_TRAILER. 4, 10 and 16
     * flip a Boolean. 13, 14, 19, 20, 22 and 27 store TRUE. 21 stores null. Every other value,
     * including negative values and anything above 28, stores FALSE.
     */
    public final int index;
    public final androidx.compose.runtime.MutableState state;

    public SettingsStateSetter(androidx.compose.runtime.MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Each branch returns right after its write, so exactly one write happens per
                // invocation.
                this.state.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(PlaybackSetting.STREAM_SELECTION);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(PlaybackSetting.STREAM_SELECTION);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.MutableState mutableState = this.state;
                // Reads and then writes the same state, so true becomes false and false becomes
                // true. A state holding null throws NullPointerException on unboxing, and a state
                // holding a non-Boolean throws ClassCastException.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(PlaybackSetting.P2P);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(PlaybackSetting.STREAM_SELECTION);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(PlaybackSetting.AUDIO_TRAILER);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(PlaybackSetting.AUDIO_TRAILER);
                return Unit.INSTANCE;
            case 10:
                androidx.compose.runtime.MutableState mutableState2 = this.state;
                // The same flip as index 4, applied to whichever Boolean state this instance was
                // built with.
                mutableState2.setValue(!((Boolean) mutableState2.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(PlaybackSetting.AUDIO_TRAILER);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                androidx.compose.runtime.MutableState mutableState3 = this.state;
                mutableState3.setValue(!((Boolean) mutableState3.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                // This is the only branch that stores null, so any code reading this state must
                // accept null after index 21 runs.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Index 28 and the default write the same value, so an unexpected index behaves like
            // 28.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
