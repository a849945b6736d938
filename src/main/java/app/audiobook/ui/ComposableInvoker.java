/*
 * Rebuilds one of five composables on recomposition, choosing by kind and taking the Composer from
 * arg0. Each of the five constructors fixes its own kind and spreads its arguments over the
 * generic slots first to sixth and enabled. The slot each argument lands in differs per
 * constructor, and invoke's matching branch reads the slots back in its own order. Changing a
 * constructor therefore means changing its branch too. Kinds 0 and 2 pass flags as a separate
 * trailing argument. Kinds 1, 3 and 4 OR 1 into flags for the changed-flags value.
 */
package app.audiobook.ui;

import app.audiobook.Audiobook;
import app.audiobook.AudiobookProgress;
import app.home.LibraryItem;
import app.player.IndexMapper;
import app.settings.SettingsAction;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui.detail2.DetailScreensKt;
import app.ui8.ContinueWatchingCardKt;
import graphics.Painter;
import androidx.compose.runtime.internal.ComposableLambda;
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
public final class ComposableInvoker implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final Object third;
    public final Function fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Its role depends on kind: a trailing argument for kinds 0 and 2, and the source of the
     * changed-flags value for the rest.
     */
    public final int flags;

    /**
     * Fixes kind 2. The width parameter is not stored.
     */
    public ComposableInvoker(String first, Painter second, boolean enabled, Function0 third, Function0 fourth, FocusRequester fifth, Modifier sixth, int width, int flags) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Fixes kind 1. Path goes to sixth, displayName to second and type to third, and branch 1
     * reads them back in that order. handleCommand therefore receives first, path, displayName,
     * adult, type, retryCallback, onPlay.
     */
    public ComposableInvoker(String first, String path, String displayName, boolean adult, String type, Function0 retryCallback, Function0 onPlay, int flags) {
        this.kind = 1;
        this.first = first;
        this.sixth = path;
        this.second = displayName;
        this.enabled = adult;
        this.third = type;
        this.fourth = retryCallback;
        this.fifth = onPlay;
        this.flags = flags;
    }

    /**
     * Fixes kind 3. The type string sits in sixth. Branch 3 passes the slots so that SettingsRow
     * receives the arguments in the same order as this constructor's parameters.
     */
    public ComposableInvoker(String first, String type, boolean enabled, Function0 second, FocusRequester third, Function0 fourth, ComposableLambda fifth, int flags) {
        this.kind = 3;
        this.first = first;
        this.sixth = type;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * Fixes kind 4, with the callbacks shuffled across slots: second to sixth, fifth to second,
     * sixth to third, third to fourth, fourth to fifth. The default branch reads sixth, second,
     * third, fourth, enabled, fifth. So RemoveItemDialog gets this constructor's second, fifth,
     * sixth, third callbacks, then enabled, then fourth.
     */
    public ComposableInvoker(LibraryItem first, Function0 second, Function0 fifth, Function0 sixth, Function0 third, boolean enabled, Function0 fourth, int flags) {
        this.kind = 4;
        this.first = first;
        this.sixth = second;
        this.second = fifth;
        this.third = sixth;
        this.fourth = third;
        this.enabled = enabled;
        this.fifth = fourth;
        this.flags = flags;
    }

    /**
     * Fixes kind 0. Width is not stored, and flags is later passed unchanged as BookCard's final
     * argument.
     */
    public ComposableInvoker(Audiobook first, Modifier sixth, boolean enabled, AudiobookProgress second, Function1 third, Function1 fourth, Function1 fifth, int width, int flags) {
        this.kind = 0;
        this.first = first;
        this.sixth = sixth;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0: {
                Audiobook first = (Audiobook) this.first;
                Modifier modifier = (Modifier) this.sixth;
                AudiobookProgress progress = (AudiobookProgress) this.second;
                Function1 callback = (Function1) this.third;
                Function1 select = (Function1) this.fourth;
                Function1 request = (Function1) this.fifth;
                // Kind 0 uses the constant 1 here rather than anything derived from flags.
                int encoded = ComposerKt.updateChangedFlags(1);
                AudiobookScreenKt.BookCard(first, modifier, this.enabled, progress, callback, select, request, (Composer) arg0, encoded, this.flags);
                return Unit.INSTANCE;
            }
            case 1: {
                String route = (String) this.first;
                String reason = (String) this.sixth;
                String raw = (String) this.second;
                boolean fromPlayback = this.enabled;
                String path = (String) this.third;
                Function0 retryKey = (Function0) this.fourth;
                Function0 onUpdateStatus = (Function0) this.fifth;
                int progressMap = ComposerKt.updateChangedFlags(this.flags | 1);
                DetailScreensKt.handleCommand(route, reason, raw, fromPlayback, path, retryKey, onUpdateStatus, (Composer) arg0, progressMap);
                return Unit.INSTANCE;
            }
            case 2: {
                String onBack = (String) this.first;
                Painter onSubtitles = (Painter) this.second;
                Function0 onAudioLang = (Function0) this.third;
                Function0 onRetranscode = (Function0) this.fourth;
                FocusRequester progress = (FocusRequester) this.fifth;
                Modifier hasSubtitles = (Modifier) this.sixth;
                // Kind 2 also ignores flags for this value and passes the constant 449 through
                // updateChangedFlags. Flags travels as the final argument.
                int controllerState = ComposerKt.updateChangedFlags(449);
                IndexMapper.IconActionButton(onBack, onSubtitles, this.enabled, onAudioLang, onRetranscode, progress, hasSubtitles, (Composer) arg0, controllerState, this.flags);
                return Unit.INSTANCE;
            }
            case 3: {
                String settingsLabel = (String) this.first;
                String navigate = (String) this.sixth;
                Function0 onBack = (Function0) this.second;
                FocusRequester onEditProfile = (FocusRequester) this.third;
                Function0 svc = (Function0) this.fourth;
                ComposableLambda subscreen = (ComposableLambda) this.fifth;
                int description = ComposerKt.updateChangedFlags(this.flags | 1);
                SettingsAction.SettingsRow(settingsLabel, navigate, this.enabled, onBack, onEditProfile, svc, subscreen, (Composer) arg0, description);
                return Unit.INSTANCE;
            }
            // Every constructor fixes a kind from 0 to 4, so only kind 4 instances reach this
            // branch.
            default: {
                LibraryItem label = (LibraryItem) this.first;
                Function0 onBack = (Function0) this.sixth;
                Function0 onTogglePlayback = (Function0) this.second;
                Function0 onPlayAudio = (Function0) this.third;
                Function0 onPlaySubtitles = (Function0) this.fourth;
                boolean isActive = this.enabled;
                Function0 onPlayAudiobook = (Function0) this.fifth;
                int onPlayAudioLang = ComposerKt.updateChangedFlags(this.flags | 1);
                ContinueWatchingCardKt.RemoveItemDialog(label, onBack, onTogglePlayback, onPlayAudio, onPlaySubtitles, isActive, onPlayAudiobook, (Composer) arg0, onPlayAudioLang);
                return Unit.INSTANCE;
            }
        }
    }
}
