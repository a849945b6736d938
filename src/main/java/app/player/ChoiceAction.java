/*
 * Adapts stored arguments into a two-argument function that calls one of two composables when
 * invoked with a Composer and a boxed Integer. Each call passes the stored enabled flag and
 * onChoose unchanged. Each call also ends with ChangedFlags.update(1), a constant rather than a
 * value from any field, and returns Unit.
 */
package app.player;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.profile.lock.AvatarColors;
import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
/**
 * Kinds 0, 1 and 2 all render DisplayModeOption the same way, with owner as DisplayModeInfo and
 * target as Modifier. Any other kind renders AvatarButton, with owner as FocusRequester and
 * target as Function0. A mismatched kind fails with a ClassCastException when invoked.
 */
public final class ChoiceAction implements Function2
{
	public final int kind;
	/**
	 * Holds a DisplayModeInfo or a FocusRequester depending on kind, so it is typed Object.
	 */
	public final Object owner;
	public final boolean enabled;
	public final Function0 onChoose;
	/**
	 * Holds a Modifier for kinds 0 to 2 and a Function0 for any other kind.
	 */
	public final Object target;

	public ChoiceAction(Object owner, boolean enabled, Function0 onChoose, Object target, int changed, int kind)
	{
		this.kind = kind;
		this.owner = owner;
		this.enabled = enabled;
		this.onChoose = onChoose;
		this.target = target;
	}

	@Override
    public final Object invoke(Object p0, Object p1)
    {
		// In every branch p0 must be a Composer and p1 a non-null Integer, or the cast or unboxing
		// throws before any composable runs.
		switch (this.kind)
		{
			case 0:
			{
				DisplayModeInfo info = (DisplayModeInfo) this.owner;
				Modifier modifier = (Modifier) this.target;
				Composer composer = (Composer) p0;
				((Integer) p1).intValue();
				FaceDetails.DisplayModeOption(info, enabled, onChoose, modifier, composer, ChangedFlags.update(1));
				return Unit.INSTANCE;
			}
			case 1:
			{
				DisplayModeInfo info = (DisplayModeInfo) this.owner;
				Modifier modifier = (Modifier) this.target;
				Composer composer = (Composer) p0;
				((Integer) p1).intValue();
				FaceDetails.DisplayModeOption(info, enabled, onChoose, modifier, composer, ChangedFlags.update(1));
				return Unit.INSTANCE;
			}
			case 2:
			{
				DisplayModeInfo info = (DisplayModeInfo) this.owner;
				Modifier modifier = (Modifier) this.target;
				Composer composer = (Composer) p0;
				((Integer) p1).intValue();
				FaceDetails.DisplayModeOption(info, enabled, onChoose, modifier, composer, ChangedFlags.update(1));
				return Unit.INSTANCE;
			}
			default:
			{
				FocusRequester focusRequester = (FocusRequester) this.owner;
				Function0 action = (Function0) this.target;
				Composer composer = (Composer) p0;
				((Integer) p1).intValue();
				// Here onChoose is passed third and the target, cast to Function0, fourth, so the
				// two callbacks must not be swapped when building this kind.
				AvatarColors.AvatarButton(focusRequester, enabled, onChoose, action, composer, ChangedFlags.update(1));
				return Unit.INSTANCE;
			}
		}
    }
}
