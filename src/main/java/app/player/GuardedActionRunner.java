/*
 * Runs one of three actions chosen by kind, each combining the fallback callback with an event
 * sent to a PlayerViewModel. What the state holds depends on kind: kind 0 and the default kind
 * read a PlayerUiState from it, while kind 1 writes Boolean.TRUE into it, so each caller must give
 * a state that matches its kind.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import androidx.compose.runtime.MutableState;
public final class GuardedActionRunner implements Function0 {
    public final int kind;
    public final Function0 fallback;
    public final PlayerViewModel eventSink;
    public final MutableState state;

    public GuardedActionRunner(Function0 function0, PlayerViewModel playerViewModel, MutableState mutableState, int kind) {
        this.kind = kind;
        this.fallback = function0;
        this.eventSink = playerViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0: a null or blank error message, such as "  ", runs the fallback. Any
                // other message sends ContinueWatchingStyleEvent instead, so exactly one of the
                // two happens.
                String str = ((PlayerUiState) this.state.getValue()).getErrorMessage();
                if (str == null || StringsKt.isBlank(str)) {
                    this.fallback.invoke();
                } else {
                    this.eventSink.onEvent(ContinueWatchingStyleEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 does nothing once PlayerComponents.readEnabled reports true. Otherwise it
                // sets the state to TRUE first, then calls onStop, then the fallback.
                if (PlayerComponents.readEnabled(this.state)) {
                    return Unit.INSTANCE;
                }
                this.state.setValue(Boolean.TRUE);
                this.eventSink.onStop();
                this.fallback.invoke();
                return Unit.INSTANCE;
            default:
                // The fallback always runs first. The ContinueWatchingUtils event follows only
                // when the UI state reports that playback is not running.
                this.fallback.invoke();
                if (!((PlayerUiState) this.state.getValue()).isPlaying()) {
                    this.eventSink.onEvent(ContinueWatchingUtils.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Same as the main constructor with kind fixed at 1, but it takes the view model as its first
     * argument.
     */
    public GuardedActionRunner(PlayerViewModel playerViewModel, Function0 function0, MutableState mutableState) {
        this.kind = 1;
        this.eventSink = playerViewModel;
        this.fallback = function0;
        this.state = mutableState;
    }
}
