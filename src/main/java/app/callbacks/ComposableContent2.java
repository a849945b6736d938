/*
 * Supplies a Compose content lambda that can draw four different rows from the same six stored
 * values. Each constructor stores its arguments in the shared Object fields in a different layout
 * and fixes mode from 0 to 3. invoke then casts the fields back by that layout and calls the
 * matching composable with the Composer passed as the first argument. A field holds a different
 * kind of value in each mode, so a field must only be read through the switch on mode.
 */
package app.callbacks;

import androidx.compose.ui.focus.FocusRequester;
import app.settings.ContentActions;
import app.settings.SettingsAction;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui.detail2.CommentsEvent;

import com.teltavan.tv.domain.model.ServerConfiguration;
import com.teltavan.tv.domain.model.TraktCommentReview;
import com.teltavan.tv.domain.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent2 implements Function2 {
    public final boolean flag;
    /**
     * Holds the String label in modes 0, 2 and 3, and the Video in mode 1.
     */
    public final Object label;
    /**
     * Holds the primary Function0 in modes 0 and 2, the primary FocusRequester in mode 1, and the
     * click Function0 in mode 3.
     */
    public final Object onPrimary;
    /**
     * Holds the secondary Function0 in modes 0 and 2, and a FocusRequester in modes 1 and 3: the
     * secondary one in mode 1 and the next-focus one in mode 3.
     */
    public final Object onSecondary;
    /**
     * Holds the ServerConfiguration in mode 0, the TraktCommentReview in mode 1, the value String
     * in mode 2 and the FocusRequester in mode 3.
     */
    public final Object config;
    /**
     * The caller's changed flags. Each branch sets bit 0 before passing them to
     * updateChangedFlags, so 6 becomes 7 and 7 stays 7.
     */
    public final int changedFlags;
    public final int mode;

    /**
     * Builds mode 0, the server-configuration item.
     */
    public ComposableContent2(ServerConfiguration serverConfiguration, boolean flag, String label, Function0 onPrimary, Function0 onSecondary, int changedFlags) {
        this.mode = 0;
        this.config = serverConfiguration;
        this.flag = flag;
        this.label = label;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Each case casts the fields back to the types its own constructor stored. A mode and
        // field layout that did not come from the same constructor would throw ClassCastException
        // here.
        switch (this.mode) {
            case 0: {
                ServerConfiguration serverConfiguration = (ServerConfiguration) this.config;
                String label = (String) this.label;
                Function0 onPrimary = (Function0) this.onPrimary;
                Function0 onSecondary = (Function0) this.onSecondary;
                int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
                ApplicationScope.ServerConfigurationItem(serverConfiguration, this.flag, label, onPrimary, onSecondary, (Composer) obj, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                TraktCommentReview review = (TraktCommentReview) this.config;
                Video video = (Video) this.label;
                FocusRequester primaryFocus = (FocusRequester) this.onPrimary;
                FocusRequester secondaryFocus = (FocusRequester) this.onSecondary;
                int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
                // The flag is passed after both focus requesters here. In the other modes it comes
                // earlier in the argument list.
                CommentsEvent.CommentCard(review, video, primaryFocus, secondaryFocus, this.flag, (Composer) obj, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                String label = (String) this.label;
                String value = (String) this.config;
                Function0 onPrimary = (Function0) this.onPrimary;
                Function0 onSecondary = (Function0) this.onSecondary;
                int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
                SettingsAction.SettingsActionRow(label, value, this.flag, onPrimary, onSecondary, (Composer) obj, changed);
                return Unit.INSTANCE;
            }
            // Reached only by mode 3 from the fourth constructor. The stored click action comes
            // from onPrimary, and the next focus requester from onSecondary.
            default: {
                String label = (String) this.label;
                FocusRequester focusRequester = (FocusRequester) this.config;
                FocusRequester nextFocusRequester = (FocusRequester) this.onSecondary;
                Function0 onClick = (Function0) this.onPrimary;
                int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
                ContentActions.FocusableActionRow(label, this.flag, focusRequester, nextFocusRequester, onClick, (Composer) obj, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds mode 1, the comment card. The review goes into config and the video into label.
     */
    public ComposableContent2(TraktCommentReview review, Video video, FocusRequester primaryFocus, FocusRequester secondaryFocus, boolean flag, int changedFlags) {
        this.mode = 1;
        this.config = review;
        this.label = video;
        this.onPrimary = primaryFocus;
        this.onSecondary = secondaryFocus;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds mode 2, the settings action row. The label goes into label and the displayed value
     * into config.
     */
    public ComposableContent2(String label, String value, boolean flag, Function0 onPrimary, Function0 onSecondary, int changedFlags) {
        this.mode = 2;
        this.label = label;
        this.config = value;
        this.flag = flag;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds mode 3, the focusable action row. The click action is stored in onPrimary and the
     * next focus requester in onSecondary.
     */
    public ComposableContent2(String label, boolean flag, FocusRequester focusRequester, FocusRequester nextFocusRequester, Function0 onClick, int changedFlags) {
        this.mode = 3;
        this.label = label;
        this.flag = flag;
        this.config = focusRequester;
        this.onSecondary = nextFocusRequester;
        this.onPrimary = onClick;
        this.changedFlags = changedFlags;
    }
}
