/*
 * Writes a step of -1 for kind 0, or 1 for any other kind, into the shared pager state, then runs
 * action, so action always sees the new value.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;
public final class PagerStepAction implements Function0
{
	public final Function0 action;
    public final MutableIntState pager;
    public final int kind;

	public PagerStepAction(Function0 action, MutableIntState pager, int kind)
	{
		this.kind = kind;
		this.action = action;
		this.pager = pager;
	}

	@Override
	public final Object invoke()
	{
		switch (this.kind) {
			case 0:
			{
				this.pager.setIntValue(-1);
				this.action.invoke();
				return Unit.INSTANCE;
			}
		}
		this.pager.setIntValue(1);
		this.action.invoke();
		return Unit.INSTANCE;
	}
}
