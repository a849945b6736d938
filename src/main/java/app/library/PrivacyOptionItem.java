/*
 * Draws one entry of a privacy option list as a button inside a composable list scope. For the
 * given index it fetches the option and marks it selected when it equals the editor state's
 * current privacy. It remembers a click callback bound to that option and picks the text color
 * from the theme according to selection. Buttons are disabled when readOnly is set, and a separate
 * content lambda builds the label from the option.
 */
package app.library;

import app.ui2.LibraryContentLambda;

import com.teltavan.tv.domain.model.TraktListPrivacy;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.profileselect.MeasureBounds;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.theme2.ThemeColors;
import app.theme2.ThemeWrapper;
import app.ui4.CallbackInvoker;
import app.composable.ComposableLambda2;
import ui.theme.ActionButtonKt;
import ui.theme.ButtonDefaults2;

public final class PrivacyOptionItem implements Function4 {

    public final List privacyOptions;
    public final LibraryListEditorState state;
    public final Function1 onPrivacySelected;
    public final boolean readOnly;

    public PrivacyOptionItem(List privacyOptions, LibraryListEditorState state, Function1 onPrivacySelected, boolean readOnly) {
        this.privacyOptions = privacyOptions;
        this.state = state;
        this.onPrivacySelected = onPrivacySelected;
        this.readOnly = readOnly;
    }

    @Override
    public final Object invoke(Object receiver, Object index1, Object composer, Object changedFlags) {
        MeasureBounds receiverObj = (MeasureBounds) receiver;
        // index must be a valid position in privacyOptions, or the get call below throws.
        int index = ((Number) index1).intValue();
        Composer composerObj = (Composer) composer;
        int flags = ((Number) changedFlags).intValue();

        int changed = flags;
        // When the caller left these bits unset, the composer is asked whether the receiver
        // changed, and 4 is recorded for changed or 2 for unchanged. The index gets the same
        // treatment below, with 32 or 16.
        if ((flags & 6) == 0) {
            boolean changedReceiver = ((ComposerImpl) composerObj).changed(receiverObj);
            changed |= changedReceiver ? 4 : 2;
        }
        if ((flags & 0x30) == 0) {
            boolean changedIndex = ((ComposerImpl) composerObj).changedInt(index);
            changed |= changedIndex ? 32 : 16;
        }

        ComposerImpl composerImpl = (ComposerImpl) composerObj;
        // Runs the body unless the combined bits report no change. In that case the whole group is
        // skipped and the previous output is kept.
        if (composerImpl.shouldExecute((changed & 0x93) != 0x92, changed & 1)) {
            TraktListPrivacy option = (TraktListPrivacy) privacyOptions.get(index);
            composerImpl.startReplaceGroup(-518002328);
            // Reference comparison is enough here because TraktListPrivacy values are enum
            // constants, as the ordinal call below shows.
            boolean selected = (option == state.privacy);

            boolean changedSelectedRec = ((ComposerImpl) composerObj).changed(onPrivacySelected);
            boolean changedSelected = ((ComposerImpl) composerObj).changedInt(option.ordinal());
            Object rememberedRec = ((ComposerImpl) composerObj).rememberedValue();
            boolean selectedChanged = (changedSelectedRec | changedSelected);

            // The callback is rebuilt only when onPrivacySelected or the option's ordinal differs
            // from the last composition, or on first composition when nothing is remembered yet.
            // Otherwise the stored invoker is reused.
            if (selectedChanged || rememberedRec == ComposerCompanion.Empty) {
                CallbackInvoker obj = new CallbackInvoker(onPrivacySelected, option, 22);
                ((ComposerImpl) composerObj).updateRememberedValue(obj);
                rememberedRec = obj;
            }

            boolean enabled = (readOnly ^ true) == true ;

            long highlight;
            // Each branch opens its own replace group, so selected and unselected items keep
            // separate slots. Both groups are closed by the shared endReplaceGroup after the if.
            if (selected) {
                ((ComposerImpl) composerObj).startReplaceGroup(-432342861);
                highlight = ((ThemeColors) ((ComposerImpl) composerObj).consume(ThemeWrapper.ColorsLocal)).highlight;
            } else {
                ((ComposerImpl) composerObj).startReplaceGroup(-432341454);
                highlight = ((ThemeColors) ((ComposerImpl) composerObj).consume(ThemeWrapper.ColorsLocal)).onSurface;
            }
            ((ComposerImpl) composerObj).endReplaceGroup();

            Object colorsAlpha = ((ComposerImpl) composerObj).consume(ThemeWrapper.ColorsLocal);
            long mutedAlpha = ((ThemeColors) colorsAlpha).muted;
            long textColor = highlight;
            Object colors = ButtonDefaults2.defaultStyle;

            ComposerImpl composerImpl2 = (ComposerImpl) composerObj;
            Function0 function0Rec = (Function0) rememberedRec;
            ActionButtonKt.actionButton(function0Rec, null, enabled, null, null,
                    ButtonDefaults2.colors(textColor, mutedAlpha, 0L, 0L, 0L, 0L, composerObj, 252), null, null,
                    ComposableLambda2.rememberLambda(1195273524, new LibraryContentLambda(option, 8), composerObj),
                    composerObj, 0, 384, 3958);
            composerImpl2.endReplaceGroup();
        } else {
            ((ComposerImpl) composerObj).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
