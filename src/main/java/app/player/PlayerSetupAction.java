/*
 * Captures fourteen arguments for LanguageSelection.StreamSourcePanel and replays them, in
 * constructor order, when invoked with a Composer and a boxed Integer. The Composer follows the
 * last callback, and ChangedFlags.update(1) comes last as a fixed value. The call returns Unit.
 */
package app.player;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.profileselect.PlaybackController;
import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
public final class PlayerSetupAction implements Function2
{
	public final String title;
	public final List tracks;
	public final boolean showAll;
	public final PlaybackController source;
	/**
	 * Stores the map reference passed in, so later changes to that map are seen when the panel is
	 * invoked.
	 */
	public final Map headers;
	public final String url;
	public final String referer;
	public final int index;
	public final Function0 onDismiss;
	public final Function1 onSelect;
	public final Function0 onRetry;
	public final Function0 onClose;
	/**
	 * onConfirm and onCancel are both two-argument functions and sit last in the call, so swapping
	 * them at construction would not fail any cast.
	 */
	public final Function2 onConfirm;
	public final Function2 onCancel;

	public PlayerSetupAction(String title, List tracks, boolean showAll, PlaybackController source, Map headers,
			String url, String referer, int index, Function0 onDismiss, Function1 onSelect, Function0 onRetry,
			Function0 onClose, Function2 onConfirm, Function2 onCancel, int changed)
	{
		this.title = title;
		this.tracks = tracks;
		this.showAll = showAll;
		this.source = source;
		this.headers = headers;
		this.url = url;
		this.referer = referer;
		this.index = index;
		this.onDismiss = onDismiss;
		this.onSelect = onSelect;
		this.onRetry = onRetry;
		this.onClose = onClose;
		this.onConfirm = onConfirm;
		this.onCancel = onCancel;
	}

	@Override
    public final Object invoke(Object p0, Object p1)
    {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        LanguageSelection.StreamSourcePanel(title, tracks, showAll, source, headers, url, referer, index, onDismiss, onSelect, onRetry, onClose, onConfirm, onCancel, composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
