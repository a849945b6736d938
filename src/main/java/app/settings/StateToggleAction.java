/*
 * No-argument callback that writes into one MutableState, with the change chosen by the integer
 * variant given at construction. Depending on the variant, it sets a fixed Boolean, replaces the
 * value with an empty set, flips the current Boolean, or selects a PlaybackSetting constant. Any
 * variant that is not listed, such as 29 or -1, falls to the default and sets STREAM_SELECTION.
 * The content type the state must hold depends on the variant, and nothing here checks that the
 * MutableState passed in holds that type.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    // selects which state update invoke() performs
    public final int $variant;
    /**
     * Shared by every branch. The constructor stores the reference itself, so each write is seen
     * by anything else reading the same MutableState.
     */
    public final MutableState $state$delegate;

    /**
     * A state given variant 5, 7, 9, 12, 14 or 16 must already hold a non-null Boolean, because
     * those branches unbox the current value before writing.
     */
    public StateToggleAction(MutableState state, int variant) {
        this.$variant = variant;
        this.$state$delegate = state;
    }

    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // Variants 0 and 1 both set TRUE, and variants 2 and 4 both set FALSE, so calling
                // them repeatedly leaves the value unchanged after the first call.
                this.$state$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.$state$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.$state$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                // Variant 3 clears the value by replacing it with the empty read-only set from
                // SetsKt.emptySet.
                this.$state$delegate.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 4:
                this.$state$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                MutableState mutableState = this.$state$delegate;
                // Toggle: reads the Boolean, negates it and writes it back, so TRUE becomes FALSE
                // and a second call restores TRUE. A null value throws NullPointerException on
                // unboxing, and a non-Boolean value throws ClassCastException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 6:
                // Variants that select a PlaybackSetting simply overwrite the value, so invoking
                // the same variant twice writes the same constant twice.
                this.$state$delegate.setValue(PlaybackSetting.SUBTITLES);
                return Unit.INSTANCE;
            case 7:
                MutableState mutableState2 = this.$state$delegate;
                // Same read, negate and write as variant 5; the read and the write are two
                // separate calls, not one atomic update.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                this.$state$delegate.setValue(PlaybackSetting.P2P);
                return Unit.INSTANCE;
            case 9:
                MutableState mutableState3 = this.$state$delegate;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 10:
                this.$state$delegate.setValue(PlaybackSetting.BUFFER_NETWORK);
                return Unit.INSTANCE;
            case 11:
                // SettingsScreens and other variants map to the same constant here; several
                // numbers, such as 11 and 21 to 26, all select GENERAL.
                this.$state$delegate.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 12:
                MutableState mutableState4 = this.$state$delegate;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 13:
                this.$state$delegate.setValue(PlaybackSetting.STREAM_SELECTION);
                return Unit.INSTANCE;
            case 14:
                MutableState mutableState5 = this.$state$delegate;
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 15:
                this.$state$delegate.setValue(PlaybackSetting.AUDIO_TRAILER);
                return Unit.INSTANCE;
            case 16:
                MutableState mutableState6 = this.$state$delegate;
                mutableState6.setValue(Boolean.valueOf(!((Boolean) mutableState6.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 17:
                this.$state$delegate.setValue(PlaybackSetting.SUBTITLES);
                return Unit.INSTANCE;
            case 18:
                this.$state$delegate.setValue(PlaybackSetting.AUDIO_TRAILER);
                return Unit.INSTANCE;
            case 19:
                this.$state$delegate.setValue(PlaybackSetting.STREAM_SELECTION);
                return Unit.INSTANCE;
            case 20:
                this.$state$delegate.setValue(PlaybackSetting.STREAM_SELECTION);
                return Unit.INSTANCE;
            case 21:
                this.$state$delegate.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 22:
                this.$state$delegate.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 23:
                this.$state$delegate.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 24:
                this.$state$delegate.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 25:
                this.$state$delegate.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 26:
                this.$state$delegate.setValue(PlaybackSetting.GENERAL);
                return Unit.INSTANCE;
            case 27:
                this.$state$delegate.setValue(PlaybackSetting.P2P);
                return Unit.INSTANCE;
            case 28:
                this.$state$delegate.setValue(PlaybackSetting.STREAM_SELECTION);
                return Unit.INSTANCE;
            // The default covers 29 and any value not listed above, including negative ones, and
            // behaves exactly like 28.
            default:
                this.$state$delegate.setValue(PlaybackSetting.STREAM_SELECTION);
                return Unit.INSTANCE;
        }
    }
}
