/*
 * Rebuilds one of six composables on recomposition: invoke reads the Composer from its first
 * argument, ignores the second, and uses kind to pick the composable. Every constructor stores its
 * arguments in the same untyped fields (source, target, handler, flags, enabled). Each branch of
 * invoke casts those fields back to the types its composable needs. So a constructor must place
 * values whose runtime types match the casts of the branch its kind selects, or invoke throws
 * ClassCastException. Kinds 0 and 1 forward flags as an ordinary argument. The other kinds fold
 * flags into the changed-flags value instead.
 */
package app.audiobook.ui;

import app.audiobook.AudiobookChapter;
import app.music.MusicTrack;
import app.music.ui.MusicScreensKt;
import app.player.IndexMapper;
import app.player.StillWatching;
import app.settings.ColorTokens;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui8.AutoStartMode;
import app.ui8.CardComponents;

import androidx.compose.ui.Modifier;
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
public final class ActionInvoker implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 4 each have their own case, and any other value falls to
     * the default branch.
     */
    public final int kind;
    public final Object source;
    public final int flags;
    public final boolean enabled;
    public final Object target;
    public final Object handler;

    /**
     * Used for kinds 0 and 1, with kind supplied by the caller. Kind 0 needs an AudiobookChapter
     * source and kind 1 a MusicTrack. Both need a Function0 handler. The extra parameter is not
     * stored.
     */
    public ActionInvoker(Object source, int flags, boolean enabled, Modifier target, Function0 handler, int extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.flags = flags;
        this.enabled = enabled;
        this.target = target;
        this.handler = handler;
    }

    /**
     * This constructor serves kind 2 and the default branch. Kind 2 needs Function0 in both
     * handler and target. The default needs a Function1 handler and a Modifier target.
     */
    public ActionInvoker(Object source, boolean enabled, Function handler, Object target, int flags, int kind) {
        this.kind = kind;
        this.source = source;
        this.enabled = enabled;
        this.handler = handler;
        this.target = target;
        this.flags = flags;
    }

    /**
     * Fixes kind 3. The resume string goes into handler, which branch 3 casts back to String and
     * passes as the second label argument.
     */
    public ActionInvoker(String label, String resume, boolean isActive, Modifier modifier, int flags) {
        this.kind = 3;
        this.source = label;
        this.handler = resume;
        this.enabled = isActive;
        this.target = modifier;
        this.flags = flags;
    }

    /**
     * Fixes kind 4. The FocusRequester goes into target and the callback into handler, matching
     * the casts in branch 4.
     */
    public ActionInvoker(String label, FocusRequester focusRequester, boolean isActive, Function0 closeOnSelect, int flags) {
        this.kind = 4;
        this.source = label;
        this.target = focusRequester;
        this.enabled = isActive;
        this.handler = closeOnSelect;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        // The second invoke argument is never read. Only the Composer in arg0 is used.
        switch (this.kind) {
            case 0: {
                AudiobookChapter onExpand = (AudiobookChapter) this.source;
                Modifier source = (Modifier) this.target;
                Function0 modifier = (Function0) this.handler;
                // Kinds 0 and 1 always pass the constant 1 through updateChangedFlags. Their
                // captured flags travel as the composable's second positional argument instead.
                int playerState = ComposerKt.updateChangedFlags(1);
                AudiobookScreenKt.CategoryItem(onExpand, this.flags, this.enabled, source, modifier, (Composer) arg0, playerState);
                return Unit.INSTANCE;
            }
            case 1: {
                MusicTrack onExpandClick = (MusicTrack) this.source;
                Modifier playerState = (Modifier) this.target;
                Function0 label = (Function0) this.handler;
                int shouldShowTextTracks = ComposerKt.updateChangedFlags(1);
                MusicScreensKt.TrackTile(onExpandClick, this.flags, this.enabled, playerState, label, (Composer) arg0, shouldShowTextTracks);
                return Unit.INSTANCE;
            }
            case 2: {
                StillWatching onExpandClick = (StillWatching) this.source;
                Function0 playerState = (Function0) this.handler;
                Function0 onDismiss = (Function0) this.target;
                // From kind 2 onward the captured flags are ORed with 1 before conversion; for
                // example flags 6 becomes 6 | 1 = 7.
                int count = ComposerKt.updateChangedFlags(this.flags | 1);
                IndexMapper.StillWatchingDialog(onExpandClick, this.enabled, playerState, onDismiss, (Composer) arg0, count);
                return Unit.INSTANCE;
            }
            case 3: {
                String title = (String) this.source;
                String onStreamSubtitleSearchStateChanged = (String) this.handler;
                Modifier playerState = (Modifier) this.target;
                int count = ComposerKt.updateChangedFlags(this.flags | 1);
                IndexMapper.LabeledRow(title, onStreamSubtitleSearchStateChanged, this.enabled, playerState, (Composer) arg0, count);
                return Unit.INSTANCE;
            }
            case 4: {
                String title = (String) this.source;
                FocusRequester playerState = (FocusRequester) this.target;
                Function0 onStreamSubtitleSearchDelayedChange = (Function0) this.handler;
                int count = ComposerKt.updateChangedFlags(this.flags | 1);
                ColorTokens.FocusableButton(title, playerState, this.enabled, onStreamSubtitleSearchDelayedChange, (Composer) arg0, count);
                return Unit.INSTANCE;
            }
            // Reached by any kind outside 0 to 4. It needs an AutoStartMode source, a Function1
            // handler and a Modifier target, as the second constructor's comment requires.
            default: {
                AutoStartMode title = (AutoStartMode) this.source;
                Function1 playerState = (Function1) this.handler;
                Modifier onSeekForward = (Modifier) this.target;
                int count = ComposerKt.updateChangedFlags(this.flags | 1);
                CardComponents.AutoStartModeSelector(title, this.enabled, playerState, onSeekForward, (Composer) arg0, count);
                return Unit.INSTANCE;
            }
        }
    }
}
