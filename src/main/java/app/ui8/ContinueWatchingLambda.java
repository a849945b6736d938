/*
 * Captures every argument of a ContinueWatchingCard call so the card can be run later as a
 * two-argument function given a Composer. The constructor stores its fifteen parameters in
 * declaration order. invoke reads them back in the same order, takes the Composer from its first
 * argument and ignores the second. Of the three trailing ints, two pass through
 * SingleValueAnimationKt.composed before the call and the third goes through unchanged.
 */
package app.ui8;

import app.home.LibraryItem;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.SingleValueAnimationKt;
import androidx.compose.ui.text.TextStyle;
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContinueWatchingLambda implements Function2 {
    public final LibraryItem item;
    public final Function0 source;
    public final Function0 onFocusChanged;
    public final Modifier onClick;
    public final float onNavigateBack;
    public final float type;
    public final boolean onItemFocused;
    public final boolean onPlayClick;
    public final ContinueWatchingCardStyle substateType;
    public final boolean recordOf;
    public final float onAddToKnown;
    public final TextStyle invoke;
    public final int provider;
    public final int ordinal;
    public final int getSelf;

    /**
     * Field names differ from parameter names, so the mapping is purely positional. For example,
     * the parameter onFocusChanged lands in field onAddToKnown and the TextStyle parameter
     * onNavigateBack lands in field invoke.
     */
    public ContinueWatchingLambda(final LibraryItem model, final Function0 onPlay, final Function0 showPauseIcon, final Modifier onMetadataFetched, final float size, final float size2, final boolean focused, final boolean value, final ContinueWatchingCardStyle cardShape, final boolean onRemove, final float onFocusChanged, final TextStyle onNavigateBack, final int type, final int providers, final int onItemFocused) {
        this.item = model;
        this.source = onPlay;
        this.onFocusChanged = showPauseIcon;
        this.onClick = onMetadataFetched;
        this.onNavigateBack = size;
        this.type = size2;
        this.onItemFocused = focused;
        this.onPlayClick = value;
        this.substateType = cardShape;
        this.recordOf = onRemove;
        this.onAddToKnown = onFocusChanged;
        this.invoke = onNavigateBack;
        this.provider = type;
        this.ordinal = providers;
        this.getSelf = onItemFocused;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a Composer or the cast throws ClassCastException; o2 is never
        // read.
        final Composer composer28 = (Composer) o;
        final int n = 1;
        // Bit 0 is set in provider before conversion, so provider 4 becomes 5. The ordinal on the
        // next line is converted without that bit.
        final int updateChangedFlags = SingleValueAnimationKt.composed(n | this.provider);
        final int updateChangedFlags2 = SingleValueAnimationKt.composed(this.ordinal);
        // getSelf is passed raw as the last argument, after the two converted values.
        ContinueWatchingCardKt.ContinueWatchingCard(this.item, this.source, this.onFocusChanged, this.onClick, this.onNavigateBack, this.type, this.onItemFocused, this.onPlayClick, this.substateType, this.recordOf, this.onAddToKnown, this.invoke, composer28, updateChangedFlags, updateChangedFlags2, this.getSelf);
        return Unit.INSTANCE;
    }
}
