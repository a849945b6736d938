/*
 * Turns a kind, a target, an enabled flag and a flags value into a two-argument function that is
 * invoked with a Composer and a boxed Integer. Every branch passes the target, enabled and the
 * Composer on, with ChangedFlags.update(flags | 1) last, then returns Unit.
 */
package app.player;

import app.trakt.TraktStats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
import app.settings.TrackingComponents;

/**
 * Kind 0 renders ErrorView with an ErrorState target, 1 renders TraktStatsGrid with a
 * TraktStats, and any other kind renders StatusChip with a String. A target of the wrong type
 * fails its cast.
 */
public final class DispatchAction implements Function2
{
	public final int kind;
	public final Object target;
	public final boolean enabled;
	/**
	 * Always ORed with 1 before use, so flags 6 gives update(7) and flags 7 also gives update(7).
	 */
	public final int flags;

	/**
	 * The parameter data becomes enabled and content becomes target, so the parameter order
	 * differs from the field order.
	 */
	public DispatchAction(boolean data, Object content, int flags, int kind)
	{
		this.kind = kind;
		this.target = content;
		this.enabled = data;
		this.flags = flags;
	}

	@Override
    public final Object invoke(Object p0, Object p1)
    {
	    switch (this.kind)
	    {
		    case 0:
		    {
			    ErrorState errorState = (ErrorState) this.target;
			    Composer composer = (Composer) p0;
			    ((Integer) p1).intValue();
			    IndexMapper.ErrorView(errorState, enabled, composer, ChangedFlags.update(flags | 1));
			    return Unit.INSTANCE;
		    }
		    case 1:
		    {
			    TraktStats request = (TraktStats) this.target;
			    Composer composer = (Composer) p0;
			    ((Integer) p1).intValue();
			    TrackingComponents.TraktStatsGrid(request, enabled, composer, ChangedFlags.update(flags | 1));
			    return Unit.INSTANCE;
		    }
		    default:
		    {
			    String status = (String) this.target;
			    Composer composer = (Composer) p0;
			    ((Integer) p1).intValue();
			    TrackingComponents.StatusChip(status, enabled, composer, ChangedFlags.update(flags | 1));
			    return Unit.INSTANCE;
		    }
	    }
    }
}
