/*
 * Captures fifteen arguments for LanguageSelection.TrackSettingsPanel and passes them, in
 * constructor order, when invoked with a Composer and a boxed Integer, then returns Unit. The
 * Modifier stored as uiState is the last captured value and goes just before the Composer.
 * ChangedFlags.update(1) always follows as a fixed value.
 */
package app.player;

import com.teltavan.tv.data.local.SubtitleStyleSettings;
import com.teltavan.tv.domain.model.Subtitle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
public final class PlayerStateAction implements Function2
{
	public final boolean isPlaying;
	public final List audioTracks;
	public final int selectedIndex;
	public final List subtitleTracks;
	public final Subtitle subtitle;
	public final SubtitleStyleSettings settings;
	public final int delay;
	public final List chapters;
	public final boolean isFullscreen;
	/**
	 * onAudio, onSubtitle and onSpeed share the Function1 type, and onBack and onClose share
	 * Function0. A mix-up in argument order at construction therefore compiles and runs without a
	 * cast error.
	 */
	public final Function1 onAudio;
	public final Function1 onSubtitle;
	public final Function0 onBack;
	public final Function1 onSpeed;
	public final Function0 onClose;
	public final Modifier uiState;

	public PlayerStateAction(
			boolean isPlaying,
			List audioTracks,
			int selectedIndex,
			List subtitleTracks,
			Subtitle subtitle,
			SubtitleStyleSettings settings,
			int delay,
			List chapters,
			boolean isFullscreen,
			Function1 onAudio,
			Function1 onSubtitle,
			Function0 onBack,
			Function1 onSpeed,
			Function0 onClose,
			Modifier uiState,
			int changed)
	{
		this.isPlaying = isPlaying;
		this.audioTracks = audioTracks;
		this.selectedIndex = selectedIndex;
		this.subtitleTracks = subtitleTracks;
		this. subtitle = subtitle;
		this. settings = settings;
		this. delay = delay;
		this. chapters = chapters;
		this. isFullscreen = isFullscreen;
		this. onAudio = onAudio;
		this.onSubtitle = onSubtitle;
		this. onBack = onBack;
		this. onSpeed = onSpeed;
		this. onClose = onClose;
		this. uiState = uiState;
	}

	@Override
    public final Object invoke(Object p0, Object p1)
    {
        Composer composer = (Composer) p0;
        ((Integer)p1).intValue();
        // selectedIndex and delay are passed as raw ints, with no bounds check here against
        // audioTracks or any other list.
        LanguageSelection.TrackSettingsPanel(
				isPlaying,
				audioTracks,
				selectedIndex,
				subtitleTracks,
				subtitle,
				settings,
				delay,
				chapters,
				isFullscreen,
				onAudio,
				onSubtitle,
				onBack,
				onSpeed,
				onClose,
				uiState,
				composer,
				ChangedFlags.update(1)
		);
        return Unit.INSTANCE;
    }
}
