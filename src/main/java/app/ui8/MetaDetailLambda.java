/*
 * Stores every argument of a poster-card call so that it can be replayed. invoke sends the
 * preview, modifier, focus requester, style, state flags, index, titles and callbacks, in
 * constructor order, to ActionGuard.check with the composer. The second invoke argument must be a
 * Number, but its value is not read.
 */
package app.ui8;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.runtime.State;
import com.teltavan.tv.domain.model.MetaPreview;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetaDetailLambda implements Function2 {
    public final MetaPreview preview;
    public final Modifier modifier;
    public final FocusRequester focusRequester;
    public final PosterCardStyle cardStyle;
    public final boolean isSelected;
    public final boolean isFocused;
    /**
     * A State rather than a plain value, so the callee reads the current value at each replay
     * instead of a value fixed at construction.
     */
    public final State focusedState;
    public final boolean showProgress;
    public final int index;
    public final boolean isWatched;
    public final boolean showBadge;
    public final String title;
    public final String subtitle;
    public final Function1 onFocused;
    public final boolean isLast;
    public final Function1 onLongPress;
    public final Function0 onClick;
    public final Function0 onMenu;
    /**
     * The changed mask of the first call. It goes through updateChangedFlags without bit 0 being
     * added, unlike most replays in this package.
     */
    public final int changedFlags;
    /**
     * Passed as the last argument, exactly as stored.
     */
    public final int defaultFlags;

    public MetaDetailLambda(MetaPreview preview, Modifier modifier, FocusRequester focusRequester, PosterCardStyle cardStyle, boolean isSelected, boolean isFocused, State focusedState, boolean showProgress, int index, boolean isWatched, boolean showBadge, String title, String subtitle, Function1 onFocused, boolean isLast, Function1 onLongPress, Function0 onClick, Function0 onMenu, int flags, int changedFlags, int defaultFlags) {
        this.preview = preview;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.cardStyle = cardStyle;
        this.isSelected = isSelected;
        this.isFocused = isFocused;
        this.focusedState = focusedState;
        this.showProgress = showProgress;
        this.index = index;
        this.isWatched = isWatched;
        this.showBadge = showBadge;
        this.title = title;
        this.subtitle = subtitle;
        this.onFocused = onFocused;
        this.isLast = isLast;
        this.onLongPress = onLongPress;
        this.onClick = onClick;
        this.onMenu = onMenu;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first mask is built from the constant 1, so it carries only bit 0 no matter what the
        // original call was given. The stored changedFlags fill the second mask slot.
        ActionGuard.check(this.preview, this.modifier, this.focusRequester, this.cardStyle, this.isSelected, this.isFocused, this.focusedState, this.showProgress, this.index, this.isWatched, this.showBadge, this.title, this.subtitle, this.onFocused, this.isLast, this.onLongPress, this.onClick, this.onMenu, composer, ComposerKt.updateChangedFlags(1), ComposerKt.updateChangedFlags(this.changedFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
