/*
 * Captures fifteen values for PlayerPanels.SurfacePanel and passes the first thirteen, in
 * constructor order, when invoked with a Composer and a boxed Integer, returning Unit. The last
 * two arguments both go through ChangedFlags.update: flags after an OR with 1, and changed as it
 * is.
 */
package app.player;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
public final class SurfaceConfigAction implements Function2
{
	public final String id;
	public final String name;
	public final String path;
	public final boolean isActive;
	public final boolean isLive;
	/**
	 * The six FocusRequesters, sizeState to modeState, go to SurfacePanel sixth to eleventh in
	 * this order. They share one type, so swapping two of them at construction raises no error.
	 */
	public final FocusRequester sizeState;
	public final FocusRequester speedState;
	public final FocusRequester delayState;
	public final FocusRequester offsetState;
	public final FocusRequester lockState;
	public final FocusRequester modeState;
	public final Function0 onStart;
	public final Function0 onEnd;
	public final int flags;
	public final int changed;

	public SurfaceConfigAction(String id, String name, String path, boolean isActive, boolean isLive, FocusRequester sizeState,
			FocusRequester speedState, FocusRequester delayState, FocusRequester offsetState, FocusRequester lockState,
			FocusRequester modeState, Function0 onStart, Function0 onEnd, int flags, int changed)
	{
		this.id = id;
		this.name = name;
		this.path = path;
		this.isActive = isActive;
		this. isLive = isLive;
		this. sizeState = sizeState;
		this.speedState = speedState;
		this.delayState = delayState;
		this.offsetState = offsetState;
		this. lockState = lockState;
		this. modeState = modeState;
		this. onStart = onStart;
		this.onEnd = onEnd;
		this.flags = flags;
		this.changed = changed;
	}

	@Override
    public final Object invoke(Object p0, Object p1)
    {
        Composer composer = (Composer) p0;
        ((Integer)p1).intValue();
        // For flags 2 and changed 0, the call ends with ChangedFlags.update(3) and
        // ChangedFlags.update(0).
        PlayerPanels.SurfacePanel(
				id,
				name,
				path,
				isActive,
				isLive,
				sizeState,
				speedState,
				delayState,
				offsetState,
				lockState,
				modeState,
				onStart,
				onEnd,
				composer,
				ChangedFlags.update(flags | 1),
				ChangedFlags.update(changed)
		);
        return Unit.INSTANCE;
    }
}
