/*
 * Holds eighteen values for PlayerPanels.ContentPanel and passes them on when invoked with a
 * Composer and a boxed Integer, returning Unit. The call follows the constructor order, not the
 * field declarations: count, index, enabled, position, selected and visible come first. The eight
 * FocusRequesters follow, then the four callbacks, with the two-argument onSelectSecond between
 * onSelectFirst and onSelectThird.
 */
package app.player;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
public final class PlayerContentAction implements Function2
{
	public final Function1 onSelectFirst;
	public final Function1 onSelectThird;
	public final Function1 onSelectFourth;
	public final Function2 onSelectSecond;

	/**
	 * These three ints are split up in the call: count and index come first, then enabled, then
	 * position.
	 */
	public final int count, index, position;
	public final boolean enabled, selected, visible;
	public final FocusRequester focusUp, focusDown, focusLeft, focusRight;
	public final FocusRequester focusNext, focusPrevious, focusEnter, focusExit;

	public PlayerContentAction(
			int count,
			int index,
			boolean enabled,
			int position,
			boolean selected,
			boolean visible,
			FocusRequester focusUp,
			FocusRequester focusDown,
			FocusRequester focusLeft,
			FocusRequester focusRight,
			FocusRequester focusNext,
			FocusRequester focusPrevious,
			FocusRequester focusEnter,
			FocusRequester focusExit,
			Function1 onSelectFirst,
			Function2 onSelectSecond,
			Function1 onSelectThird,
			Function1 onSelectFourth,
			int changed)
	{
		this.count = count;
		this.index = index;
		this.enabled = enabled;
		this.position = position;
		this.selected = selected;
		this.visible = visible;
		this.focusUp = focusUp;
		this. focusDown = focusDown;
		this. focusLeft = focusLeft;
		this. focusRight = focusRight;
		this. focusNext = focusNext;
		this. focusPrevious = focusPrevious;
		this. focusEnter = focusEnter;
		this. focusExit = focusExit;
		this. onSelectFirst = onSelectFirst;
		this. onSelectSecond = onSelectSecond;
		this. onSelectThird = onSelectThird;
		this. onSelectFourth = onSelectFourth;
	}

	@Override
    public final Object invoke(Object p0, Object p1)
    {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();

	    // The last argument is ChangedFlags.update of a fixed constant; no stored field feeds into
	    // it, so it is the same on every invocation.
	    PlayerPanels.ContentPanel(
			    count,
			    index,
			    enabled,
			    position,
			    selected,
			    visible,
			    focusUp,
			    focusDown,
			    focusLeft,
			    focusRight,
			    focusNext,
			    focusPrevious,
			    focusEnter,
			    focusExit,
			    onSelectFirst,
			    onSelectSecond,
			    onSelectThird,
			    onSelectFourth,
			    composer,
			    ChangedFlags.update(920125441));
	    return Unit.INSTANCE;
    }
}
