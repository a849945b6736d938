/*
 * Captures the arguments of a CardComponents.MenuItem call and replays them when invoked with a
 * Composer as the first argument; the second argument is ignored. Fields are filled positionally
 * from the constructor, and invoke passes them back in that order.
 */
package app.ui8;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.SingleValueAnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuItemLambda implements Function2 {
    public final String source;
    public final Function0 onQualityChange;
    public final Modifier it;
    public final int startDestination;
    public final FocusRequester onSourceChange;
    public final FocusRequester fragmentFactory;
    public final FocusRequester id;
    public final Function0 retry;
    public final Function1 onSetStartDestination;
    public final int contentType;
    public final int endId;

    /**
     * The three FocusRequester parameters land in onSourceChange, fragmentFactory and id, in that
     * order. Their types cannot tell them apart, so the position alone decides which requester the
     * menu item receives where.
     */
    public MenuItemLambda(final String value, final Function0 current, final Modifier preferredWidth, final int preferredWidthInDp, final FocusRequester it9, final FocusRequester model, final FocusRequester provider, final Function0 isFavorite, final Function1 onFavoriteChange, final int value3, final int t) {
        this.source = value;
        this.onQualityChange = current;
        this.it = preferredWidth;
        this.startDestination = preferredWidthInDp;
        this.onSourceChange = it9;
        this.fragmentFactory = model;
        this.id = provider;
        this.retry = isFavorite;
        this.onSetStartDestination = onFavoriteChange;
        this.contentType = value3;
        this.endId = t;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer41 = (Composer) o;
        // Bit 0 is set on contentType before conversion, so 6 becomes 7 and an odd value stays the
        // same. endId is passed unchanged.
        int updateChangedFlags = SingleValueAnimationKt.composed(this.contentType | 0x1);
        final int endId = this.endId;

        CardComponents.MenuItem(this.source, this.onQualityChange, this.it, this.startDestination, this.onSourceChange, this.fragmentFactory, this.id, this.retry, this.onSetStartDestination, composer41, updateChangedFlags, endId);
        return Unit.INSTANCE;
    }
}
