/*
 * Step callback for a whole-number value. invoke adds a step chosen by mode to the stored position
 * and hands the result to onStep. When the result reaches a limit and seekEnabled is set, it asks
 * PlayerFocus to focus the stored FocusRequester. Mode 0 adds 25 up to a limit of 3000, mode 1
 * subtracts 1 down to -10, mode 2 adds 1 up to 30, and any other mode subtracts 25 down to -3000.
 * position is fixed at construction, so each instance reports the same value every time it is
 * invoked.
 */
package app.player;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SeekAction implements Function0 {
    public final int mode;
    public final int position;
    public final Function1 onStep;
    public final boolean seekEnabled;
    public final androidx.compose.ui.focus.FocusRequester playback;

    public SeekAction(int position, Function1 onStep, boolean seekEnabled, androidx.compose.ui.focus.FocusRequester playback, int mode) {
        this.mode = mode;
        this.position = position;
        this.onStep = onStep;
        this.seekEnabled = seekEnabled;
        this.playback = playback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        androidx.compose.ui.focus.FocusRequester focusRequester = this.playback;
        boolean seekEnabled = this.seekEnabled;
        Function1 onStep = this.onStep;
        int position = this.position;
        switch (mode) {
            case 0: {
                // onStep is called before the limit check, so it gets the new value whether or not
                // the limit is reached. For example, 2980 gives 3005, which passes 3000, while
                // 2950 gives 2975 and requests no focus.
                int next = position + 25;
                onStep.invoke(Integer.valueOf(next));
                if (next >= 3000 && seekEnabled) {
                    // Any Throwable from the focus request is caught and wrapped by
                    // ResultKt.createFailure, and the wrapper is dropped, so invoke still returns
                    // Unit.
                    try {
                        Result.Companion companion = Result.Companion;
                        androidx.compose.ui.focus.FocusRequester.Companion requesterCompanion = androidx.compose.ui.focus.FocusRequester.Companion;
                        PlayerFocus.requestFocus(focusRequester);
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        Object failure = ResultKt.createFailure(error);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // For example, position -9 gives -10, the first value that meets this limit.
                int next = position - 1;
                onStep.invoke(Integer.valueOf(next));
                if (next <= -10 && seekEnabled) {
                    try {
                        Result.Companion companion = Result.Companion;
                        androidx.compose.ui.focus.FocusRequester.Companion requesterCompanion = androidx.compose.ui.focus.FocusRequester.Companion;
                        PlayerFocus.requestFocus(focusRequester);
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        Object failure = ResultKt.createFailure(error);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // For example, position 29 gives 30, which meets the limit and requests focus if
                // seekEnabled is true.
                int next = position + 1;
                onStep.invoke(Integer.valueOf(next));
                if (next >= 30 && seekEnabled) {
                    try {
                        Result.Companion companion = Result.Companion;
                        androidx.compose.ui.focus.FocusRequester.Companion requesterCompanion = androidx.compose.ui.focus.FocusRequester.Companion;
                        PlayerFocus.requestFocus(focusRequester);
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        Object failure = ResultKt.createFailure(error);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // For example, position -2990 gives -3015, which is past -3000, so focus is
                // requested when seeking is enabled.
                int next = position - 25;
                onStep.invoke(Integer.valueOf(next));
                if (next <= -3000 && seekEnabled) {
                    try {
                        Result.Companion companion = Result.Companion;
                        androidx.compose.ui.focus.FocusRequester.Companion requesterCompanion = androidx.compose.ui.focus.FocusRequester.Companion;
                        PlayerFocus.requestFocus(focusRequester);
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        Object failure = ResultKt.createFailure(error);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
