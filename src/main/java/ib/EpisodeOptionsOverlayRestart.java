/*
 * Keeps the full argument list of one EpisodeComponentsKt.EpisodeOptionsOverlay call and makes
 * that call again with a Composer when invoked. The list covers the video and its optional
 * progress, a style, show and state flags for resume, start-over, watched, download, trailer and
 * sources, and the matching callbacks plus details, back and dismiss. Two flag words travel with
 * it because the callee takes a low and a high changed value after the composer.
 */
package ib;

import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle;
import com.teltavan.tv.domain.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EpisodeOptionsOverlayRestart implements Function2 {
    public final Video video;
    /**
     * Boxed Double, so it may be null; it is forwarded as is, with no range check here.
     */
    public final Double progress;
    public final boolean showResume;
    public final boolean showStartOver;
    public final EpisodeOptionsOverlayStyle style;
    public final boolean showWatchedToggle;
    public final boolean watched;
    public final boolean showDownload;
    public final boolean downloaded;
    public final Function0 onResume;
    public final Function0 onStartOver;
    public final Function0 onToggleWatched;
    public final Function0 onDownload;
    public final boolean showTrailer;
    public final Function0 onTrailer;
    public final boolean showSources;
    public final Function0 onSources;
    public final Function0 onDetails;
    public final Function0 onBack;
    public final Function0 onDismiss;
    /**
     * First flag word; invoke sets bit 0 on this word only.
     */
    public final int changed;
    /**
     * Second flag word; unlike changed, it is not ORed with 1 before it passes through
     * updateChangedFlags.
     */
    public final int changedHigh;

    public EpisodeOptionsOverlayRestart(Video video, Double progress, boolean showResume, boolean showStartOver,
            EpisodeOptionsOverlayStyle style, boolean showWatchedToggle, boolean watched, boolean showDownload,
            boolean downloaded, Function0 onResume, Function0 onStartOver, Function0 onToggleWatched,
            Function0 onDownload, boolean showTrailer, Function0 onTrailer, boolean showSources, Function0 onSources,
            Function0 onDetails, Function0 onBack, Function0 onDismiss, int changed, int changedHigh) {
        this.video = video;
        this.progress = progress;
        this.showResume = showResume;
        this.showStartOver = showStartOver;
        this.style = style;
        this.showWatchedToggle = showWatchedToggle;
        this.watched = watched;
        this.showDownload = showDownload;
        this.downloaded = downloaded;
        this.onResume = onResume;
        this.onStartOver = onStartOver;
        this.onToggleWatched = onToggleWatched;
        this.onDownload = onDownload;
        this.showTrailer = showTrailer;
        this.onTrailer = onTrailer;
        this.showSources = showSources;
        this.onSources = onSources;
        this.onDetails = onDetails;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // Only the first word gets bit 0 set: changed 4 becomes 5, while changedHigh 4 stays 4
        // before each passes through updateChangedFlags.
        int updatedChanged = app.state.ComposerKt.updateChangedFlags(changed | 1);
        int updatedChangedHigh = app.state.ComposerKt.updateChangedFlags(changedHigh);
        // Arguments go out in the order the fields were captured, followed by the composer and the
        // two flag words; the second argument of invoke is not used.
        EpisodeComponentsKt.EpisodeOptionsOverlay(this.video, progress, showResume, showStartOver, style,
                showWatchedToggle, watched, showDownload, downloaded, onResume, onStartOver, onToggleWatched,
                onDownload, showTrailer, onTrailer, showSources, onSources, onDetails, onBack, onDismiss, composer,
                updatedChanged, updatedChangedHigh);
        return Unit.INSTANCE;
    }
}
