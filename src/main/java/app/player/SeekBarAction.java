/*
 * Captures arguments for PlayerComponents.PlaybackProgressBar and passes them, in constructor
 * order, when invoked with a Composer and a boxed Integer, returning Unit. After the Composer come
 * ComposerKt.updateChangedFlags(mask | 1) and changed, with changed passed unaltered.
 */
package app.player;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.state.ComposerKt;
import androidx.compose.runtime.Composer;
public final class SeekBarAction implements Function2
{
	public final long startTime;
	public final long endTime;
	public final Function1 onProgress;
	public final Function0 onFinish;
	/**
	 * positionState, durationState and bufferState are all FocusRequesters, passed fifth to
	 * seventh in the call.
	 */
	public final FocusRequester positionState;
	public final FocusRequester durationState;
	public final FocusRequester bufferState;
	public final Function0 onPlay;
	public final Function0 onPause;
	public final long duration;
	/**
	 * ORed with 1 before use, so mask 4 gives updateChangedFlags(5), while changed skips both the
	 * OR and the update.
	 */
	public final int mask;
	public final int changed;

	public SeekBarAction(long startTime, long endTime, Function1 onProgress, Function0 onFinish, FocusRequester positionState,
			FocusRequester durationState, FocusRequester bufferState, Function0 onPlay, Function0 onPause, long duration,
			int mask, int changed)
	{
		this.startTime = startTime;
		this.endTime = endTime;
		this.onProgress = onProgress;
		this. onFinish = onFinish;
		this. positionState = positionState;
		this.durationState = durationState;
		this.bufferState = bufferState;
		this.onPlay = onPlay;
		this.onPause = onPause;
		this.duration = duration;
		this.mask = mask;
		this.changed = changed;
	}

	@Override
    public final Object invoke(Object p0, Object p1)
    {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        PlayerComponents.PlaybackProgressBar(startTime, endTime, onProgress, onFinish, positionState, durationState, bufferState, onPlay, onPause, duration, composer, ComposerKt.updateChangedFlags(mask | 1), changed);
        return Unit.INSTANCE;
    }
}
