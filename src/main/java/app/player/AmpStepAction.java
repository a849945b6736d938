/*
 * Wraps one deferred action in a no-argument function, chosen by mode when invoked. Modes 0 and 1
 * step an amp value down or up by one, pass the new value and a direction to a two-argument
 * callback and, at a bound with the flag set, request focus. Any other mode, which the second
 * constructor sets, passes its connection, index, list and flag to Http2Connection.y and returns
 * that result. target and callback change type with mode, so a mode paired with the wrong values
 * fails its casts on invoke.
 */
package app.player;

import androidx.compose.ui.focus.FocusRequester;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import okhttp3.internal.http2.Http2Connection;

public final class AmpStepAction implements Function0
{
	public final int mode;

	public final boolean enabled;
	public final int value;
	
	public final Object target;
	public final Object callback;
	
	public AmpStepAction(int pos, boolean allowLoop, Function2 callback, FocusRequester focusRequester, int mode)
	{
		this.mode = mode;
		this.value = pos;
		this.enabled = allowLoop;
		this.callback = callback;
		this.target = focusRequester;
	}

	@Override
    public final Object invoke()
    {
		switch (this.mode)
		{
			case 0:
				return stepDown(this.value, this.enabled, (Function2<Integer, AuthSession2, Unit>) this.callback, (FocusRequester) this.target);
			case 1:
				return stepUp(this.value, this.enabled, (Function2<Integer, AuthSession2, Unit>) this.callback, (FocusRequester) this.target);
		}
		final List done = (List) this.target;
		final boolean all = this.enabled;
		final int i = this.value;
		final Http2Connection connection = (Http2Connection) this.callback;

		return Http2Connection.y(connection, i, done, all);
    }

	public AmpStepAction(Http2Connection myself, int i, List done, boolean all)
	{
		this.mode = 2;
		this.callback = myself;
		this.value = i;
		this.target = done;
		this.enabled = all;
	}

	/**
	 * The direction is AmpPlus only when the decremented amp is 0 or less and preloadAmp is set,
	 * and AmpMinus otherwise. For amp 1 with preloadAmp true the callback gets (0, AmpPlus) and
	 * focus is requested. For amp 3 it gets (2, AmpMinus). Nothing clamps the result, so amp 0
	 * with preloadAmp false yields -1.
	 */
	private Unit stepDown(int amp, boolean preloadAmp, Function2<Integer, AuthSession2, Unit> preloadAmp2State, FocusRequester preloadAmpFieldFocusRequester)
    {
		AuthSession2 ampDir = AuthSession2.AmpPlus;
		if ( --(amp) > (0) || !(preloadAmp) )
		{
			ampDir = AuthSession2.AmpMinus;
		}
		preloadAmp2State.invoke(Integer.valueOf(amp), ampDir);
		// At the lower bound the focus moves to the amp field.
		if (amp <= 0 && preloadAmp)
		{
			// The callback has already run before the focus request, and any Throwable from
			// requestFocus is caught, so the method still returns Unit.
			try
			{
				Result.Companion companion = Result.Companion;
				FocusRequester focusCompanion = FocusRequester.Companion;
				Result.constructor_impl(preloadAmpFieldFocusRequester.requestFocus());
			}
			catch (Throwable error)
			{
				Result.Companion companion = Result.Companion;
				Result.constructor_impl(ResultKt.createFailure(error));
			}
		}
		return Unit.INSTANCE;
    }

	/**
	 * Mirrors stepDown with an upper bound of 10: the direction is AmpMinus only when the
	 * incremented amp reaches 10 or more with preloadAmp set. For amp 9 with preloadAmp true the
	 * callback gets (10, AmpMinus) and focus is requested.
	 */
	private Unit stepUp(int amp, boolean preloadAmp, Function2<Integer, AuthSession2, Unit> preloadAmp2State, FocusRequester preloadAmpFieldFocusRequester)
    {
		AuthSession2 ampDir = AuthSession2.AmpMinus;
		if ( ++(amp) < (10) || !(preloadAmp) )
		{
			ampDir = AuthSession2.AmpPlus;
		}
		preloadAmp2State.invoke(Integer.valueOf(amp), ampDir);
		// At the upper bound the focus moves to the amp field.
		if (amp >= 10 && preloadAmp)
		{
			try 
			{
				Result.Companion companion = Result.Companion;
				FocusRequester focusCompanion = FocusRequester.Companion;
				Result.constructor_impl(preloadAmpFieldFocusRequester.requestFocus());
			}
			catch (Throwable error)
			{
				Result.Companion companion = Result.Companion;
				Result.constructor_impl(ResultKt.createFailure(error));
			}
		}
		return Unit.INSTANCE;
    }
}
