/*
 * Runs one of five player UI actions chosen by mode, each working through a shared MutableState
 * and the PlayerViewModel. The state's value type depends on mode: modes 0 and 3 read it as
 * PlayerUiState, modes 1 and 2 write a FocusArea, and any other mode writes Boolean.TRUE. Each
 * instance must therefore be built with a state that fits its mode.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
public final class PlayerUiAction implements Function0
{
	public final PlayerViewModel handler;
    public final MutableState state;
    public final int mode;

    public PlayerUiAction(PlayerViewModel playerViewModel, MutableState mutableState, int i)
    {
		this.mode = i;
        handler = playerViewModel;
		state = mutableState;
    }

    @Override
    public final Object invoke()
    {
	    // Modes outside 0 to 3, including negative ones, fall through to showOverlay.
	    switch (this.mode)
	    {
		    case 3:
			    return toggleLock(this.handler, this.state);
		    case 2:
			    return focusSlider(this.handler, this.state);
		    case 1:
			    return resetSubtitleDelay(this.handler, this.state);
		    case 0:
		    	return togglePlayback(this.handler, this.state);
			default:
				return showOverlay(this.handler, this.state);
	    }
    }

	private static Unit togglePlayback(PlayerViewModel handler, MutableState state)
    {
        PlayerUiState playerUiState = (PlayerUiState) state.getValue();
        if (playerUiState.isPlaying())
        {
            handler.pause();
        }
        else
        {
            handler.onEvent(ContinueWatchingUtils.INSTANCE);
        }
        return Unit.INSTANCE;
    }

	private static Unit resetSubtitleDelay(PlayerViewModel handler, MutableState state)
    {
        // The reset event is sent before focus moves to the slider, while focusSlider sets focus
        // first and then sends its event.
        handler.onEvent(new ResetSubtitleDelay());
        state.setValue(FocusArea.SLIDER);
        return Unit.INSTANCE;
    }

	private static Unit focusSlider(PlayerViewModel handler, MutableState state)
    {
        state.setValue(FocusArea.SLIDER);
        handler.onEvent(SliderFocusEvent.INSTANCE);
        return Unit.INSTANCE;
    }

	private static Unit toggleLock(PlayerViewModel handler, MutableState state)
    {
        PlayerUiState playerUiState = (PlayerUiState) state.getValue();
        // Sends UnlockEvent when the state reads as locked and LockEvent otherwise; the state
        // itself is not written here.
        if (playerUiState.isLocked())
        {
            handler.onEvent(UnlockEvent.INSTANCE);
        }
        else
        {
            handler.onEvent(LockEvent.INSTANCE);
        }
        return Unit.INSTANCE;
    }

	private static Unit showOverlay(PlayerViewModel handler, MutableState state)
    {
        state.setValue(Boolean.TRUE);
        handler.onEvent(ShowOverlayEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
