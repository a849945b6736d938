/*
 * Rebuilds one of four composables on recomposition, choosing by kind and taking the Composer from
 * arg0. Two constructors fix kind 2 and kind 3. The third takes kind from the caller for kinds 0
 * and 1, and its parameter types tie label to a String and handler to a Function1. In every
 * branch, enabled, flag, onClick and onLongClick are passed through unchanged. Source, label and
 * handler are cast to each kind's own types. Every branch passes the constant 1 through
 * updateChangedFlags, and the extra constructor argument is never stored.
 */
package app.audiobook.ui;

import app.audiobook.Audiobook;
import app.music.MusicTrack;
import app.music.ui.MusicScreensKt;
import app.playback.DetailViewModel;
import app.playback.StreamListKt;
import app.player.PlayerComponents;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback; {@code kind} selects which composable is invoked again
 * with the captured arguments.
 */
public final class BoundInvoker implements Function2 {
    public final int kind;
    public final Object source;
    public final boolean enabled;
    public final Function0 onClick;
    public final Object label;
    public final boolean flag;
    public final Function handler;
    public final Function0 onLongClick;

    /**
     * Fixes kind 2. The FocusRequester is kept in source, and the handler is a Function0 that
     * branch 2 passes as the last callback before the Composer.
     */
    public BoundInvoker(String label, boolean enabled, Function0 onClick, boolean flag, FocusRequester source, Function0 onLongClick, Function0 handler, int extra) {
        this.kind = 2;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flag = flag;
        this.source = source;
        this.onLongClick = onLongClick;
        this.handler = handler;
    }

    /**
     * Fixes kind 3, which invoke serves through its default branch. Here label holds a Function1,
     * not text, and branch default casts it back as such.
     */
    public BoundInvoker(DetailViewModel source, boolean enabled, boolean flag, Function0 onClick, Function0 onLongClick, Function1 handler, Function1 label, int extra) {
        this.kind = 3;
        this.source = source;
        this.enabled = enabled;
        this.flag = flag;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.handler = handler;
        this.label = label;
    }

    /**
     * Meant for kinds 0 and 1. A kind above 2 set here would route to the default branch, which
     * casts source to DetailViewModel and label to Function1.
     */
    public BoundInvoker(Object source, boolean enabled, Function0 onClick, String label, boolean flag, Function1 handler, Function0 onLongClick, int extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.enabled = enabled;
        this.onClick = onClick;
        this.label = label;
        this.flag = flag;
        this.handler = handler;
        this.onLongClick = onLongClick;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        // The second invoke argument is ignored.
        switch (this.kind) {
            case 0: {
                Audiobook header = (Audiobook) this.source;
                String discoverData = (String) this.label;
                Function1 onSearch = (Function1) this.handler;
                int actionKey = ComposerKt.updateChangedFlags(1);
                AudiobookScreenKt.DiscoverHeader(header, this.enabled, this.onClick, discoverData, this.flag, onSearch, this.onLongClick, (Composer) arg0, actionKey);
                return Unit.INSTANCE;
            }
            case 1: {
                MusicTrack currentTrack = (MusicTrack) this.source;
                String trackId = (String) this.label;
                Function1 watchPicker = (Function1) this.handler;
                int reason = ComposerKt.updateChangedFlags(1);
                MusicScreensKt.MusicHeader(currentTrack, this.enabled, this.onClick, trackId, this.flag, watchPicker, this.onLongClick, (Composer) arg0, reason);
                return Unit.INSTANCE;
            }
            case 2: {
                String focusRequester = (String) this.label;
                FocusRequester effectiveSubtitles = (FocusRequester) this.source;
                Function0 onPlayPause = (Function0) this.handler;
                int subtitleStartIndex = ComposerKt.updateChangedFlags(1);
                PlayerComponents.ReportIssueButton(focusRequester, this.enabled, this.onClick, this.flag, effectiveSubtitles, this.onLongClick, onPlayPause, (Composer) arg0, subtitleStartIndex);
                return Unit.INSTANCE;
            }
            // Serves kind 3 and any other value outside 0 to 2.
            default: {
                DetailViewModel viewModel = (DetailViewModel) this.source;
                Function1 targetRoute = (Function1) this.handler;
                Function1 onSearchQueryChange = (Function1) this.label;
                int Page = ComposerKt.updateChangedFlags(1);
                StreamListKt.showStreamPickerScreen(viewModel, this.enabled, this.flag, this.onClick, this.onLongClick, targetRoute, onSearchQueryChange, (Composer) arg0, Page);
                return Unit.INSTANCE;
            }
        }
    }
}
