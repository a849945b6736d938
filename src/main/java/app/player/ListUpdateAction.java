/*
 * Captures arguments for IndexMapper.SelectionList and replays them when invoked with a Composer
 * and a boxed Integer, returning Unit. The ten stored values go out in constructor order, followed
 * by the Composer, ChangedFlags.update(flags | 1) and changed.
 */
package app.player;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
public final class ListUpdateAction implements Function2
{
	public final List items;
	public final List labels;
	public final String title;
	public final boolean expanded;
	public final Function0 onExpand;
	public final Function1 onItemClick;
	public final List selected;
	public final List options;
	public final Function0 onDismiss;
	public final String message;
	public final int flags;
	/**
	 * Passed to SelectionList as given, unlike flags, which is ORed with 1 and run through
	 * ChangedFlags.update first. For example, flags 0 becomes update(1).
	 */
	public final int changed;

	public ListUpdateAction(
			List items,
			List labels,
			String title,
			boolean expanded,
			Function0 onExpand,
			Function1 onItemClick,
			List selected,
			List options,
			Function0 onDismiss,
			String message,
			int flags,
			int changed)
	{
		this.items = items;
		this.labels = labels;
		this.title = title;
		this.expanded = expanded;
		this. onExpand = onExpand;
		this. onItemClick = onItemClick;
		this. selected = selected;
		this. options = options;
		this. onDismiss = onDismiss;
		this. message = message;
		this.flags = flags;
		this. changed = changed;
	}

	@Override
    public final Object invoke(Object p0, Object p1)
    {
        Composer composer = (Composer) p0;
        ((Integer)p1).intValue();
        // The list and callback arguments are the stored references, so changes made to those
        // lists after construction are seen here.
        IndexMapper.SelectionList(
				items,
				labels,
				title,
				expanded,
				onExpand,
				onItemClick,
				selected,
				options,
				onDismiss,
				message,
				composer,
				ChangedFlags.update(flags | 1),
				changed
		);
        return Unit.INSTANCE;
    }
}
