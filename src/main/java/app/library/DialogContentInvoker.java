/*
 * Replays one of three dialog composables from captured arguments, choosing the target by kind.
 * Kind 0 calls the library list editor dialog, kind 1 calls the player's report-issue screen, and
 * any other value calls LanguageSelection.render. The four Object fields are untyped slots whose
 * meaning depends on kind, and invoke casts them back to the types its branch expects, so an
 * instance must be built with values that match its kind. The flag and both callbacks, onConfirm
 * and onDismiss, are passed through in every branch.
 */
package app.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.player.LanguageSelection;
import app.player.LoadState;
import app.player.PlayerComponents;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.focus.FocusRequester;
public final class DialogContentInvoker implements Function2 {
    /**
     * Selects the branch in invoke. The first constructor takes it as its last argument, and the
     * second fixes it at 2.
     */
    public final int kind;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    /**
     * General constructor. For kind 0, primary is a LibraryListEditorState and the other three
     * slots are Function1 callbacks. For kind 1, primary, tertiary and quaternary are Strings and
     * secondary is a LoadState.
     */
    public DialogContentInvoker(Object primary, boolean flag, Object secondary, Object tertiary, Object quaternary,
                                Function0 onConfirm, Function0 onDismiss, int marker, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    // Constructor for kind 2.
    public DialogContentInvoker(String primary, boolean flag, Function0 onConfirm, FocusRequester tertiary,
                                String quaternary, Function1 secondary, Function0 onDismiss, int marker) {
        this.kind = 2;
        this.primary = primary;
        this.flag = flag;
        this.onConfirm = onConfirm;
        // The slots are filled in a different order than the parameters arrive: the FocusRequester
        // goes to tertiary and the Function1 goes to secondary, which matches the casts in the
        // default branch.
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.secondary = secondary;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object a1) {
        // A slot value that does not fit a cast in the chosen branch throws ClassCastException
        // when invoke runs, not when the object is built.
        switch (this.kind) {
            case 0: {
                LibraryListEditorState editorState = (LibraryListEditorState) this.primary;
                Function1 secondaryCallback = (Function1) this.secondary;
                Function1 tertiaryCallback = (Function1) this.tertiary;
                Function1 quaternaryCallback = (Function1) this.quaternary;
                Composer composerObj = (Composer) composer;
                ((Number) a1).intValue();
                int changedVal = ComposerKt.updateChangedFlags(1);
                LibraryComponentsKt.listEditorDialog(editorState, this.flag, secondaryCallback, tertiaryCallback, quaternaryCallback, this.onConfirm, this.onDismiss, composerObj, changedVal);
                return Unit.INSTANCE;
            }
            case 1: {
                String title = (String) this.primary;
                LoadState loadState = (LoadState) this.secondary;
                String subtitle = (String) this.tertiary;
                String message = (String) this.quaternary;
                Composer composerObj = (Composer) composer;
                ((Number) a1).intValue();
                int changedVal = ComposerKt.updateChangedFlags(1);
                PlayerComponents.showReportIssue(title, this.flag, loadState, subtitle, message, this.onConfirm, this.onDismiss, composerObj, changedVal);
                return Unit.INSTANCE;
            }
            default: {
                String label = (String) this.primary;
                FocusRequester focusRequester = (FocusRequester) this.tertiary;
                String text = (String) this.quaternary;
                Function1 onSelect = (Function1) this.secondary;
                Composer composerObj = (Composer) composer;
                ((Number) a1).intValue();
                int changedVal = ComposerKt.updateChangedFlags(24577);
                LanguageSelection.render(label, this.flag, this.onConfirm, focusRequester, text, onSelect, this.onDismiss, composerObj, changedVal);
                return Unit.INSTANCE;
            }
        }
    }
}
