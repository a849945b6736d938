/*
 * Stores every argument of one ModernCardRenderer.defaultPosterLocal call and replays it as a
 * function of a Composer and an int. The constructor only copies values. The generic invoke
 * unboxes its arguments, and the typed invoke forwards all fields in order with the composer and
 * three change-flag words.
 */
package app.home;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
/**
 * All fields are final, so one instance renders the same card arguments each time it is invoked.
 */
public final class ItemRowArgs implements Function2 {
    public final ModernCarouselItem item;
    public final boolean isFocused;
    public final boolean isSelected;
    /**
     * progressState is passed as the state object, so the renderer reads its current value rather
     * than one fixed at capture time.
     */
    public final State progressState;
    public final float cardWidth;
    /**
     * onBlur holds a float like cardWidth and endPadding, and it is forwarded in the float
     * position between them.
     */
    public final float onBlur;
    public final float endPadding;
    public final boolean showTitle;
    public final boolean showProgress;
    public final boolean isWatched;
    public final boolean isNew;
    /**
     * The String fields are forwarded as given, including null, with no trimming or defaulting
     * here.
     */
    public final String label;
    public final String subtitleText;
    public final boolean hasTrailer;
    public final String titleText;
    public final String badgeText;
    public final FocusRequester focusRequester;
    /**
     * The callback fields are only stored and forwarded; none is called by this class.
     */
    public final Function0 onClick;
    public final Function1 onFocusChanged;
    public final Function0 onLongClick;
    public final Function0 onPlay;
    public final Function0 onDetails;
    public final Function0 onRemove;
    public final Modifier modifier;
    /**
     * Three words are enough here because this call has fewer parameters than the catalog-row
     * call.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public ItemRowArgs(ModernCarouselItem item, boolean isFocused, boolean isSelected, State progressState, float cardWidth, float onBlur, float endPadding, boolean showTitle, boolean showProgress, boolean isWatched, boolean isNew, String label, String subtitleText, boolean hasTrailer, String titleText, String badgeText, FocusRequester focusRequester, Function0 onClick, Function1 onFocusChanged, Function0 onLongClick, Function0 onPlay, Function0 onDetails, Function0 onRemove, Modifier modifier, int changed, int changed1, int changed2) {
        this.item = item;
        this.isFocused = isFocused;
        this.isSelected = isSelected;
        this.progressState = progressState;
        this.cardWidth = cardWidth;
        this.onBlur = onBlur;
        this.endPadding = endPadding;
        this.showTitle = showTitle;
        this.showProgress = showProgress;
        this.isWatched = isWatched;
        this.isNew = isNew;
        this.label = label;
        this.subtitleText = subtitleText;
        this.hasTrailer = hasTrailer;
        this.titleText = titleText;
        this.badgeText = badgeText;
        this.focusRequester = focusRequester;
        this.onClick = onClick;
        this.onFocusChanged = onFocusChanged;
        this.onLongClick = onLongClick;
        this.onPlay = onPlay;
        this.onDetails = onDetails;
        this.onRemove = onRemove;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int argument is ignored. Only the first word gets bit 0 set, so a stored changed of
        // 4 is passed to updateChangedFlags as 5.
        ModernCardRenderer.defaultPosterLocal(this.item, this.isFocused, this.isSelected, this.progressState, this.cardWidth, this.onBlur, this.endPadding, this.showTitle, this.showProgress, this.isWatched, this.isNew, this.label, this.subtitleText, this.hasTrailer, this.titleText, this.badgeText, this.focusRequester, this.onClick, this.onFocusChanged, this.onLongClick, this.onPlay, this.onDetails, this.onRemove, this.modifier, composer, ComposerKt.updateChangedFlags(this.changed | 1), ComposerKt.updateChangedFlags(this.changed1), ComposerKt.updateChangedFlags(this.changed2));
    }
}
